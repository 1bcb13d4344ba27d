/*
 * Pairs a name with an enabled flag, both set by the constructor.
 */
package app.sticker.model;

public class ToggleItem
{
    public boolean enabled;
    public String name;

    public ToggleItem(String name, boolean enabled)
    {
        this.name = name;
        this.enabled = enabled;
    }
}
