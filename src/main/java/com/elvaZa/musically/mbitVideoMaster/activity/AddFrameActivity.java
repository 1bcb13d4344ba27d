/*
 * Reads the JSON string held by PrefsHelper, rebuilds the shared AppController.frameItems list
 * from its ParticleNew.Frame array, and shows that list in a two-column grid through FrameAdapter.
 * The progress dialog is shown and then dismissed at once, before parsing starts. A parsing
 * failure is only printed, which leaves the grid without an adapter. An array that parses but is
 * empty gives a toast instead.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.prefs.PrefsHelper;
import adapters.FrameAdapter;
import app.sticker.model.TitledText;

import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddFrameActivity extends AppCompatActivity {

    public Activity activity;
    public RecyclerView frameList;
    public FrameAdapter frameAdapter;
    public GridLayoutManager gridLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_frame);
        this.activity = this;
        AppUtils.setupToolbar(this, "Add Frame");
        AppController.onAdTriggered(this);
        AppController.showAd(this);
        this.frameList = findViewById(R.id.rvFrame);
        AppUtils.showProgressDialog(this);
        try {
            AppUtils.progressDialog.dismiss();
            JSONObject jSONObject = new JSONObject(PrefsHelper.getJsonData());
            // frameItems is static and shared, so it is emptied first; otherwise reopening this
            // screen would append a second copy of every frame.
            if (!AppController.frameItems.isEmpty()) {
                AppController.frameItems.clear();
            }
            JSONArray jSONArray = jSONObject.getJSONObject("ParticleNew").getJSONArray("Frame");
            for (int i = 0; i < jSONArray.length(); i++) {
                // Each entry needs name, thumbUrl and imageUrl. A missing key throws
                // JSONException, which skips the rest of the loop and the grid setup, and keeps
                // only the frames already added.
                AppController.frameItems.add(new TitledText(jSONArray.getJSONObject(i).getString("name"), jSONArray.getJSONObject(i).getString("thumbUrl"), jSONArray.getJSONObject(i).getString("imageUrl")));
            }
            if (AppController.frameItems.isEmpty()) {
                Toast.makeText(this, "Frame data not found!!!", Toast.LENGTH_SHORT).show();
            } else {
                this.gridLayoutManager = new GridLayoutManager(this, 2);
                this.frameList.setLayoutManager(this.gridLayoutManager);
                this.frameAdapter = new FrameAdapter(this, AppController.frameItems);
                this.frameList.setAdapter(this.frameAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
