package app.sticker.model;

/**
 * Plain pair of an integer icon and a text name.
 */
public class IndexedLabel
{
    public int icon;
    public String name;

    public IndexedLabel(int icon, String name)
    {
        this.icon = icon;
        this.name = name;
    }
}
