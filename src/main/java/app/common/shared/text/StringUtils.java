/*
 * Each method is a one-step wrapper with no state of its own; only buildString changes its
 * argument.
 */
package app.common.shared.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers the adapters use to inflate item views and to join strings.
 */
public class StringUtils
{
    /**
     * Inflates layoutId with the inflater of the view group's context, under root.
     */
    public static View inflate(ViewGroup viewGroup, int layoutId, ViewGroup root, boolean attachToRoot)
    {
        // With attachToRoot false, the view gets root's layout params without being added to it,
        // as RecyclerView rows need.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static StringBuilder newBuilder(String start)
    {
        return new StringBuilder(start);
    }

    /**
     * Appends first and second to builder and returns the whole text.
     */
    public static String buildString(StringBuilder builder, String first, String second)
    {
        // The builder keeps what is appended: newBuilder("a") and then ("b", "c") gives "abc", and
        // a second call with ("d", "e") gives "abcde".
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concat(String first, String second)
    {
        return first + second;
    }
}
