/*
 * Robolectric tests of the launch path from SplashActivity to StartActivity, the home screen's
 * links, drawer and exit dialog, and the ad rules in AppController. The config JSON is stored
 * through PrefsHelper and its categories are kept in the static SplashActivity.categories; tests
 * that need them wait in configLoaded. The ad tests switch test fill on per network, and noFill
 * switches it off after each test. tap empties the application's queue of started activities
 * first, so the intent it returns comes from that tap alone.
 */
package com.elvaZa.musically.mbitVideoMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MixedAdapter;

import app.common.prefs.PrefsHelper;
import app.media.video.editor.ads.AdmobInterstitial;
import app.media.video.editor.ads.FacebookInterstitial;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListMoreActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.CategoryVideoListActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.MyCreationActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest
{
    @BeforeClass
    public static void server() throws Exception
    {
        // Runs once, before the first test of the class, so whatever AppHost.serverUrl prepares is
        // in place for every test.
        AppHost.serverUrl();
    }

    @After
    public void noFill()
    {
        MobileAds.setTestFill(false);
        // Both networks go back to serving no ads, so each test opts in to the fills it needs.
        AudienceNetworkAds.setTestFill(false);
    }

    private static Intent next()
    {
        // Uses the application's queue, so starts made by any activity show up here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent tap(Activity home, int id)
    {
        // Empty body: drains starts left from earlier steps.
        while (next() != null) {
        }
        home.findViewById(id).performClick();
        AppHost.idleUntil(() -> true);
        // Null when the tap started nothing, which the offline and no-config tests assert.
        return next();
    }

    /** The config the app's start requested is stored and its categories listed, so StartActivity asks again for none. */
    private static void configLoaded()
    {
        // Both conditions are needed: stored JSON that is not empty, and a category list that is
        // not empty.
        AppHost.idleUntil(() -> !PrefsHelper.getJsonData().isEmpty() && !SplashActivity.categories.isEmpty());
    }

    /** From the launch, the home screen's tiles, links, drawer and back. */
    @Test
    public void homeOpensEachDestination()
    {
        // A fresh process: no categories yet, so the home screen loads the config itself.
        SplashActivity.categories.clear();
        // Storage is granted first; without it the splash starts PermissionsActivity, as
        // permissionDenialDoesNotStart shows.
        AppHost.grantStorage();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] start = new Intent[1];
        AppHost.idleUntil(() -> (start[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Home is built from the intent the splash started, so it sees the splash's extras.
        StartActivity home = Robolectric.buildActivity(StartActivity.class, start[0]).setup().get();
        assertEquals("1.10", ((TextView) home.findViewById(R.id.tv_version)).getText().toString());
        assertFalse(home.isFinishing());
        configLoaded();

        assertEquals(CategoryVideoListActivity.class.getName(), tap(home, R.id.mCreateVideoView).getComponent().getClassName());
        assertEquals(MyCreationActivity.class.getName(), tap(home, R.id.mMyAlbumView).getComponent().getClassName());
        assertEquals(AppListMoreActivity.class.getName(), tap(home, R.id.rlMoreApps).getComponent().getClassName());
        // Feedback and invite start choosers; the real intent is inside EXTRA_INTENT.
        Intent mail = tap(home, R.id.imgFeedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.strEmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent share = tap(home, R.id.imgInvite).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
        assertEquals(home.getString(R.string.privacy_policy), tap(home, R.id.imgPolicy).getDataString());
        // With unchecked activities, rate first opens the web store link.
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(), tap(home, R.id.imgRateUs).getDataString());
        assertEquals(Intent.ACTION_VIEW, tap(home, R.id.ivFlipIPL).getAction());
        // No app takes the web link: rate falls back to the market link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String market = "market://details?id=" + home.getPackageName();
        AppHost.viewer(market);
        assertEquals(Uri.parse(market), tap(home, R.id.imgRateUs).getData());
        // Checking is turned off again so later taps are not affected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        tap(home, R.id.ivDrawerOpen);
        // The drawer slides as it is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        AppHost.idleUntil(() ->
        {
            home.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        Dialog before = ShadowDialog.getLatestDialog();
        home.onBackPressed();
        AppHost.idleUntil(() ->
        {
            home.getWindow().getDecorView().draw(canvas);
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // Back closes the drawer and shows no dialog, so the latest dialog is the one from before.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** Create Video opens the list only once the config JSON is stored, and offline shows the no-internet dialog. */
    @Test
    public void createVideoWaitsForConfigAndConnection()
    {
        configLoaded();
        // Emptying the stored JSON makes Create Video refuse with a toast.
        PrefsHelper.setJsonData("");
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(tap(home, R.id.mCreateVideoView));
        assertEquals("Wait until data load!!!", ShadowToast.getTextOfLatestToast());

        AppHost.goOffline();
        // Once offline, the same tap shows the no-internet dialog instead.
        assertNull(tap(home, R.id.mCreateVideoView));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Offline the home screen shows the no-internet dialog and refuses taps with the wait toast. */
    @Test
    public void offlineHomeRefusesTaps()
    {
        AppHost.goOffline();
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // onClick is called directly because the no-internet dialog is in front; the toast differs
        // from the empty-config one.
        home.onClick(home.findViewById(R.id.mCreateVideoView));
        assertEquals("Please wait. Data loading...", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    /** Back shows the exit dialog with a native ad of the stored network; No stays, Yes closes the app. The home's own row takes one too. */
    @Test
    public void exitDialogWithNativeAd()
    {
        // The stored AdsType decides which native ad the exit dialog loads.
        PrefsHelper.getPrefs().edit().putString("AdsType", "AdMob").commit();
        MobileAds.setTestFill(true);
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The home screen's own native ad must reach its container before the test goes on.
        AppHost.idleUntil(() -> ((ViewGroup) home.findViewById(R.id.container)).getChildCount() > 0);

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        AppHost.idleUntil(() -> ((ViewGroup) exit.findViewById(R.id.native_banner)).getChildCount() > 0);
        exit.findViewById(R.id.btnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        // Switching the stored type to facebook makes the next exit dialog use the other
        // container.
        PrefsHelper.getPrefs().edit().putString("AdsType", "facebook").commit();
        AudienceNetworkAds.setTestFill(true);
        home.onBackPressed();
        Dialog facebookExit = ShadowDialog.getLatestDialog();
        AppHost.idleUntil(() -> ((ViewGroup) facebookExit.findViewById(R.id.native_ad_container)).getChildCount() > 0);
        facebookExit.findViewById(R.id.btnYes).performClick();
        assertTrue(home.isFinishing());
    }

    /** The fifth row of a song list is an ad row; it takes the native ad the stand-in gives. */
    @Test
    public void songListAdRowTakesNativeAd() throws Exception
    {
        configLoaded();
        JSONObject config = new JSONObject(PrefsHelper.getJsonData());
        JSONObject songs = config.getJSONObject("Ringtone");
        for (Iterator<String> names = songs.keys(); names.hasNext(); ) {
            JSONArray list = songs.getJSONArray(names.next());
            // Each Ringtone list is padded to at least six entries by repeating its first, so that
            // row 4 exists; an empty list makes get(0) throw JSONException.
            while (list.length() < 6) {
                list.put(list.get(0));
            }
        }
        PrefsHelper.setJsonData(config.toString());
        storeAdType("admob", 0);
        MobileAds.setTestFill(true);
        RecyclerView rows = Robolectric.buildActivity(CategoryVideoListActivity.class).setup().get().findViewById(R.id.rvMp3);
        rows.scrollToPosition(4);
        AppHost.idleUntil(() -> rows.findViewHolderForAdapterPosition(4) != null);
        // The cast fails unless position 4 is bound as an ad row.
        MixedAdapter.AdHolder ad = (MixedAdapter.AdHolder) rows.findViewHolderForAdapterPosition(4);
        AppHost.idleUntil(() -> ad.adContainer.getChildCount() > 0);
    }

    /** Which interstitial a trigger showed: each stand-in ad is loaded first, and a shown one is used up. */
    private static String trigger(Activity activity, boolean showOnly)
    {
        AdmobInterstitial admob = AdmobInterstitial.getInstance(activity);
        FacebookInterstitial facebook = FacebookInterstitial.getInstance(activity);
        // Waits until both interstitials are loaded, so a missing show means the rules chose not
        // to show, not that an ad was absent.
        AppHost.idleUntil(() -> admob.interstitialAd != null && facebook.interstitialAd.isAdLoaded());
        // The references are taken before the trigger, so the check looks at the ads that were
        // loaded then.
        com.google.android.gms.ads.interstitial.InterstitialAd admobAd = admob.interstitialAd;
        com.facebook.ads.InterstitialAd facebookAd = facebook.interstitialAd;
        if (showOnly) {
            AppController.showAd(activity);
        } else {
            AppController.onAdTriggered(activity);
        }
        // AdMob counts as shown once a full-screen callback has been set, Facebook once its ad is
        // no longer loaded; the result is "" if neither is shown and "admobfacebook" if both are.
        return (admobAd.getFullScreenContentCallback() != null ? "admob" : "") + (facebookAd.isAdLoaded() ? "" : "facebook");
    }

    private static void storeAdType(String adType, int counter)
    {
        PrefsHelper.getPrefs().edit().putString("AdsType", adType).commit();
        // adCounter is static, so each case sets it explicitly.
        AppController.adCounter = counter;
    }

    /** The stored ad type picks the network; the counter moves 0 -> 1 -> 0 and "both" alternates. */
    @Test
    public void adTriggerFollowsTypeAndCounter()
    {
        MobileAds.setTestFill(true);
        AudienceNetworkAds.setTestFill(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        storeAdType("admob", 0);
        // With admob, both calls show an ad, while the counter goes 0 to 1 and back to 0.
        assertEquals("admob", trigger(activity, false));
        assertEquals(1, AppController.adCounter.intValue());
        assertEquals("admob", trigger(activity, false));
        assertEquals(0, AppController.adCounter.intValue());

        // Upper case still picks Facebook, so the match on the type ignores case.
        storeAdType("FACEBOOK", 0);
        assertEquals("facebook", trigger(activity, false));
        assertEquals("facebook", trigger(activity, false));
        assertEquals(0, AppController.adCounter.intValue());

        storeAdType("Both", 0);
        // With "Both", successive triggers alternate, AdMob first.
        assertEquals("admob", trigger(activity, false));
        assertEquals("facebook", trigger(activity, false));
        assertEquals(0, AppController.adCounter.intValue());
        storeAdType("both", 1);
        // showAd shows an ad without moving the counter: it stays 1.
        assertEquals("facebook", trigger(activity, true));
        assertEquals(1, AppController.adCounter.intValue());

        storeAdType("both", 2);
        // With the counter at 2 nothing is shown, and the trigger only advances the counter to 3.
        assertEquals("", trigger(activity, false));
        assertEquals(3, AppController.adCounter.intValue());

        // With ads disabled on the app instance, nothing is shown and the counter stays 0.
        AppController.instance.adsEnabled = false;
        storeAdType("admob", 0);
        assertEquals("", trigger(activity, false));
        assertEquals(0, AppController.adCounter.intValue());
    }

    /** A denied storage permission does not run the launch (onGranted). */
    @Test
    public void permissionDenialDoesNotStart()
    {
        // Storage is not granted here, so the splash asks for it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        permissions.onRequestPermissionsResult(shadowOf(permissions).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppHost.idleUntil(() -> true);
        assertTrue(permissions.isFinishing());
        // onGranted would have stored isAppOpenFirstTime; the missing key shows the launch did not
        // run.
        assertFalse(PrefsHelper.getPrefs().contains("isAppOpenFirstTime"));
    }

    /** A stopped screen sets an alarm a day ahead that opens SplashActivity; a started one cancels it. */
    @Test
    public void alarmSetOnStopCancelledOnStart()
    {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ActivityController<StartActivity> home = Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        home.pause().stop();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm must fire within a minute of one day from now.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - AlarmManager.INTERVAL_DAY) < 60000);
        assertEquals(SplashActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        home.start();
        // Starting the screen again must remove the alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
