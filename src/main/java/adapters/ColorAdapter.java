/*
 * Feeds a list of color swatches built from CheckedItem entries to a BaseAdapter-backed view. Each
 * row paints its swatch from the item's name parsed as a color string and shows a check mark only
 * when the item is selected. Callers replace the whole set through setColors, which refreshes the
 * views, and read entries back by position.
 */
package adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.sticker.model.CheckedItem;

import com.elvaZa.musically.mbitVideoMaster.R;

import java.util.ArrayList;

public final class ColorAdapter
        extends BaseAdapter
{
    public ArrayList<CheckedItem> colors;
    public LayoutInflater inflater;
    public Activity activity;


    /**
     * Starts with an empty list, so getCount is 0 until setColors runs.
     */
    public ColorAdapter(final Activity activity) {
        this.colors = new ArrayList<CheckedItem>();
        this.activity = activity;
        // "layout_inflater" is the system service name for a LayoutInflater.
        this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }

    public final void setColors(final ArrayList<CheckedItem> colors) {
        // Entries are copied into the adapter's own list, so later adds or removes on the passed
        // list are not seen here. A null argument makes addAll throw after clear; the list is then
        // left empty, and the adapter is still notified.
        try {
            this.colors.clear();
            this.colors.addAll(colors);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    public final CheckedItem getColor(final int position) {
        return this.colors.get(position);
    }

    @Override
    public final int getCount() {
        return this.colors.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.colors.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        ColorViewHolder holder;
        View inflate;
        // A recycled row already carries its holder in the tag, so views are looked up only when a
        // row is first inflated.
        if (view == null) {
            inflate = this.inflater.inflate(R.layout.item_color, null);
            holder = new ColorViewHolder();
            holder.colorView = (ImageView)inflate.findViewById(R.id.iv_color);
            holder.selectedView = (ImageView)inflate.findViewById(R.id.iv_selected);
            inflate.setTag(holder);
        }
        else {
            inflate = view;
            holder = (ColorViewHolder)view.getTag();
        }
        try {
            // Color.parseColor takes strings such as "#FF0000" or "#80FF0000". An unparseable name
            // throws, the catch prints it, and the recycled row keeps its previous swatch and
            // check state.
            holder.colorView.setBackgroundColor(Color.parseColor(this.colors.get(position).name));
            if (this.colors.get(position).selected) {
                // 0 is View.VISIBLE.
                holder.selectedView.setVisibility(0);
            }
            else {
                holder.selectedView.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return inflate;
    }

    public class ColorViewHolder
    {
        public ImageView colorView;
        public ImageView selectedView;
    }

}
