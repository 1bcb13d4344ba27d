/*
 * Plain record of a media entry's name, path, type and URI strings plus an integer id. The
 * four-argument constructor leaves id at its default of 0. The empty constructor leaves every
 * string null.
 */
package app.sticker.model;

public class MediaInfo
{
    public String name;
    public String path;
    public String type;
    public String uri;
    public int id;

    public MediaInfo()
    {
    }

    public MediaInfo(String name, String path, String type, String uri)
    {
        this.name = name;
        this.path = path;
        this.type = type;
        this.uri = uri;

    }

    public MediaInfo(String name, String path, String type, String uri, int id)
    {
        this.name = name;
        this.path = path;
        this.type = type;
        this.uri = uri;
        this.id = id;
    }
}
