/*
 * Application subclass that, at process start, sets up the ad, analytics and push SDKs, then
 * requests remote content and stores the parsed results in static lists, including
 * SplashActivity.categories. Its static ad methods read instance, which onCreate assigns before
 * anything else. Interstitials are paced by the static adCounter: each onAdTriggered call moves
 * it, and an ad shows when it equals adCounterStart or adInterval. loadConfig sends its request
 * through AppCheckService tagged "1", and the results come back to onResult or onError.
 * loadImageBuckets separately groups the device's MediaStore images by bucket.
 */
package com.elvaZa.musically.mbitVideoMaster.etc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import app.common.prefs.PrefsHelper;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.applist.listeners.model.AppInfo;
import app.video.editor.common.ads.AdHelper;
import app.media.video.editor.ads.AdmobInterstitial;
import app.media.video.editor.ads.FacebookInterstitial;
import app.sticker.model.StickerInfo;
import app.sticker.model.TitledText;
import app.sticker.model.ImageData;
import app.sticker.model.FolderItem;
import app.sticker.network.ApiClient;
import app.sticker.network.AppCheckService;
import com.onesignal.OneSignal;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppController extends Application implements AppCheckService.AppCheckListener {
    public String processName;

    /**
     * Thumbnail URLs appended from the "Image" entries by onResult.
     */
    public static ArrayList<String> imageItems=new ArrayList<String>();

    public static ArrayList<AppInfo> primaryAdQueue = new ArrayList<AppInfo>();
    public static ArrayList<AppInfo> secondaryAdQueue = new ArrayList<AppInfo>();
    /**
     * onCreate sets this to "admob", and middleavtivity.showRewardedAd branches on it.
     */
    public static String adNetwork="";
    public static Integer adCounterStart;
    /**
     * Distinct bucket ids from the last loadImageBuckets run, in order of first appearance; each
     * one is a key into imagesByBucket.
     */
    public ArrayList<String> bucketIds;
    public HashMap<String, ArrayList<ImageData>> imagesByBucket;

    /**
     * When false, onAdTriggered and loadAds skip their ads, and showAd skips them in "both" mode.
     */
    public boolean adsEnabled=true;

    /**
     * Position in the interstitial cycle. It is boxed, so it stays null until onCreate sets it to
     * 0.
     */
    public static Integer adCounter;
    public static int adInterval ;

    /**
     * Assigned at the start of onCreate; the static methods below dereference it.
     */
    public static AppController instance;

    // Method to show ads
    public static void showAd(Activity activity) {
        // Shows an ad at once without moving adCounter. The type check lowercases both sides, so
        // it ignores case. In "admob" and "facebook" modes it shows on every call without checking
        // adsEnabled. In "both" mode it shows AdMob only when adCounter is at adCounterStart and
        // Facebook only when it is at adInterval, and nothing at any other count.
        if ((PrefsHelper.getAdType().toLowerCase()).equals("admob".toLowerCase())) {
            AdHelper.showAd(activity);
        }
        if ((PrefsHelper.getAdType().toLowerCase()).equals("facebook".toLowerCase())) {
            PrefsHelper.showFacebookInterstitial(activity);
        }
        if ((PrefsHelper.getAdType().toLowerCase()).equals("both".toLowerCase())) {
            if (adCounter == adCounterStart) {
                if (instance.adsEnabled) {
                    AdHelper.showAd(activity);
                }
            } else if (adCounter == adInterval) {
                if (instance.adsEnabled) {
                    PrefsHelper.showFacebookInterstitial(activity);
                }
            }
        }
    }

    /**
     * With adCounterStart 0 and adInterval 1 from onCreate, the first call finds 0 at the start,
     * moves the counter to 1 and shows an ad. The second call finds 1 at the interval, resets to 0
     * and shows again, so every call shows an ad, and "both" mode alternates AdMob then Facebook.
     * If adsEnabled is false at either position, the counter stays where it is.
     */
    public static void onAdTriggered(Activity context) {
        // Runs loadAds first so the getInstance calls for the active ad type happen before any
        // show below.
        loadAds(context);

        if ((PrefsHelper.getAdType().toLowerCase()).equals("admob".toLowerCase())) {
            if (adCounter == adCounterStart) {
                if (instance.adsEnabled) {
                    adCounter++;
                    AdmobInterstitial.getInstance(context).show(context);
                }
            } else if (adCounter == adInterval) {
                if (instance.adsEnabled) {
                    adCounter = 0;
                    AdmobInterstitial.getInstance(context).show(context);
                }
            } else {
                adCounter++;
            }
        }

        if ((PrefsHelper.getAdType().toLowerCase()).equals("facebook".toLowerCase())) {
            if (adCounter == adCounterStart) {
                if (instance.adsEnabled) {
                    adCounter++;
                    FacebookInterstitial.getInstance(context).show();
                }
            } else if (adCounter == adInterval) {
                if (instance.adsEnabled) {
                    adCounter = 0;
                    FacebookInterstitial.getInstance(context).show();
                }
            } else {
                adCounter++;
            }
        }

        if ((PrefsHelper.getAdType().toLowerCase()).equals("both".toLowerCase())) {
            if (adCounter == adCounterStart) {
                if (instance.adsEnabled) {
                    adCounter++;
                    AdmobInterstitial.getInstance(context).show(context);
                }
            } else if (adCounter == adInterval) {
                if (instance.adsEnabled) {
                    adCounter = 0;
                    FacebookInterstitial.getInstance(context).show();
                }
            } else {
                adCounter++;
            }
        }
    }

    /**
     * Calls getInstance for each network the current ad type uses and discards the result; "both"
     * covers both networks. It does nothing when ads are disabled or the type matches none of the
     * three values.
     */
    public static void loadAds(Context context) {
        if (instance.adsEnabled) {
            if ((PrefsHelper.getAdType().toLowerCase()).equals("admob".toLowerCase())) {
                AdmobInterstitial.getInstance(context);
            }
            if ((PrefsHelper.getAdType().toLowerCase()).equals("facebook".toLowerCase())) {
                FacebookInterstitial.getInstance(context);
            }
            if ((PrefsHelper.getAdType().toLowerCase()).equals("both".toLowerCase())) {
                AdmobInterstitial.getInstance(context);
                FacebookInterstitial.getInstance(context);
            }
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installing MultiDex here, before onCreate, makes classes in the secondary dex files
        // loadable for the rest of startup.
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        // Must come first: loadAds and the static ad methods read instance.adsEnabled.
        instance = this;

        PrefsHelper.getPrefs();

        adNetwork="admob";

        // The two test device ids come from string resources and go into the AdMob
        // RequestConfiguration stored through PrefsHelper.
        final List testDevices = Arrays.asList(new String[]{instance.getResources().getString(R.string.ad_test_device),instance.getResources().getString(R.string.ad_test_device2)});

        ArrayList testDeviceIds = new ArrayList();
        if (testDevices != null)
            testDeviceIds.addAll(testDevices);

        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();

        PrefsHelper.setRequestConfiguration(configuration);

        AudienceNetworkAds.initialize(this);

        // The Facebook app id is set before sdkInitialize so initialization uses it.
        FacebookSdk.setApplicationId(PrefsHelper.getFacebookAppId());
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        adCounter = 0;
        // These values give the cycle traced at onAdTriggered: start at 0 and reset at 1, so an ad
        // is due on every trigger.
        adCounterStart = 0; //On which ad will show first
        adInterval = 1; //Interval
        OneSignal.Builder builder=OneSignal.startInit(this);
        // Notifications that arrive while the app is in the foreground still show as system
        // notifications, and the device unsubscribes when the user turns notifications off.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();


        // On Android R and later, finds this process's name by matching its pid in the list of
        // running processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String processName = null;
            ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : procInfos) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            this.processName = processName;
        }
        // A process other than the main one gets its own WebView data directory
        if (!getPackageName().equals(processName) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The condition reads the field set above, because the local variable exists only
            // inside that block; on older releases the field stays null and the SDK check stops
            // the call. The suffix must be set before any WebView is created in this process.
            WebView.setDataDirectorySuffix(processName);
        }

        // With instance and the SDKs ready, this warms up the interstitials and starts the remote
        // content request.
        loadAds(instance);
        loadConfig();


    }

    /**
     * Filled from the "Frame" and "Sticker" arrays by onResult.
     */
    public static ArrayList<TitledText> frameItems = new ArrayList<TitledText>();
    public static ArrayList<FolderItem> stickerItems = new ArrayList<FolderItem>();

    /**
     * Any error delivered here only shows a toast; the payload is parsed in onResult.
     */
    @Override
    public void onError(String error, String serviceType) {
        Toast.makeText(instance, "No data found!!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * For service type "1", the tag loadConfig passes, the payload is parsed as JSON. It
     * reads "Frame", "Sticker" and "Image" under "ParticleNew", plus the top-level "Category". The
     * static lists are only appended to, so a repeat call duplicates entries. A missing key throws
     * and is logged, leaving earlier arrays already added.
     */
    @Override
    public void onResult(JsonObject result, String serviceType) {
        try {
            if (serviceType.equalsIgnoreCase("1")) {
                JSONObject parentObject = new JSONObject(result.toString());
                // The raw payload is stored before any sub-key is read, so it is saved even when a
                // later key is missing.
                PrefsHelper.setJsonData(result.toString());

                JSONObject particleNew = parentObject.getJSONObject("ParticleNew");
                JSONArray frameArray = particleNew.getJSONArray("Frame");
                for (int i = 0; i < frameArray.length(); i++) {
                    // Each Frame entry needs "name", "thumbUrl" and "imageUrl"; one missing string
                    // ends parsing for the rest of the payload.
                    frameItems.add(new TitledText(frameArray.getJSONObject(i).getString("name"),frameArray.getJSONObject(i).getString("thumbUrl"),frameArray.getJSONObject(i).getString("imageUrl")));
                }

                JSONArray stickerArray = particleNew.getJSONArray("Sticker");
                for (int i = 0; i < stickerArray.length(); i++) {
                    stickerItems.add(new FolderItem(stickerArray.getJSONObject(i).getString("name"),stickerArray.getJSONObject(i).getString("thumbUrl")));
                }
                JSONArray imageArray = particleNew.getJSONArray("Image");
                for (int i = 0; i < imageArray.length(); i++) {
                    imageItems.add(imageArray.getJSONObject(i).getString("thumbUrl"));
                }

                JSONArray jsonArray = parentObject.getJSONArray("Category");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each category needs "icon" and "name" and is added to SplashActivity's
                    // static list.
                    SplashActivity.categories.add(new StickerInfo(jsonArray.getJSONObject(i).getString("icon"),jsonArray.getJSONObject(i).getString("name")));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadConfig() {
        JSONObject request = new JSONObject();

        // The request body is an empty JSON object passed through JsonParser.
        JsonParser parser = new JsonParser();
        JsonObject requestBody = (JsonObject) parser.parse(request.toString());
        Call<JsonObject> call = ApiClient.createAppService().postAppData(requestBody);
        AppCheckService appCheckService = new AppCheckService();
        appCheckService.setListener(this);
        // This Application is registered as the listener, so the outcome, tagged "1", arrives at
        // onResult or onError.
        appCheckService.fetchAppData(call, "1");
    }

    /**
     * Queries every external image and groups the paths by bucket id, leaving the result in
     * bucketIds and imagesByBucket.
     */
    public void loadImageBuckets() {
        int column_index_folder_name, column_index_datetaken, column_index_folder_id;
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Both collections are replaced on each call, so earlier results are dropped rather than
        // merged.
        bucketIds = new ArrayList<>();
        imagesByBucket = new HashMap<>();
        final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN};
        // Descending _ID puts the newest rows first, so each bucket's list starts with its newest
        // image.
        final String orderBy = MediaStore.Images.Media._ID + " DESC";

        String selection = null;


        Cursor cursor = getContentResolver().query(uriExternal, projection, selection, null, orderBy);

        String absolutePathOfImage;

        column_index_folder_name = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        column_index_folder_id = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

        column_index_datetaken = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
        String currentBucket = null;
        // An empty result skips the loop, leaving both collections empty.
        if (cursor.moveToFirst()) {
            final int bucketNameIndex = column_index_folder_name;

            final int bucketIndex = column_index_folder_id;

            final int dateTakenIndex = column_index_datetaken;


            currentBucket = cursor.getString(bucketIndex);
            do {
                ImageData imageData = new ImageData();
                absolutePathOfImage = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                imageData.imagePath=absolutePathOfImage;

                // GIFs, and rows without a file path, are skipped
                if (imageData.imagePath == null || imageData.imagePath.endsWith(".gif")) {
                    // In a do-while, continue jumps to the moveToNext condition, so skipped rows
                    // still advance the cursor.
                    continue;
                }
                cursor.getString(dateTakenIndex);
                final String bucketName = cursor.getString(bucketNameIndex);
                final String bucketId = cursor.getString(bucketIndex);
                // Example: rows in buckets A, B, A give bucketIds [A, B] and map A to two images
                // and B to one.
                if (!bucketIds.contains(bucketId)) {
                    bucketIds.add(bucketId);
                }
                ArrayList<ImageData> rowItems = imagesByBucket.get(bucketId);
                if (rowItems == null) {
                    rowItems = new ArrayList<>();
                }

                imageData.folderName=bucketName;

                rowItems.add(imageData);
                // Putting the list back stores a newly created list; for an existing one it puts
                // the same list again.
                imagesByBucket.put(bucketId, rowItems);
            }
            while (cursor.moveToNext());
        }
        // Closed after the loop so the query's resources are released.
        cursor.close();
    }

}
