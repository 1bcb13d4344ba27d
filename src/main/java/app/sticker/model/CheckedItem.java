/*
 * Holds a name together with a selected flag, both set by the constructor.
 */
package app.sticker.model;

public class CheckedItem
{
    public boolean selected;
    public String name;

    public CheckedItem(String name, boolean isSelected)
    {
        this.name = name;
        this.selected = isSelected;
    }
}
