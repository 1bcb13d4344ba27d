/*
 * Lets the user pick a music track by category. onCreate rebuilds the static
 * SplashActivity.categories list from the Category array in the JSON kept by PrefsHelper, and
 * setupCategories shows it as a horizontal list. loadMusic then fills musicItems from the Ringtone
 * object for the chosen category. A category tap or the refresh button calls loadMusic, which
 * attaches a fresh MusicAdapter to the vertical track list each time. setupCategories must run
 * after categories is filled, since it loads index 0 at once.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import adapters.CategoryAdapter;
import adapters.MusicAdapter;
import app.sticker.listener.OnItemClickListener;
import app.sticker.model.MediaInfo;
import app.sticker.model.StickerInfo;

import app.common.prefs.PrefsHelper;
import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddMusicActivity extends AppCompatActivity {

    public Activity activity;
    public RecyclerView categoryList;
    public RecyclerView musicList;
    public CategoryAdapter categoryAdapter;
    public MusicAdapter musicAdapter;
    public LinearLayoutManager layoutManager;
    public ArrayList<MediaInfo> musicItems;
    public Button refreshButton;
    public LinearLayout noDataLayout;

    public int[] musicIcons = new int[]{R.drawable.ic_music_1, R.drawable.ic_music_2, R.drawable.ic_music_3, R.drawable.ic_music_4, R.drawable.ic_music_5};

    public AddMusicActivity() {
        this.musicItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music);
        this.activity = this;
        AppUtils.setupToolbar(this, "Select Music");
        AppController.onAdTriggered(this);
        AppController.showAd(this);
        this.categoryList = findViewById(R.id.rvCategory);
        this.musicList = findViewById(R.id.rvMp3);
        this.noDataLayout = findViewById(R.id.llNoData);
        this.refreshButton = findViewById(R.id.btnRefresh);
        AppUtils.showProgressDialog(this);
        try {
            AppUtils.progressDialog.dismiss();
            JSONObject jSONObject = new JSONObject(PrefsHelper.getJsonData());
            // categories lives on SplashActivity and outlives this screen, so it is cleared to
            // avoid doubling its entries on each visit.
            if (!SplashActivity.categories.isEmpty()) {
                SplashActivity.categories.clear();
            }
            JSONArray jSONArray = jSONObject.getJSONArray("Category");
            for (int i = 0; i < jSONArray.length(); i++) {
                SplashActivity.categories.add(new StickerInfo(jSONArray.getJSONObject(i).getString("icon"), jSONArray.getJSONObject(i).getString("name")));
            }
            setupCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh always reloads the first category, not the one last tapped.
                AddMusicActivity.this.loadMusic(0);
            }
        });
    }

    @SuppressLint({"WrongConstant"})
    public void setupCategories() {
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.categoryList.setLayoutManager(this.layoutManager);
        this.categoryAdapter = new CategoryAdapter(this.activity, SplashActivity.categories, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                AddMusicActivity.this.loadMusic(position);
            }
        });
        this.categoryList.setAdapter(this.categoryAdapter);
        // Shows the first category's tracks right away. With no categories, get(0) throws, and
        // onCreate's catch block handles the exception.
        loadMusic(0);
    }

    /**
     * position must index an existing category, because the lookup below sits outside the try and
     * an out-of-range index is not caught here.
     */
    public void loadMusic(int position) {
        String name;
        JSONArray jSONArray = null;
        this.musicItems.clear();
        // The category path, with each %20 turned into a space, is the key into Ringtone; for
        // example, Love%20Songs becomes Love Songs.
        name = SplashActivity.categories.get(position).path.replaceAll("%20", " ");
        AppUtils.showProgressDialog(this);
        try {
            JSONObject jSONObject = new JSONObject(PrefsHelper.getJsonData()).getJSONObject("Ringtone");
            AppUtils.progressDialog.dismiss();
            if (jSONObject.has(name)) {
                jSONArray = jSONObject.getJSONArray(name);
            } else if (this.musicItems.size() == 0) {
                this.noDataLayout.setVisibility(View.VISIBLE);
                this.musicList.setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < jSONArray.length(); i++) {
                // Tracks lacking either thumbUrl or type are still kept, with both set to empty
                // strings. name and mp3Url are required, and a missing one throws an exception
                // that the catch below handles.
                if (jSONArray.getJSONObject(i).has("thumbUrl") && jSONArray.getJSONObject(i).has("type")) {
                    // nextInt(5) yields 0 to 4, so each track gets one of the five musicIcons at
                    // random.
                    this.musicItems.add(new MediaInfo(jSONArray.getJSONObject(i).getString("name"), jSONArray.getJSONObject(i).getString("mp3Url"), jSONArray.getJSONObject(i).getString("thumbUrl"), jSONArray.getJSONObject(i).getString("type"), this.musicIcons[new Random().nextInt(5)]));
                } else {
                    this.musicItems.add(new MediaInfo(jSONArray.getJSONObject(i).getString("name"), jSONArray.getJSONObject(i).getString("mp3Url"), "", "", this.musicIcons[new Random().nextInt(5)]));
                }
            }
            this.noDataLayout.setVisibility(View.GONE);
            this.musicList.setVisibility(View.VISIBLE);
            // The layoutManager field is overwritten here with a vertical manager, so after the
            // first load it no longer refers to the category list's horizontal one.
            this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            this.musicAdapter = new MusicAdapter(this, this.musicItems);
            this.musicList.setAdapter(this.musicAdapter);
            this.musicList.setLayoutManager(this.layoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
