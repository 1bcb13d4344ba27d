/*
 * Shows the categories and the items of the chosen category, all read from the JSON text in
 * PrefsHelper.getJsonData(). onCreate parses that JSON once. It fills AppController.imageItems
 * with particle thumbnail URLs and the static SplashActivity.categories with icon and name pairs,
 * then setupCategories binds the horizontal list and loads the first category through
 * loadDefaultCategory and loadVideos. loadVideos parses the JSON again, refills videos in place,
 * and switches between the item list and the empty view. onActivityResult turns a picked image
 * into a 9:16 crop and then opens VideoPreviewActivity with it, SplashActivity.songPath,
 * SplashActivity.watermarkPath and a random effect number.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryAdapter;
import adapters.MixedAdapter;
import app.media.helpers.CategoryClickListener;
import app.sticker.model.MediaInfo;
import app.sticker.model.StickerInfo;
import app.common.prefs.PrefsHelper;
import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the categories in a horizontal list and the items of the selected category in a full-width
 * list below. Both come from the JSON text returned by PrefsHelper.getJsonData().
 */
public class CategoryVideoListActivity extends AppCompatActivity {

    /**
     * Built in setupCategories over the static SplashActivity.categories list, so it shows
     * whatever onCreate last put there.
     */
    public CategoryAdapter categoryAdapter;
    public LinearLayoutManager categoryLayoutManager;
    public RecyclerView categoryList;

    public Activity activity;

    public GridLayoutManager gridLayoutManager;
    public MixedAdapter mp3Adapter;
    public RecyclerView mp3List;
    /**
     * The one list that every MixedAdapter built by loadVideos is given; it is cleared and
     * refilled for each category rather than replaced.
     */
    public ArrayList<MediaInfo> videos = new ArrayList<>();
    /**
     * Shown in place of mp3List whenever a load yields no items or fails.
     */
    public LinearLayout emptyView;
    /**
     * Wired in onCreate to reload the first category, not the one currently selected.
     */
    public Button refreshButton;

