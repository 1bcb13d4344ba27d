/*
 * Holds a title and text string; the three-argument constructor stores only its last two
 * arguments.
 */
package app.sticker.model;

public class TitledText
{
    public String title;
    public String text;

    public TitledText()
    {
    }

    public TitledText(String txt, String title, String text)
    {
        this.title = title;
        this.text = text;
    }
}
