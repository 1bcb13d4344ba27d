/*
 * Robolectric tests of the screens that play what the app made or downloaded: MyCreationActivity
 * and VideoPlayerActivity over the folder named by the app_name string, RingtoneCreationActivity
 * and RingtonePlayerActivity over the Ringtone folder, and WebViewActivity. Files are created
 * empty with touch, since the list screens go by file names. The ringtone player's duration comes
 * from media info registered with ShadowMediaPlayer for that path. AppUtils.progressDialog is
 * static, so it is cleared before each test. The rating test relies on PrefsHelper's rate count
 * carrying over between its own player screens. MediaStoreStandIn is registered under the "media"
 * authority so that setting a ringtone has a store that records the insert.
 */
package com.elvaZa.musically.mbitVideoMaster;

import static com.elvaZa.musically.mbitVideoMaster.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.prefs.PrefsHelper;
import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.activity.MyCreationActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.RingtoneCreationActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.RingtonePlayerActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoPlayerActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My creations, the video player, the ringtone list and player, the web page. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest
{
    @BeforeClass
    public static void server() throws Exception
    {
        AppHost.serverUrl();
    }

    @Before
    public void reset()
    {
        AppUtils.progressDialog = null;
        AppHost.grantStorage();
    }

    private static Application app()
    {
        return RuntimeEnvironment.getApplication();
    }

    private static String videos()
    {
        // The creations folder is named by the app_name string resource.
        return AppUtils.getFolderPath(app().getString(R.string.app_name));
    }

    /**
     * Creates the parent folders first, so nested names such as "old/Chime.mp3" work. It then
     * makes an empty file and returns its path.
     */
    private static String touch(String folder, String name) throws Exception
    {
        File file = new File(folder + name);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file.getPath();
    }

    private static Intent next(Activity activity)
    {
        // Takes the next started intent and consumes it, so each call sees a newer start or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Names ending in mp4 or MP4 after the ad cell, titled without extension; a tap plays. */
    @Test
    public void myCreationsListsTheMp4sAndPlaysTheTappedOne() throws Exception
    {
        MyCreationActivity empty = start(MyCreationActivity.class);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        // Three case variants of mp4 and one mp3; only "mp4" and "MP4" are listed, so "b.Mp4" and
        // "c.mp3" drop out.
        for (String name : new String[] {"a.mp4", "Trip.final.MP4", "b.Mp4", "c.mp3"}) {
            touch(videos(), name);
        }
        MyCreationActivity screen = start(MyCreationActivity.class);
        List<String> names = new ArrayList<>();
        screen.creations.forEach(entry -> names.add(entry.key));
        // The index is taken before the ad cell is removed from names, so it stays an adapter
        // position.
        int trip = names.indexOf("Trip.final");
        // The first entry is the ad cell, keyed "extra added".
        assertEquals("extra added", names.remove(0));
        // Sorted because the folder listing order is not fixed.
        names.sort(null);
        assertEquals(Arrays.asList("Trip.final", "a"), names);
        screen.recyclerView.findViewHolderForAdapterPosition(trip).itemView.findViewById(R.id.llMain).performClick();
        Intent play = next(screen);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Only the last extension is cut from the title: "Trip.final.MP4" gives "Trip.final",
        // while the full path is passed on.
        assertEquals(videos() + "Trip.final.MP4", play.getStringExtra("videoPath"));
    }

    /** Plays, a tap pauses and plays, shares to an installed app or a chooser, home goes to the start. */
    @Test
    public void videoPlayerPlaysTogglesSharesAndGoesHome() throws Exception
    {
        String path = touch(videos(), "Trip.mp4");
        VideoPlayerActivity screen = start(VideoPlayerActivity.class, "videoPath", path);
        // The loading dialog closes once the video is set up, and playback has started by then.
        AppHost.idleUntil(() -> !AppUtils.progressDialog.isShowing());
        assertEquals(path, shadowOf(screen.videoView.getVideoView()).getVideoURIString());
        assertTrue(screen.videoView.isPlaying());
        assertEquals(View.INVISIBLE, screen.playButton.getVisibility());
        tap(screen.videoView);
        assertFalse(screen.videoView.isPlaying());
        assertEquals(View.VISIBLE, screen.playButton.getVisibility());
        tap(screen.videoView);
        assertTrue(screen.videoView.isPlaying());

        screen.findViewById(R.id.imgOther).performClick();
        Intent chooser = next(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The video goes as a content link the receiver may read.
        Uri file = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", file.getScheme());
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening and closing a stream proves the content link resolves for a reader.
        app().getContentResolver().openInputStream(file).close();
        // The share text ends with the store details link for this package.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + screen.getPackageName()));

        // A missing share target gives its toast and starts nothing.
        shadowOf(app()).checkActivities(true);
        int[] ids = {R.id.imgWhatsapp, R.id.imgInstagram, R.id.imgFacebook};
        String[] toasts = {"Whatsapp not installed.", "Instagram not installed.", "Facebook not installed."};
        for (int i = 0; i < ids.length; i++) {
            screen.findViewById(ids[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(next(screen));
        }
        // After installing an app that takes shared videos, its button sends the same content link
        // straight to that package.
        install("com.whatsapp");
        screen.findViewById(R.id.imgWhatsapp).performClick();
        Intent whatsapp = next(screen);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(file, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.tvHome).performClick();
        Intent home = next(screen);
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries exactly these two flags, which clear the task before
        // StartActivity opens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    /** Leaving within the loading second closes the dialog and leaves nothing pending. */
    @Test
    public void videoPlayerLeftWithinASecond() throws Exception
    {
        Intent open = new Intent(app(), VideoPlayerActivity.class).putExtra("videoPath", touch(videos(), "Trip.mp4"));
        // The screen is destroyed right after setup, inside the one-second loading delay.
        Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().pause().stop().destroy();
        assertFalse(AppUtils.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // A next scheduled time of zero means no delayed task is left on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private static void tap(View view)
    {
        // A down at time 0 and an up at 50 ms at the same point make a tap; idling afterwards runs
        // whatever the tap posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An installed app that takes shared videos. */
    private static void install(String pkg)
    {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ComponentName share = new ComponentName(pkg, pkg + ".Share");
        pm.addActivityIfNotPresent(share);
        IntentFilter filter = IntentFilter.create(Intent.ACTION_SEND, "video/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(share, filter);
    }

    private static VideoPlayerActivity back()
    {
        // Each call starts a fresh player and presses back; the count lives in PrefsHelper and
        // carries from one call to the next.
        VideoPlayerActivity screen = start(VideoPlayerActivity.class, "videoPath", videos() + "Trip.mp4");
        screen.findViewById(R.id.tvBack).performClick();
        return screen;
    }

    /** Back counts 1, 2, 3, asks at 3; cancel leaves and counts from 1; rating ends the asking. */
    @Test
    public void videoPlayerAsksForRatingEveryThirdBackUntilRated()
    {
        // The first two backs leave counts 2 and 3 and close the screen; the third back finds 3
        // and asks instead.
        for (int count : new int[] {2, 3}) {
            assertTrue(back().isFinishing());
            assertEquals(count, PrefsHelper.getRateCount());
        }
        VideoPlayerActivity asking = back();
        assertFalse(asking.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(asking.isFinishing());
        // Cancel closes the dialog and the screen and sets the count to 1, so two more backs bring
        // it to 3 again.
        assertEquals(1, PrefsHelper.getRateCount());
        back();
        back();
        VideoPlayerActivity rating = back();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRateUs).performClick();
        // Rating opens the market details page for this package.
        assertEquals("market://details?id=" + rating.getPackageName(), next(rating).getDataString());
        assertTrue(back().isFinishing());
        // After rating, back closes at once and the count stays at 1, so the asking has stopped.
        assertEquals(1, PrefsHelper.getRateCount());
    }

    /** The Ringtone folder's mp3s are listed (else the empty view); a failed download frees the list; a downloaded one
     *  opens the player. */
    @Test
    public void ringtonesListsTheMp3sAndOpensTheDownloadedOne() throws Exception
    {
        // With no mp3s yet, the ringtone list shows its empty view.
        assertEquals(View.VISIBLE, start(RingtoneCreationActivity.class).emptyView.getVisibility());
        String folder = AppUtils.getFolderPath("Ringtone");
        String path = touch(folder, "Bell.mp3");
        touch(folder, "old/Chime.mp3");
        RingtoneCreationActivity screen = start(RingtoneCreationActivity.class);
        List<String> names = new ArrayList<>();
        // Each entry's imagePath holds the file name without ".mp3", and the order is sorted only
        // for the comparison.
        screen.ringtones.forEach(entry -> names.add(entry.imagePath));
        int bell = names.indexOf("Bell");
        int chime = names.indexOf("Chime");
        names.sort(null);
        assertEquals(Arrays.asList("Bell", "Chime"), names);
        // Chime's mp3 is not where its row looks: its download fails and frees the list again
        screen.recyclerView.findViewHolderForAdapterPosition(chime).itemView.findViewById(R.id.llMain).performClick();
        AppHost.idleUntil(() -> !screen.adapter.isDownloading);
        // After the failed download, Chime's row shows its download icon again.
        AppHost.idleUntil(() -> screen.recyclerView.findViewHolderForAdapterPosition(chime).itemView.findViewById(R.id.imgDownload).isShown());
        // Bell's file exists, so its use button opens the player with its full path.
        screen.recyclerView.findViewHolderForAdapterPosition(bell).itemView.findViewById(R.id.imgUse).performClick();
        Intent play = next(screen);
        assertEquals(RingtonePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("ringtonePath"));
    }

    /** The write-settings right as Settings.System.canWrite reads it. */
    private static void setWriteSettingsMode(Activity activity, int mode)
    {
        // Sets the write-settings app op for this app's own uid and package, which
        // Settings.System.canWrite then reports.
        shadowOf(activity.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
    }

    /** Plays looping, times mm:ss, seeks; sets the ringtone once allowed. */
    @Test
    public void ringtonePlayerPlaysSeeksAndSetsTheRingtone() throws Exception
    {
        String path = touch(AppUtils.getFolderPath("Ringtone"), "Bell.mp3");
        // Registers a duration of 75000 ms, which the player shows as "01:15".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(75000, 0));
        RingtonePlayerActivity screen = start(RingtonePlayerActivity.class, "ringtonePath", path);
        // prepare() inside create() still posts the prepared event, so the listener set after it runs.
        assertTrue(screen.mediaPlayer.isPlaying());
        assertTrue(screen.mediaPlayer.isLooping());
        assertEquals("01:15", screen.totalTimeView.getText().toString());
        // A user seek to 62000 ms shows "01:02"; progress is then checked with at least, since
        // playback goes on.
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onProgressChanged(screen.seekBar, 62000, true);
        AppHost.idleUntil(() -> screen.currentTimeView.getText().toString().equals("01:02"));
        assertTrue(screen.seekBar.getProgress() >= 62000);

        // With the right refused, the button opens the manage-write-settings page for this
        // package.
        setWriteSettingsMode(screen, AppOpsManager.MODE_ERRORED);
        screen.setRingtoneButton.performClick();
        Intent intent = next(screen);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:" + screen.getPackageName(), intent.getDataString());

        // The provider is registered under the "media" authority before the ringtone is set, so
        // the insert lands in its rows.
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        setWriteSettingsMode(screen, AppOpsManager.MODE_ALLOWED);
        screen.setRingtoneButton.performClick();
        assertEquals("Ringtone set successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, media.rows.size());
        assertEquals(screen.ringtonePath, media.rows.get(0).getAsString("_data"));
        assertTrue(media.rows.get(0).getAsBoolean("is_ringtone"));
        // The stored ringtone is the media Uri for the path plus "/1", the id the provider's first
        // insert returns.
        assertEquals(MediaStore.Audio.Media.getContentUriForPath(screen.ringtonePath) + "/1",
                Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE));
    }

    /** The device's media store, empty before (Robolectric's own refuses a delete by path). */
    public static class MediaStoreStandIn extends ContentProvider
    {
        /**
         * Inserted values, kept in insert order.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate()
        {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values)
        {
            rows.add(values);
            // The id is the row count after adding, so the first insert gets 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public int delete(Uri uri, String where, String[] args)
        {
            // Reports that nothing was deleted, so the insert that follows always meets an empty
            // store.
            return 0;
        }

        @Override
        public String getType(Uri uri)
        {
            return "audio/mpeg";
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order)
        {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args)
        {
            return 0;
        }
    }

    /** Loads the link under the title, dialog until 100; back steps back, then closes. */
    @Test
    public void webPageLoadsTheLinkAndStepsBack()
    {
        WebViewActivity screen = start(WebViewActivity.class, "title", "Privacy Policy", "link", "https://example.com/privacy");
        assertEquals("Privacy Policy", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        ShadowWebView web = shadowOf(screen.webView);
        assertEquals("https://example.com/privacy", web.getLastLoadedUrl());
        // The dialog shows while progress is below 100 and closes at 100.
        web.getWebChromeClient().onProgressChanged(screen.webView, 40);
        assertTrue(AppUtils.progressDialog.isShowing());
        web.getWebChromeClient().onProgressChanged(screen.webView, 100);
        assertFalse(AppUtils.progressDialog.isShowing());

        // The pages the user went through, as the page history records them.
        web.pushEntryToHistory("https://example.com/privacy");
        web.pushEntryToHistory("https://example.com/terms");
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals("https://example.com/privacy", screen.webView.getUrl());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