    /**
     * Rebuilds videos from the "Ringtone" object's array named categoryName. Every failure, such
     * as a missing key or bad JSON, is caught and printed here and shows the empty view, so callers
     * never see an exception from this method.
     */
    public final void loadVideos(Context context, String categoryName) {
        AppUtils.showProgressDialog(context);
        try {
            AppUtils.progressDialog.dismiss();

            JSONObject jsonObject = new JSONObject(PrefsHelper.getJsonData());
            // A category missing from "Ringtone" counts as empty, so it shows the empty view too.
            JSONObject ringtones = jsonObject.getJSONObject("Ringtone");
            JSONArray jsonArray = ringtones.has(categoryName) ? ringtones.getJSONArray(categoryName) : new JSONArray();
            // Clearing first keeps items of the previously shown category from piling up when the
            // user switches categories.
            if (!videos.isEmpty()) {
                videos.clear();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // Only items with both thumbUrl and type get them; others get empty strings. Every
                // item must have name and mp3Url, or getString throws and the catch hides the
                // whole list, even items already added.
                if (jsonArray.getJSONObject(i).has("thumbUrl") && jsonArray.getJSONObject(i).has("type")) {
                    videos.add(new MediaInfo(
                            jsonArray.getJSONObject(i).getString("name"),
                            jsonArray.getJSONObject(i).getString("mp3Url"),
                            jsonArray.getJSONObject(i).getString("thumbUrl"),
                            jsonArray.getJSONObject(i).getString("type"))
                    );
                } else {
                    videos.add(new MediaInfo(
                            jsonArray.getJSONObject(i).getString("name"),
                            jsonArray.getJSONObject(i).getString("mp3Url"),
                            "",
                            ""));
                }
            }
            if (videos.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                mp3List.setVisibility(View.GONE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            mp3List.setVisibility(View.VISIBLE);
            // A span count of 6 with every position taking all 6 spans puts exactly one item per
            // row, so the grid behaves as a full-width vertical list.
            gridLayoutManager = new GridLayoutManager(CategoryVideoListActivity.this.getApplicationContext(), 6);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 6;
                }
            });
            // A fresh adapter is made on each load, but it wraps the same videos list.
            mp3Adapter = new MixedAdapter(this, videos);
            mp3List.setAdapter(mp3Adapter);
            mp3List.setLayoutManager(gridLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
            emptyView.setVisibility(View.VISIBLE);
            mp3List.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the first category, turning "%20" back into spaces, so a path of "Love%20Songs" looks
     * up the key "Love Songs". If categories is empty, get(0) throws, and the catch shows a toast
     * instead.
     */
    public void loadDefaultCategory() {
        try {
            loadVideos(this, SplashActivity.categories.get(0).path.replaceAll("%20", " "));
        } catch (Exception e) {
            Toast.makeText(activity, "Data not loaded. Restart app now!!!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 27 with returned data starts the cropper on the picked image. Its result
        // comes back into this same method under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if (requestCode == 27 && resultCode == RESULT_OK && intent != null) {
            // start cropping activity for pre-acquired image saved on the device
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(intent.getData());
            // A 9:16 ratio makes the crop a portrait frame.
            cropBuilder.setAspectRatio(9, 16);
            cropBuilder.start(this);
        }
        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Read before checking resultCode because the error branch below needs it as well.
            CropImageView.CropResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Intent intentPreview = new Intent(activity, VideoPreviewActivity.class);
                intentPreview.putExtra("image", resultUri.getPath());
                intentPreview.putExtra("song", SplashActivity.songPath);
                // nextInt(45) gives a number from 0 to 44, sent as a string.
                intentPreview.putExtra("effect", String.valueOf(new Random().nextInt(45)));
                intentPreview.putExtra("frame", "None");
                // The sticker and overlay are fixed file names inside the ".Temp" folder.
                intentPreview.putExtra("sticker", AppUtils.getFolderPath(".Temp") + "Sticker.png");
                intentPreview.putExtra("overlay", AppUtils.getFolderPath(".Temp") + "Overlay.png");
                intentPreview.putExtra("watermarkPath", SplashActivity.watermarkPath);
                activity.startActivity(intentPreview);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                error.printStackTrace();
                Toast.makeText(activity, "Image crop failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_video_list);

        AppController.onAdTriggered(this);
        AppController.showAd(this);

        activity = this;
        AppUtils.setupToolbar(this, getResources().getString(R.string.app_name));

        categoryList = findViewById(R.id.rvCategory);
        mp3List = findViewById(R.id.rvMp3);
        emptyView = findViewById(R.id.llNoData);
        refreshButton = findViewById(R.id.btnRefresh);

        AppUtils.showProgressDialog(this);
        try {
            AppUtils.progressDialog.dismiss();

            // The same JSON that loadVideos parses again later, so both must agree on the
            // "Ringtone" keys for categories to show items.
            JSONObject jsonObject = new JSONObject(PrefsHelper.getJsonData());

            // Collect particle image thumbnails
            if (!AppController.imageItems.isEmpty())
                AppController.imageItems.clear();
            // Each entry of "ParticleNew"."Image" must carry thumbUrl, or the exception skips the
            // category setup below.
            JSONArray jsonArrayImage = jsonObject.getJSONObject("ParticleNew").getJSONArray("Image");
            for (int i = 0; i < jsonArrayImage.length(); i++) {
                AppController.imageItems.add(jsonArrayImage.getJSONObject(i).getString("thumbUrl"));
            }

            // SplashActivity.categories is static and outlives this activity, so it is cleared
            // before refilling, or reopening the screen would list each category twice.
            if (!SplashActivity.categories.isEmpty())
                SplashActivity.categories.clear();
            JSONArray jsonArrayCategory = jsonObject.getJSONArray("Category");
            for (int i = 0; i < jsonArrayCategory.length(); i++) {
                SplashActivity.categories.add(new StickerInfo(jsonArrayCategory.getJSONObject(i).getString("icon"), jsonArrayCategory.getJSONObject(i).getString("name")));
            }
            // Runs only when all of the parsing above succeeds. Otherwise the category list stays
            // without an adapter, though the refresh button is still wired below.
            setupCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDefaultCategory();
            }
        });

    }

    /**
     * Builds the horizontal category strip and then loads the first category's items right away,
     * so the lower list is filled on first display.
     */
    @SuppressLint("WrongConstant")
    public void setupCategories() {
        categoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(categoryLayoutManager);
        // The click listener is given this activity, and the adapter is given the shared static
        // list.
        categoryAdapter = new CategoryAdapter(activity, SplashActivity.categories, new CategoryClickListener(this));
        categoryList.setAdapter(categoryAdapter);
        loadDefaultCategory();
    }

}
