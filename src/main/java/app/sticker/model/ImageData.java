/*
 * Pairs a folder name with an image path. toString prints both, with imageCount fixed at 0, only
 * when imagePath is non-empty, and otherwise falls back to Object's default text.
 */
package app.sticker.model;

import android.text.TextUtils;

public class ImageData
{
    public String folderName;
    public String imagePath;

    @Override
    public String toString()
    {
        if(!TextUtils.isEmpty(imagePath))
            return "ImageData { imagePath="+imagePath+",folderName="+folderName+",imageCount="+0+" }";
        else return super.toString();
    }
}
