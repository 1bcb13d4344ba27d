/*
 * Binds a list of StickerInfo items into a RecyclerView of category tiles, each a Glide-loaded
 * icon with a caption, and passes taps to the supplied listener along with the tapped position.
 * getItemViewType returns only 0, so every row is created as a CategoryViewHolder. Each holder
 * sizes its icon to a square a sixth of the screen width.
 */
package adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.sticker.listener.OnItemClickListener;
import app.sticker.model.StickerInfo;

import com.elvaZa.musically.mbitVideoMaster.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<StickerInfo> items;
    public OnItemClickListener clickListener;

    // ------------------------- Constructor ------------------------
    public CategoryAdapter(Activity activity, ArrayList<StickerInfo> items, OnItemClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
    }
    // --------------------------------------------------------------

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The single view type 0 matches the only case that onCreateViewHolder handles.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is passed only so the layout's params are built.
                return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        StickerInfo item = items.get(position);

        // The item's name field is the image source; the thumbnail request shows the placeholder
        // drawable until the main image is ready.
        RequestBuilder<Drawable> request = Glide.with(activity).load(item.name);
        request = request.thumbnail(Glide.with(activity).load(R.drawable.catagory_placeholder));
        request.into(categoryViewHolder.icon);

        // Encoded spaces in the path become real spaces, e.g. "Love%20Stickers" shows as "Love
        // Stickers"; "%20" has no regex meaning, so replaceAll matches it literally.
        categoryViewHolder.nameText.setText(item.path.replaceAll("%20", " "));

        categoryViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this row was bound with.
                clickListener.onItemClick(view, position);
            }
        });

    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameText;
        public LinearLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            container = itemView.findViewById(R.id.llMain);
            nameText = itemView.findViewById(R.id.tvName);
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;

            // The division is integer division before any widening, e.g. widths 1080 and 1085 both
            // give 180.
            double d = (screenWidth / 6);
            int size = (int) d;
            int wid = size;
            int hi = size;

            // The params object is edited in place, so the icon's width and height both become
            // size and the icon is square.
            ViewGroup.LayoutParams ivLYParams = icon.getLayoutParams();
            ivLYParams.width = wid;
            ivLYParams.height = hi;
        }
    }

}
