package app.sticker.model;

/**
 * Integer id paired with a name, both set at construction.
 */
public class IndexedName
{
    public int id;
    public String name;

    public IndexedName(int id, String name)
    {
        this.id = id;
        this.name = name;
    }
}
