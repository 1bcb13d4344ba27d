/*
 * Callback for a click on a view, reported with its adapter position.
 */
package app.sticker.listener;

import android.view.View;

public interface OnItemClickListener
{
   public void onItemClick(View view, int position);
}
