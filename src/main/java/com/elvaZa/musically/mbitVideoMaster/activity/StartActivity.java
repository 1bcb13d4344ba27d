/*
 * Runs the home screen. On create it starts a Play Store update check. Only when the device is
 * online does it reload config if SplashActivity's category list is empty, fill the ad containers
 * chosen by the stored ad type, set up the toolbar drawer, and route the tiles to this class's
 * onClick. Offline, no tile listener is set at all and the no-internet dialog is shown instead.
 * The create-video tile also needs stored JSON data before it opens the category list. Back closes
 * an open drawer first; otherwise it shows a full-screen exit dialog that carries its own native
 * ad.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.common.prefs.PrefsHelper;
import app.video.editor.common.ads.AdHelper;
import app.config.AppUtils;
import app.media.helpers.ExitClickListener;
import app.media.helpers.DrawerOpenClickListener;
import app.media.helpers.DialogDismissClickListener;
import app.media.helpers.OpenUrlClickListener;
import app.media.helpers.AppListClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.ads.NativeAdLayout;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.android.material.navigation.NavigationView;
import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.elvaZa.musically.mbitVideoMaster.utils.AlarmHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Implements both the drawer-menu and the view click listener interfaces, so one instance serves
 * the navigation menu and every home tile.
 */
@SuppressLint("WrongConstant")
public class StartActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener
{
    public static final int zeroFlag = 0;
    public Activity activity;
    public ImageView createVideoView;
    public ImageView drawerOpenButton;
    public DrawerLayout drawerLayout;
    public ImageView feedbackView;
    public ImageView flipIplImage;
    /**
     * Starts true and is cleared only at the end of the online branch of onCreate; onClick refuses
     * every tile with a toast while it is still true.
     */
    public boolean dataLoading = true;
    public ImageView inviteView;
    public ImageView myAlbumView;
    public NavigationView navigationView;
    public ImageView policyView;
    public ImageView rateUsView;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Starts at 1 and becomes 2 only once the online setup in onCreate has wired all the tiles.
     */
    public int state = 1;
    public TextView versionText;

