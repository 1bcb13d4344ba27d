/*
 * Shows the songs of one category, named by the "category" extra, as a six-span grid read from the
 * stored JSON's Ringtone object. When there is nothing to show, a no-data view appears instead,
 * and its refresh button runs the same load again. A result with request code 27 sends the
 * returned image to the cropper at a 9:16 ratio. A successful crop then opens the video preview
 * with the splash screen's song and watermark, a random effect, and fixed temporary sticker and
 * overlay paths.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.prefs.PrefsHelper;
import app.media.helpers.VideoGridSpanSizer;
import adapters.MixedAdapter;
import app.sticker.model.MediaInfo;
import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.elvaZa.musically.mbitVideoMaster.utils.AlarmHelper;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListActivity
        extends AppCompatActivity {
    public Activity activity;
    public String category;
    public GridLayoutManager gridLayoutManager;
    public LinearLayout noDataView;
    public RecyclerView recyclerView;
    /**
     * Reused across loads: it is cleared before each rebuild, and a new adapter is created over it
     * each time.
     */
    public ArrayList<MediaInfo> songs = new ArrayList();
    public Button refreshButton;
    public MixedAdapter songAdapter;

    /**
     * Parses the whole stored JSON on every call, and also rebuilds the shared
     * AppController.imageItems from the thumbUrl values under ParticleNew/Image. Any JSON error is
     * caught and printed, and the progress dialog closed over the empty view.
     */
    public void loadSongs() {
        AppUtils.showProgressDialog(this);
        try {
            int i;
            // Any parse or missing-key failure from here on jumps to the catch, which shows the
            // no-data view.
            JSONObject obj = new JSONObject(PrefsHelper.getJsonData().toString());
            // The progress dialog is dismissed as soon as the parse succeeds, before any key is
            // read.
            AppUtils.progressDialog.dismiss();

            if (!AppController.imageItems.isEmpty()) {
                AppController.imageItems.clear();
            }

            JSONArray imageArray = obj.getJSONObject("ParticleNew").getJSONArray("Image");
            for (i = 0; i < imageArray.length(); i++) {
                AppController.imageItems.add(imageArray.getJSONObject(i).getString("thumbUrl"));
            }

            JSONObject ringtoneObj = obj.getJSONObject("Ringtone");
            JSONArray ringArray = new JSONArray();
            // With the category key absent and songs already non-empty, the method falls through
            // with an empty array, clears songs and shows the no-data view below. With songs
            // empty, it returns early, leaving the same views.
            if (ringtoneObj.has(category)) {
                ringArray = ringtoneObj.getJSONArray(category);
            } else if (songs.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }

            songs.clear();

            for (i = 0; i < ringArray.length(); i++) {
                // Entries need name and mp3Url. thumbUrl and type are kept only when both are
                // present; otherwise both become empty strings, so an entry that has thumbUrl but
                // no type is stored with an empty thumbnail.
                if (ringArray.getJSONObject(i).has("thumbUrl")
                        && ringArray.getJSONObject(i).has("type")) {
                    songs.add(new MediaInfo(ringArray.getJSONObject(i).getString("name"),
                            ringArray.getJSONObject(i).getString("mp3Url"),
                            ringArray.getJSONObject(i).getString("thumbUrl"),
                            ringArray.getJSONObject(i).getString("type")));
                } else {
                    songs.add(new MediaInfo(ringArray.getJSONObject(i).getString("name"),
                            ringArray.getJSONObject(i).getString("mp3Url"), "", ""));
                }
            }
            if (songs.size() != 0) {
                this.noDataView.setVisibility(View.GONE);

                this.recyclerView.setVisibility(View.VISIBLE);

                // Six spans per row; VideoGridSpanSizer decides how many of them each item takes.
                this.gridLayoutManager = new GridLayoutManager(getApplicationContext(), 6);
                this.gridLayoutManager.setSpanSizeLookup(new VideoGridSpanSizer(this));

                this.songAdapter = new MixedAdapter(this, this.songs);
                this.recyclerView.setAdapter(this.songAdapter);
                this.recyclerView.setLayoutManager(this.gridLayoutManager);
            } else {
                this.noDataView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.progressDialog.dismiss();
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 27 with data starts the crop on the returned Uri; the crop's own result comes back
        // later under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if (requestCode == 27 && resultCode == RESULT_OK && data != null) {
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
            cropBuilder.setAspectRatio(9, 16);
            cropBuilder.start(this);
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult cropResult = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = cropResult.getUri();
                Intent localIntent = new Intent(this.activity, VideoPreviewActivity.class);
                localIntent.putExtra("image", resultUri.getPath());
                localIntent.putExtra("song", SplashActivity.songPath);
                // nextInt(45) gives an effect index from 0 to 44, which is sent as a string.
                localIntent.putExtra("effect", String.valueOf(new Random().nextInt(45)));
                localIntent.putExtra("frame", "None");
                // Sticker and overlay point to fixed file names inside the .Temp folder that
                // AppUtils returns.
                localIntent.putExtra("sticker", AppUtils.getFolderPath(".Temp") + "Sticker.png");
                localIntent.putExtra("overlay", AppUtils.getFolderPath(".Temp") + "Overlay.png");
                localIntent.putExtra("watermarkPath", SplashActivity.watermarkPath);
                this.activity.startActivity(localIntent);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = cropResult.getError();
                Toast.makeText(this, "Image crop failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_video);
        getLifecycle().addObserver(AlarmHelper.getInstance(this));
        this.activity = this;
        AppController.onAdTriggered(this);
        AppController.showAd(this);
        // Requires the "category" extra; the same value titles the toolbar and is the key looked
        // up under Ringtone.
        this.category = getIntent().getExtras().getString("category");
        AppUtils.setupToolbar(this.activity, this.category);

        this.recyclerView = findViewById(R.id.rvMp3);
        this.noDataView = findViewById(R.id.llNoData);
        this.refreshButton = findViewById(R.id.btnRefresh);

        loadSongs();
        // Refresh calls loadSongs again, which parses the stored JSON anew and rebuilds both the
        // list and the shared image list.
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                loadSongs();
            }
        });
    }
}
