package app.sticker.model;

/**
 * Integer thumbnail paired with a name, both set at construction.
 */
public class IndexedName
{
    public int thumbnail;
    public String name;

    public IndexedName(int thumbnail, String name)
    {
        this.thumbnail = thumbnail;
        this.name = name;
    }
}
