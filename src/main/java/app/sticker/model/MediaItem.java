package app.sticker.model;

/**
 * Title, duration and id; the empty constructor leaves title null and numbers 0.
 */
public class MediaItem
{
    public String title;
    public int duration;
    public int id;

    public MediaItem()
    {
    }

    public MediaItem(String title, int duration, int id)
    {
        this.title = title;
        this.duration = duration;
        this.id = id;
    }
}
