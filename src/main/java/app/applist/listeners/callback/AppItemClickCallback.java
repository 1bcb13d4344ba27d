/*
 * Lets the screen that owns the list decide what a tap does; AppListAdapter calls it with the
 * tapped row's view.
 */
package app.applist.listeners.callback;

import android.view.View;

/**
 * Receives a tap on an app list item with the item's position in the list.
 */
public interface AppItemClickCallback
{
    public void onItemClick(View view, int position);
}
