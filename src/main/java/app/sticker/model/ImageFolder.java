/*
 * Plain holder of an image path and a folder name string.
 */
package app.sticker.model;

public class ImageFolder
{
    public String imagePath;
    public String folderName;
}
