/*
 * Shows font previews from ToggleItem entries. Each row draws the text "Aa" in a typeface loaded
 * from the app's assets, using the item's name as the asset path, and shows a marker only when the
 * item is enabled. The list starts empty and has no setter here, so it is filled through the
 * public fonts field.
 */
package adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.sticker.model.ToggleItem;

import com.elvaZa.musically.mbitVideoMaster.R;

import java.util.ArrayList;

public final class FontAdapter
        extends BaseAdapter
{
    public ArrayList<ToggleItem> fonts;
    public LayoutInflater inflater;
    public Activity activity;


    public FontAdapter(final Activity activity) {
        this.fonts = new ArrayList<ToggleItem>();
        this.activity = activity;
        this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }

    public final ToggleItem getFont(final int position) {
        return this.fonts.get(position);
    }

    @Override
    public final int getCount() {
        return this.fonts.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.fonts.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        FontViewHolder holder;
        View inflate;
        // Views are looked up only for a newly inflated row; a recycled row brings its holder in
        // the tag.
        if (view == null) {
            inflate = this.inflater.inflate(R.layout.item_font, null);
            holder = new FontViewHolder();
            holder.fontText = (TextView)inflate.findViewById(R.id.txt_font_style);
            holder.selectedIcon = (ImageView)inflate.findViewById(R.id.iv_selected);
            inflate.setTag(holder);
        }
        else {
            inflate = view;
            holder = (FontViewHolder)view.getTag();
        }
        try {
            holder.fontText.setText("Aa");
            // A new Typeface is created from the assets on every bind. If the asset is missing,
            // createFromAsset throws, the catch prints it, and the row keeps "Aa" in whatever
            // typeface it had before.
            holder.fontText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), this.fonts.get(position).name));
            if (this.fonts.get(position).enabled) {
                // 0 is View.VISIBLE.
                holder.selectedIcon.setVisibility(0);
            }
            else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return inflate;
    }

    public class FontViewHolder
    {
        public ImageView selectedIcon;
        public TextView fontText;
    }

}
