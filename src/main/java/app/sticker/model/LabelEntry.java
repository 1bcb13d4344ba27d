package app.sticker.model;

/**
 * Label with a numeric id; the constructor takes the id first.
 */
public class LabelEntry
{
    public String label;
    public int id;

    public LabelEntry(int id, String label)
    {
        this.id = id;
        this.label = label;
    }
}
