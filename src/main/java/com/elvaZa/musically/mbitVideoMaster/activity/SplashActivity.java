/*
 * Runs the app's startup work, but only after the storage read and write permissions are granted.
 * Once granted, it loads image buckets and copies watermark.png from the assets into the app's
 * files folder if missing. On first launch it hands three bundled drawables to the frame, sticker
 * and overlay targets. Then, when online, it requests app info for this package with an
 * AppListHandler as listener; offline it shows the no-internet dialog. The static categories,
 * songPath and watermarkPath are shared with other screens, and CategoryVideoListActivity reads
 * all three.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.media.helpers.AppListHandler;
import app.media.helpers.FrameSaveTarget;
import app.media.helpers.OverlaySaveTarget;
import app.media.helpers.StickerSaveTarget;
import app.sticker.model.StickerInfo;
import app.sticker.network.ApiClient;
import app.sticker.network.AppCheckService;
import app.config.AppUtils;

import app.common.prefs.PrefsHelper;
import com.google.gson.JsonObject;

import com.bumptech.glide.Glide;
import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.elvaZa.musically.mbitVideoMaster.utils.AlarmHelper;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import retrofit2.Call;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    public Activity activity;

    /**
     * Static so it is shared across activities; CategoryVideoListActivity clears and refills it
     * from the "Category" JSON array and reads its first entry.
     */
    public static ArrayList<StickerInfo> categories = new ArrayList<>();
    /**
     * watermarkPath is set once permissions are granted; songPath is read by
     * CategoryVideoListActivity but not assigned here.
     */
    public static String songPath, watermarkPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getLifecycle().addObserver(AlarmHelper.getInstance(this));

        activity = this;

        // The callback below runs only if the user grants both storage permissions.
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        Permissions.Options options = new Permissions.Options();
        options.setSettingsDialogTitle("Warning!");
        options.setRationaleDialogTitle("Info");
        // The startup work runs in the body of this callback's onGranted() below.
        Permissions.check(this, permissions, "storage permissions are required because...", options, new PermissionHandler() {

            @Override
            public void onGranted() {
                try {
                    // A failure here is only printed, so the rest of startup still runs.
                    AppController.instance.loadImageBuckets();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Lives in the app's internal files folder, which needs no storage permission.
                watermarkPath = getFilesDir().getAbsolutePath() + "/watermark.png";

                AssetManager assetManager = getApplicationContext().getAssets();
                // Copies only when the file is missing, so later launches reuse the first copy.
                if (!new File(SplashActivity.watermarkPath).exists()) {
                    try {
                        // Read data from assets
                        InputStream stream = assetManager.open("watermark.png");
                        try {
                            // Create copy file in storage
                            FileOutputStream output = new FileOutputStream(SplashActivity.watermarkPath);
                            try {
                                // Copy data from assets to storage
                                byte[] buffer = new byte[stream.available()];
                                int length = 0;
                                while ((length = stream.read(buffer)) != -1) {
                                    output.write(buffer, 0, length);
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            output.close();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        stream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }

                // Only the presence of the key marks a first launch, and commit writes it
                // synchronously before the images are loaded.
                if (!PrefsHelper.getPrefs().contains("isAppOpenFirstTime")) {
                    PrefsHelper.editor.putString("isAppOpenFirstTime", "true");
                    PrefsHelper.editor.commit();

                    // Each drawable is decoded as a bitmap and delivered to the matching target,
                    // which is given this activity.
                    Glide.with(activity).asBitmap().load(R.drawable.ic_frame_1_png).into(new FrameSaveTarget(SplashActivity.this));
                    Glide.with(activity).asBitmap().load(R.drawable.ic_sticker_1).into(new StickerSaveTarget(SplashActivity.this));
                    Glide.with(activity).asBitmap().load(R.drawable.ic_overlay_img_1).into(new OverlaySaveTarget(SplashActivity.this));
                }

                if (AppUtils.isOnline()) {
                    AppUtils.showProgressDialog(SplashActivity.this);

                    // Asks the index service for app info keyed by this app's package name.
                    Call<JsonObject> checkAppCall = ApiClient.createIndexService().getAppInfo(SplashActivity.this.getPackageName());
                    AppCheckService appCheckService = new AppCheckService();
                    appCheckService.fetchAppData(checkAppCall, "2");
                    AppCheckService.listener = new AppListHandler(SplashActivity.this);
                } else {
                    AppUtils.showNoInternetDialog(activity, true);
                }
            }

        });
    }

}
