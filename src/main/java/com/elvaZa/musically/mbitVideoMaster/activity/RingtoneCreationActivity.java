/*
 * Finds every file whose path contains ".mp3" anywhere under the "Ringtone" folder and shows them
 * in a vertical list through RingtoneAdapter. collectMp3Files walks the folder tree depth-first
 * into ringtonePaths. onCreate then turns each path into an ImageFolder holding the bare name and
 * the absolute path, reverses the list and shows the empty view when nothing was found.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RingtoneAdapter;
import app.sticker.model.ImageFolder;
import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class RingtoneCreationActivity extends AppCompatActivity {

    public ArrayList<ImageFolder> ringtones = new ArrayList<>();
    public RingtoneAdapter adapter;
    public Activity activity;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Filled only by collectMp3Files, which appends to it and never clears it.
     */
    public ArrayList<String> ringtonePaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_creation);

        activity = this;
        AppUtils.setupToolbar(this, "My Ringtone");
        AppController.onAdTriggered(this);
        AppController.showAd(this);

        emptyView = findViewById(R.id.llEmpty);

        recyclerView = findViewById(R.id.rvAudioData);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RingtoneAdapter(activity, ringtones);

        try {
            collectMp3Files(new File(AppUtils.getFolderPath("Ringtone")), ringtonePaths);
            for (int i = 0; i < ringtonePaths.size(); i++) {
                String path = ringtonePaths.get(i);

                ImageFolder imageFolder = new ImageFolder();

                String name = path.substring(path.lastIndexOf("/") + 1);
                int pos = name.lastIndexOf(".");
                if (pos > 0) {
                    name = name.substring(0, pos);
                }

                // imagePath gets the name without folder or extension, for example "tone" from
                // ".../Ringtone/tone.mp3". folderName gets the absolute path.
                imageFolder.imagePath = name;
                imageFolder.folderName = path;

                ringtones.add(imageFolder);
            }
            // Reverses the depth-first order in which the files were collected.
            Collections.reverse(ringtones);
            recyclerView.setAdapter(adapter);
            if (ringtones.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            System.out.println("HHH..." + e.toString());
        }
    }

    /**
     * Recurses into each subfolder and keeps files whose absolute path contains ".mp3",
     * case-sensitive, so ".MP3" is missed and "a.mp3.bak" matches. When listFiles returns null,
     * the loop throws and is caught inside that call, so only that folder is skipped and its
     * siblings are still scanned.
     */
    public void collectMp3Files(File node, ArrayList<String> queue) {
        try {
            for (File n : node.listFiles()) {
                if (n.isDirectory()) {
                    collectMp3Files(n, queue);
                } else if (n.getAbsolutePath().contains(".mp3")) {
                    queue.add(n.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
