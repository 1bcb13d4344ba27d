package app.sticker.model;

/**
 * Name with a numeric icon; the constructor takes the icon first.
 */
public class LabelEntry
{
    public String name;
    public int icon;

    public LabelEntry(int icon, String name)
    {
        this.icon = icon;
        this.name = name;
    }
}
