/*
 * Reads the JSON held by PrefsHelper, rebuilds the shared AppController.stickerItems list from its
 * ParticleNew.Sticker array, and shows it in a two-column grid through StickerAdapter. An empty
 * array and a parsing failure both end with a "Sticker data not found!!!" toast and no adapter
 * attached.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.prefs.PrefsHelper;
import adapters.StickerAdapter;
import app.sticker.model.FolderItem;

import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddStickerActivity extends AppCompatActivity {

    public Activity activity;
    public RecyclerView stickerList;
    public StickerAdapter stickerAdapter;
    public GridLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sticker);
        this.activity = this;
        AppUtils.setupToolbar(this, "Add Sticker");
        this.stickerList = findViewById(R.id.rvSticker);
        AppController.onAdTriggered(this);
        AppController.showAd(this);
        AppUtils.showProgressDialog(this);
        try {
            AppUtils.progressDialog.dismiss();
            JSONObject jSONObject = new JSONObject(PrefsHelper.getJsonData());
            // stickerItems is static and shared, so it is emptied before each load to keep entries
            // from repeating across visits.
            if (!AppController.stickerItems.isEmpty()) {
                AppController.stickerItems.clear();
            }
            JSONArray jSONArray = jSONObject.getJSONObject("ParticleNew").getJSONArray("Sticker");
            for (int i = 0; i < jSONArray.length(); i++) {
                // Only name and thumbUrl are read for each entry. A missing key throws, and the
                // items added before it stay in the shared list.
                AppController.stickerItems.add(new FolderItem(jSONArray.getJSONObject(i).getString("name"), jSONArray.getJSONObject(i).getString("thumbUrl")));
            }
            if (AppController.stickerItems.isEmpty()) {
                Toast.makeText(this, "Sticker data not found!!!", Toast.LENGTH_SHORT).show();
                // Returning here leaves the RecyclerView without a layout manager or adapter, so
                // the screen stays empty.
                return;
            }
            // Stickers fill two columns per row.
            this.layoutManager = new GridLayoutManager(this, 2);
            this.stickerList.setLayoutManager(this.layoutManager);
            this.stickerAdapter = new StickerAdapter(this.activity, AppController.stickerItems);
            this.stickerList.setAdapter(this.stickerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Sticker data not found!!!", Toast.LENGTH_SHORT).show();
        }
    }
}
