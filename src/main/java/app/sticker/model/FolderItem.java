/*
 * Holds one folderName string, which StickerAdapter uses as image source and download URL.
 */
package app.sticker.model;

public class FolderItem
{
    public String folderName;

    public FolderItem()
    {
    }

    public FolderItem(String name, String folderName)
    {
        this.folderName = folderName;
    }
}
