/*
 * Lists the .mp4 videos in the folder named after the app as a two-column grid and opens
 * VideoPlayerActivity with the full path of a tapped entry. getVideoFiles gathers the file names,
 * appends the placeholder "extra added" and reverses the list, so the placeholder comes first.
 * onCreate turns each name into a SerializableEntry whose key is the name without its extension
 * and whose value is the full path. The span lookup gives position 0 both columns, so that leading
 * placeholder fills a full-width row.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.LyricalAdapter;
import app.sticker.listener.OnItemClickListener;
import app.sticker.model.SerializableEntry;
import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MyCreationActivity extends AppCompatActivity {

    /**
     * Index 0 holds the placeholder from getVideoFiles, and real videos follow in reversed listing
     * order.
     */
    public ArrayList<SerializableEntry> creations = new ArrayList<>();
    public LyricalAdapter adapter;
    public Activity activity;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        activity = this;
        AppUtils.setupToolbar(this, "My Creation");
        AppController.onAdTriggered(this);
        AppController.showAd(this);

        emptyView = findViewById(R.id.llEmpty);

        recyclerView = findViewById(R.id.rvVideoData);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // the first item spans the full width
                return i == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // The tap hands VideoPlayerActivity the entry's value, which is the folder path joined to
        // the file name.
        adapter = new LyricalAdapter(activity, creations, new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                intent.putExtra("videoPath", creations.get(position).value);
                startActivity(intent);
            }
        });

        try {
            // Both the loop bound and the element come from calls to getVideoFiles, and each call
            // lists the folder again.
            for (int i = 0; i < getVideoFiles().size(); i++) {
                String path = AppUtils.getFolderPath(getResources().getString(R.string.app_name))
                        + getVideoFiles().get(i);

                SerializableEntry entry = new SerializableEntry();
                // Takes the text after the last slash and drops the extension, so ".../Trip.mp4"
                // becomes "Trip". The pos > 0 test keeps a name that only starts with a dot
                // unchanged.
                String name = path.substring(path.lastIndexOf("/") + 1);
                int pos = name.lastIndexOf(".");
                if (pos > 0) {
                    name = name.substring(0, pos);
                }

                entry.key = name;
                entry.value = path;

                creations.add(entry);
            }
            recyclerView.setAdapter(adapter);
            // The "extra added" ad entry is always listed, so holding only it means no videos.
            if (creations.size() == 1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            System.out.println("HHH..." + e.toString());
        }
    }

    /**
     * The filter compares the text after the last dot with exactly "mp4" or "MP4", so "Mp4" is
     * rejected. A file name without a dot uses the whole path and never matches.
     */
    public final List<String> getVideoFiles() {
        FileFilter fileFilter = new FileFilter() {
            public final List<String> extensions = Arrays.asList(new String[]{"mp4", "MP4"});

            @Override
            public boolean accept(File file) {
                String path = file.getPath();
                return extensions.contains(path.substring(path.lastIndexOf(".") + 1));
            }
        };
        List<String> path1 = new ArrayList<>();
        File[] fileArray = new File(AppUtils.getFolderPath(getResources().getString(R.string.app_name))).listFiles(fileFilter);
        // listFiles returns null for a missing or unreadable folder, which leaves only the
        // placeholder in the list.
        if (fileArray != null && fileArray.length > 0) {
            for (File d : fileArray) {
                path1.add(d.getName());
            }
        }
        path1.add("extra added");
        // Reversing puts the placeholder at index 0 and lists the files in the opposite of the
        // order listFiles gave.
        Collections.reverse(path1);
        return path1;
    }

}
