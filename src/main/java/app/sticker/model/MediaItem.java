package app.sticker.model;

/**
 * Name, icon and thumbnail; the empty constructor leaves name null and numbers 0.
 */
public class MediaItem
{
    public String name;
    public int icon;
    public int thumbnail;

    public MediaItem()
    {
    }

    public MediaItem(String name, int icon, int thumbnail)
    {
        this.name = name;
        this.icon = icon;
        this.thumbnail = thumbnail;
    }
}
