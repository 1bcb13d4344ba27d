/*
 * Declares an empty public class with no fields or methods.
 */
package app.sticker.network;

public class ApiHolder
{
}
