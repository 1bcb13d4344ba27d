/*
 * Robolectric tests of the app's start-up, which launch SplashActivity and then check what the
 * launch leaves behind in static lists, preferences and files. SplashActivity, AppController and
 * AppUtils keep this state in static fields that outlive a single test, so reset clears them
 * before each test; otherwise counts such as 2 ad entries or 3 categories could pass on the
 * previous test's data. The first test follows the whole online path and its timing. The second
 * covers the offline path. The third shows how partial, unreadable and error replies leave stored
 * data alone.
 */
package com.elvaZa.musically.mbitVideoMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.common.prefs.PrefsHelper;
import app.config.AppUtils;
import app.media.helpers.AppListHandler;
import app.sticker.network.ApiClient;
import app.sticker.network.AppCheckService;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
    @BeforeClass
    public static void server() throws Exception
    {
        // Called once for the class, before any activity starts; the returned value is ignored
        // here, while ListsTest uses it to build a missing-file address.
        AppHost.serverUrl();
    }

    @Before
    public void reset()
    {
        // The dialog is a static that survives between tests, and nulling it lets the offline test
        // assert that no loading dialog was ever made.
        AppUtils.progressDialog = null;
        SplashActivity.categories.clear();
        AppController.frameItems.clear();
        AppController.stickerItems.clear();
        AppController.imageItems.clear();
        // Emptying these lists makes the later waits on size()==2 and size()==3 depend on this
        // test's replies only.
        AppController.primaryAdQueue.clear();
    }

    /** The launch stores the app list and settings, opens StartActivity 1 s later, and the config is stored. */
    @Test
    public void launchStoresSettingsAndConfigAndOpensHome() throws Exception
    {
        // Granted before setup, because the launch writes watermark.png and the .Temp images
        // checked below.
        AppHost.grantStorage();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loading dialog is already showing when setup returns, before any reply has been
        // handled.
        assertTrue(AppUtils.progressDialog.isShowing());
        // The app-list reply fills two primary entries and one secondary entry; the test waits for
        // the primary count because the entries arrive after setup.
        AppHost.idleUntil(() -> AppController.primaryAdQueue.size() == 2);
        assertEquals("Photo Frames", AppController.primaryAdQueue.get(0).name);
        assertEquals(1, AppController.secondaryAdQueue.size());
        assertEquals("top", AppController.secondaryAdQueue.get(0).label);
        // Some settings are read straight from the preferences by key, and the ad type through its
        // getter, so both storage paths are covered.
        assertTrue(PrefsHelper.prefs.getString("MoreApp", "").endsWith("/more.html"));
        assertEquals("1", PrefsHelper.prefs.getString("RateUsApp", ""));
        assertEquals("admob", PrefsHelper.getAdType());
        assertTrue(PrefsHelper.prefs.getString("FBRewardId", "").startsWith("VID_HD_16_9"));
        // the home screen opens only after the 1 s delay
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppHost.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The dialog shown at launch is closed by the time the home screen opens.
        assertFalse(AppUtils.progressDialog.isShowing());

        // A length above 1 tells a freshly written watermark apart from the one-byte file the
        // offline test plants.
        assertTrue(new File(splash.getFilesDir(), "watermark.png").length() > 1);
        String temp = AppUtils.getFolderPath(".Temp");
        // The three .Temp images may finish after the home screen opens, so the test waits for
        // them instead of asserting at once.
        AppHost.idleUntil(() -> new File(temp + "Frame.png").length() > 0 && new File(temp + "Sticker.png").length() > 0
                && new File(temp + "Overlay.png").length() > 0);

        // The config reply of the start went to the splash's listener; the home screen asks again.
        Robolectric.buildActivity(StartActivity.class, home).setup();
        // The config reply only fills the categories once StartActivity, built from the same
        // intent, makes its own request.
        AppHost.idleUntil(() -> SplashActivity.categories.size() == 3);
        // The stored path keeps the "%20" encoding; ListsTest shows the same category name with a
        // space.
        assertEquals("Love%20Songs", SplashActivity.categories.get(0).path);
        assertEquals(3, AppController.frameItems.size());
        assertEquals(2, AppController.stickerItems.size());
        assertEquals(2, AppController.imageItems.size());
        // The raw JSON is stored as received, with its three-entry Category array.
        assertEquals(3, new JSONObject(PrefsHelper.getJsonData()).getJSONArray("Category").length());
    }

    /** Offline: the no-internet notice, no request; the watermark and images are not made again. */
    @Test
    public void offlineLaunchShowsNoticeAndMakesNoRequest() throws Exception
    {
        AppHost.grantStorage();
        // Going offline before setup makes the launch take its no-connection path.
        AppHost.goOffline();
        File watermark = new File(AppController.instance.getFilesDir(), "watermark.png");
        // A one-byte watermark is planted; if the launch rewrote it, its length would no longer be
        // 1.
        try (FileOutputStream out = new FileOutputStream(watermark))
        {
            out.write('x');
        }
        // Marks the app as already opened, stored as the string "true".
        PrefsHelper.getPrefs().edit().putString("isAppOpenFirstTime", "true").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The loading dialog is never created, because no request starts.
        assertNull(AppUtils.progressDialog);
        // The service's static listener is still AppController.instance, so the splash did not
        // take it over for a request.
        assertEquals(AppController.instance, AppCheckService.listener);
        assertEquals(1, Files.readAllBytes(watermark.toPath()).length);
        // No Frame.png in .Temp shows the images were not fetched again.
        assertFalse(new File(AppUtils.getFolderPath(".Temp") + "Frame.png").exists());
    }

    /** Config without "Image": earlier lists kept; settings without "currentapp": stored ones kept,
     *  home opens, as after an unreadable or error reply; an error reply reaches onError. */
    @Test
    public void partialAndFailedRepliesKeepStoredData()
    {
        // The reply has Frame and Sticker lists, an empty Category and no "Image" key.
        JsonObject partial = JsonParser.parseString("{\"ParticleNew\":{\"Frame\":[{\"name\":\"f\",\"thumbUrl\":\"t\","
                + "\"imageUrl\":\"i\"}],\"Sticker\":[{\"name\":\"s\",\"thumbUrl\":\"t\"}]},\"Category\":[]}").getAsJsonObject();
        AppController.instance.onResult(partial, "1");
        assertEquals(1, AppController.frameItems.size());
        assertEquals(1, AppController.stickerItems.size());
        // imageItems stays as reset left it, because a reply without "Image" does not touch that
        // list.
        assertTrue(AppController.imageItems.isEmpty());
        // The whole reply is stored unchanged, even with its empty Category.
        assertEquals(partial.toString(), PrefsHelper.getJsonData());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A stored MoreApp value that a reply without "currentapp" must leave in place.
        PrefsHelper.setMoreApps("stored");
        // A dialog is shown so the handler finds the state it has during a real launch.
        AppUtils.showProgressDialog(splash);
        new AppListHandler(splash).onResult(JsonParser.parseString("{\"applist\":[]}").getAsJsonObject(), "2");
        // An empty applist still leads on: the splash finishes once the home screen starts.
        AppHost.idleUntil(() -> splash.isFinishing());
        assertEquals("stored", PrefsHelper.prefs.getString("MoreApp", ""));

        // the server answers 404 with a body for a name it does not serve
        AppCheckService service = new AppCheckService();
        service.setListener(AppController.instance);
        // The name ".none" makes the server answer 404 with a body, which reaches the listener's
        // onError.
        service.fetchAppData(ApiClient.createIndexService().getAppInfo(".none"), "1");
        AppHost.idleUntil(() -> "No data found!!!".equals(ShadowToast.getTextOfLatestToast()));

        // a reply it cannot read (an app entry without its keys) still leads on to the home screen, once
        while (shadowOf(splash).getNextStartedActivity() != null) {
        }
        // Offline, the new splash makes no request of its own, so only the handler calls below can
        // start the home screen.
        AppHost.goOffline();
        SplashActivity unread = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppListHandler handler = new AppListHandler(unread);
        handler.onResult(JsonParser.parseString("{\"applist\":[{\"id\":\"1\"}]}").getAsJsonObject(), "2");
        // An unreadable reply followed by an error reply would each lead home; counting the starts
        // proves the home screen opens only once.
        handler.onError("Internal Server Error", "2");
        AppHost.idleUntil(() -> unread.isFinishing());
        int homes = 0;
        // Drains every started intent and counts only those for StartActivity.
        for (Intent started; (started = shadowOf(unread).getNextStartedActivity()) != null; ) {
            homes += StartActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, homes);
    }
}
