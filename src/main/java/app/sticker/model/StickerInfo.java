/*
 * Holds a sticker name and path; the constructor takes name before path.
 */
package app.sticker.model;

public class StickerInfo
{
    public String path;
    public String name;

    public StickerInfo(String name, String path)
    {
        this.name = name;
        this.path = path;
    }
}