    @Override
    public void onBackPressed()
    {
        // Looks the drawer up by id instead of using the drawerLayout field, which is assigned
        // only when onCreate took the online branch.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        // The dialog is not cancelable, so back presses and outside taps do nothing; only its Yes
        // and No buttons close it.
        final Dialog dialog = new Dialog(this, R.style.fulldialog);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(false);
        Object adContainer;
        // The stored ad type chooses the ad network and is compared without regard to case. With
        // "both", AppController.adCounter picks AdMob or Facebook, and the ad loads only while
        // ads are enabled. Any other type leaves both containers empty.
        if (PrefsHelper.getAdType().toLowerCase().equals("admob".toLowerCase()))
        {
            adContainer = (LinearLayout)dialog.findViewById(R.id.native_banner);
            AdHelper.loadAdmobNativeAd(this, (LinearLayout)adContainer, true);
        }
        if (PrefsHelper.getAdType().toLowerCase().equals("facebook".toLowerCase()))
        {
            adContainer = (NativeAdLayout)dialog.findViewById(R.id.native_ad_container);
            PrefsHelper.loadFacebookNativeAd(this, (NativeAdLayout)adContainer);
        }
        // In the "both" case, a counter equal to neither adCounterStart nor adInterval leaves the
        // dialog with no ad at all.
        if (PrefsHelper.getAdType().toLowerCase().equals("both".toLowerCase())) {
            if (AppController.adCounter == AppController.adCounterStart)
            {
                if (AppController.instance.adsEnabled)
                {
                    adContainer = (LinearLayout)dialog.findViewById(R.id.native_banner);
                    AdHelper.loadAdmobNativeAd(this, (LinearLayout)adContainer, true);
                }
            }
            else if ((AppController.adCounter == AppController.adInterval) && (AppController.instance.adsEnabled))
            {
                adContainer = (NativeAdLayout)dialog.findViewById(R.id.native_ad_container);
                PrefsHelper.loadFacebookNativeAd(this, (NativeAdLayout)adContainer);
            }
        }
        // Yes hands the activity to ExitClickListener, while No only dismisses the dialog and
        // leaves this screen running.
        dialog.findViewById(R.id.btnYes).setOnClickListener(new ExitClickListener(this));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new DialogDismissClickListener(dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Registers the instance returned by AlarmHelper.getInstance as a lifecycle observer, so
        // it receives this activity's lifecycle events.
        getLifecycle().addObserver(AlarmHelper.getInstance(this));
        this.versionText = ((TextView)findViewById(R.id.tv_version));
        // The version label is a fixed string and is not read from the package info.
        this.versionText.setText("1.10");
        this.activity = this;
        
        this.flipIplImage = findViewById(R.id.ivFlipIPL);
        // The update check starts whether or not the device is online. The prompt cannot be
        // cancelled, and both its update and dismiss buttons finish this activity, so a shown
        // prompt ends the screen either way.
        AppUpdater updater = new AppUpdater(this);
        updater.setDisplay(Display.DIALOG);
        updater.setUpdateFrom(UpdateFrom.GOOGLE_PLAY);
        updater.setCancelable(false);
        updater.setButtonUpdateClickListener(new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });
        updater.setButtonDoNotShowAgain("");
        updater.setButtonDismissClickListener(new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });
        // With showAppUpdated(false), no dialog appears when the installed version is already
        // current.
        updater.showAppUpdated(false);
        updater.start();
        // Everything below, including every click listener, is set up only on this online path.
        if (AppUtils.isOnline())
        {
            // Config is loaded again only when SplashActivity's static category list is empty; a
            // list that is already filled is reused.
            if (SplashActivity.categories.isEmpty()) {
                AppController.instance.loadConfig();
            }
            // Glide loads the same local drawable as both thumbnail and full image into the
            // banner; a tap on the banner goes to OpenUrlClickListener.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.activity).load(R.drawable.ic_flip_ipl);
            requestBuilder = requestBuilder.thumbnail(Glide.with(this.activity).load(R.drawable.ic_flip_ipl));
            requestBuilder.into(this.flipIplImage);
            this.flipIplImage.setOnClickListener(new OpenUrlClickListener(this));

            AppController.onAdTriggered(this);
            // Same ad selection as in onBackPressed, but the AdMob ad goes into the main layout's
            // container and is loaded with false as its last argument instead of true.
            if (PrefsHelper.getAdType().toLowerCase().equals("admob".toLowerCase()))
            {
                LinearLayout adContainer = findViewById(R.id.container);
                AdHelper.loadAdmobNativeAd(this, adContainer, false);
            }

            if (PrefsHelper.getAdType().toLowerCase().equals("facebook".toLowerCase()))
            {
                NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
                PrefsHelper.loadFacebookNativeAd(this, nativeAdLayout);
            }

            if (PrefsHelper.getAdType().toLowerCase().equals("both".toLowerCase())) {
                if (AppController.adCounter == AppController.adCounterStart)
                {
                    if (AppController.instance.adsEnabled)
                    {
                        LinearLayout adContainer = findViewById(R.id.container);
                        AdHelper.loadAdmobNativeAd(this, adContainer, false);
                    }
                }
                else if ((AppController.adCounter == AppController.adInterval) && (AppController.instance.adsEnabled))
                {
                    NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
                    PrefsHelper.loadFacebookNativeAd(this, nativeAdLayout);
                }
            }

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            this.drawerLayout = findViewById(R.id.drawer_layout);
            this.navigationView = findViewById(R.id.nav_view);
            // The toggle ties the drawer to the toolbar's navigation icon, and syncState sets that
            // icon to match whether the drawer is open right now.
            this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            this.drawerLayout.addDrawerListener(this.drawerToggle);
            this.drawerToggle.syncState();
            // Menu selections come to onNavigationItemSelected, which returns false for each one.
            this.navigationView.setNavigationItemSelectedListener(this);

            this.drawerOpenButton = findViewById(R.id.ivDrawerOpen);
            // A separate image button also opens the drawer, through DrawerOpenClickListener.
            this.drawerOpenButton.setOnClickListener(new DrawerOpenClickListener(this));

            this.rateUsView = findViewById(R.id.imgRateUs);
            this.feedbackView = findViewById(R.id.imgFeedback);
            this.policyView = findViewById(R.id.imgPolicy);
            this.inviteView = findViewById(R.id.imgInvite);
            // All six tiles share this class's onClick, which switches on the view id.
            this.rateUsView.setOnClickListener(this);
            this.feedbackView.setOnClickListener(this);
            this.policyView.setOnClickListener(this);
            this.inviteView.setOnClickListener(this);

            this.createVideoView = findViewById(R.id.mCreateVideoView);
            this.myAlbumView = findViewById(R.id.mMyAlbumView);
            this.createVideoView.setOnClickListener(this);
            this.myAlbumView.setOnClickListener(this);
            state = 2;

            // Cleared only here, after every tile listener exists, so onClick starts acting only
            // once this online setup has finished.
            dataLoading = false;
            findViewById(R.id.rlMoreApps).setOnClickListener(new AppListClickListener(this));
        }
        else
        {
            // Offline, the drawer, the tiles and the ads are all left unset.
            AppUtils.showNoInternetDialog(this.activity, true);
        }
    }

    /**
     * Builds an ACTION_SEND message to the address in the strEmail resource, with the subject
     * Feedback and an empty body. The message/rfc822 type limits the chooser to apps that accept
     * email, and the chooser lets the user pick the app each time.
     */
    public void sendFeedbackEmail() {
        Intent localIntent = new Intent("android.intent.action.SEND");
        localIntent.putExtra("android.intent.extra.EMAIL", new String[] {getResources().getString(R.string.strEmail) });
        localIntent.putExtra("android.intent.extra.SUBJECT", "Feedback");
        localIntent.putExtra("android.intent.extra.TEXT", "");

        localIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(localIntent, "Select Email Sending App :"));
    }

    /**
     * Writes the app icon thumbnail into the external cache, then inserts the same bitmap into
     * MediaStore and shares that content Uri along with the Play Store link text. A failed file
     * write is only printed, and the share still goes ahead from the MediaStore copy.
     */
    public final void shareApp() {
        String shareText = "Download now " + getResources().getString(R.string.app_name) + ": \n" + "https://play.google.com/store/apps/details?id=" + getPackageName();

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.appicon_thumb);
        String path = String.valueOf(getExternalCacheDir());
        File file = new File(path + "/shareimage.jpg");
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // Written as PNG; the quality value of 100 has no effect on PNG output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // insertImage uses the share text as the image title and returns a content Uri string,
        // which is parsed here.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bm, shareText, null));
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK opens the chosen share target in its own task.
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sharingIntent.setType("image/jpg");
        startActivity(Intent.createChooser(sharingIntent, "Share with"));
    }

    public final void openPrivacyPolicy() {
        try {
            // The URL comes from the privacy_policy string resource and is offered first to any
            // app that handles VIEW.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.privacy_policy))));
        } catch (ActivityNotFoundException e2) {
            // No app opens web links, so the page opens in the app's own web view.
            startActivity(new Intent(this, WebViewActivity.class).putExtra("title", "Privacy Policy").putExtra("link", getResources().getString(R.string.privacy_policy)));
        }
    }

    /**
     * Tries the Play Store web page first. Only when no app handles that http link does it fall
     * back to the market intent built above, whose flags keep the store out of history and open it
     * as a separate document task.
     */
    public final void rateApp() {
        Uri goMarket = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", goMarket);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e2) {
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // While dataLoading is true, every tile only shows a toast.
        if (!dataLoading) {
            switch (view.getId()) {
                case R.id.imgFeedback:
                    sendFeedbackEmail();
                    break;
                case R.id.imgInvite:
                    shareApp();
                    break;
                case R.id.imgPolicy:
                    openPrivacyPolicy();
                    break;
                case R.id.imgRateUs:
                    rateApp();
                    break;
                case R.id.mCreateVideoView:
                    // Opening the category list needs both a live connection and non-empty stored
                    // JSON. Empty data gets a wait toast; no connection brings up the no-internet
                    // dialog.
                    if (AppUtils.isOnline()) {
                        if (!PrefsHelper.getJsonData().equals("")) {
                            startActivity(new Intent(this, CategoryVideoListActivity.class));
                            break;
                        } else {
                            Toast.makeText(activity, "Wait until data load!!!", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    } else {
                        AppUtils.showNoInternetDialog(activity, true);
                        break;
                    }
                case R.id.mMyAlbumView:
                    // My Album opens without any connection or data check.
                    startActivity(new Intent(this, MyCreationActivity.class));
                    break;
            }
        } else {
            Toast.makeText(activity, "Please wait. Data loading...", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Returns false for every item, so no drawer item is marked as selected and no action is taken
     * here.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }
}
