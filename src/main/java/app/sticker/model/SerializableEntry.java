/*
 * Serializable key-value pair of strings, built only through the default constructor.
 */
package app.sticker.model;

import java.io.Serializable;

public class SerializableEntry implements Serializable
{
    public String value;
    public String key;
}
