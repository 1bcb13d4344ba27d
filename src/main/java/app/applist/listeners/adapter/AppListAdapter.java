/*
 * Turns a list of AppInfo entries into list rows. The RecyclerView asks for the count, has
 * item_app_list inflated into an AppHolder, and then binds each position's icon and name. A tap on
 * a row goes back through AppItemClickCallback with the row's position.
 */
package app.applist.listeners.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvaZa.musically.mbitVideoMaster.R;

import java.util.ArrayList;

import app.applist.listeners.callback.AppItemClickCallback;
import app.applist.listeners.model.AppInfo;

/**
 * Shows each app of the list as its icon, loaded through Glide, and its name. A tap reports the
 * item's position to the callback. The list is kept by reference, not copied.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {

    /**
     * Looks up the icon and name views once, when the row is made, so binding a recycled row only
     * sets values.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgIcon);
            name = view.findViewById(R.id.tvName);
        }
    }

    public Context context;
    public ArrayList<AppInfo> apps;
    public AppItemClickCallback callback;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps, AppItemClickCallback callback) {
        this.context = context;
        this.apps = apps;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list on every call, and apps must not be null. Whoever
        // changes the list must notify the adapter, or the rows will not follow.
        return apps.size();
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final AppHolder holder, int position) {
        AppInfo app = apps.get(position);
        // Glide replaces any earlier request on the same ImageView, so a recycled row does not
        // keep the icon of the app it showed before.
        Glide.with(context).load(app.icon).into(holder.icon);
        holder.name.setText(app.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so it follows moves made
                // since binding. It is RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                callback.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
