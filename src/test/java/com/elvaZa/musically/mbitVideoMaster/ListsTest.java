/*
 * Robolectric tests of the list screens: song categories and songs, the music, frame and sticker
 * pickers, and the path from a downloaded song through the image picker and cropper to
 * VideoPreviewActivity. Before each test, config waits until AppController's own config request
 * has stored JSON in PrefsHelper and keeps a copy in json. Tests that need other data parse that
 * copy, edit it and write it back with setJsonData before starting a screen, because the screens
 * read the stored JSON when they load. Rows are reached through row, which waits for a
 * RecyclerView to bind a position. Song file paths come from song, built the way the screens name
 * a downloaded mp3.
 */
package com.elvaZa.musically.mbitVideoMaster;

import static com.elvaZa.musically.mbitVideoMaster.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryAdapter;
import adapters.FrameAdapter;
import adapters.MixedAdapter;
import adapters.MusicAdapter;
import adapters.StickerAdapter;
import app.common.prefs.PrefsHelper;
import app.config.AppUtils;
import app.sticker.model.MediaInfo;

import com.elvaZa.musically.mbitVideoMaster.activity.AddFrameActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.AddMusicActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.AddStickerActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.CategoryVideoListActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoListActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Song lists, downloads, picker and cropper, music, frames, stickers. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest
{
    /**
     * Relative path to the files the server hands out; tests compare downloaded file lengths with
     * these.
     */
    private static final String MEDIA = "stubs/contentserver/data/media/";
    /**
     * The config as stored before each test; tests edit a parsed copy and can write this text back
     * to restore it.
     */
    private String json;

    @BeforeClass
    public static void server() throws Exception
    {
        AppHost.serverUrl();
    }

    /** The config as the app gets it: AppController's own request. */
    @Before
    public void config()
    {
        AppHost.grantStorage();
        AppUtils.progressDialog = null;
        // songPath is a static set when a downloaded song is tapped, so it is cleared here to
        // prove the tap sets it.
        SplashActivity.songPath = null;
        // Nothing here starts a request; the wait relies on AppController's own config fetch,
        // which the app starts on its own.
        AppHost.idleUntil(() -> !PrefsHelper.getJsonData().isEmpty());
        json = PrefsHelper.getJsonData();
    }

    /**
     * The unchecked cast lets the caller's variable type choose the holder class; a wrong type
     * fails only where the result is assigned. The wait is needed because rows are bound only
     * after layout.
     */
    private static <H extends RecyclerView.ViewHolder> H row(Activity activity, int listId, int position)
    {
        RecyclerView list = activity.findViewById(listId);
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (H) list.findViewHolderForAdapterPosition(position);
    }

    private static String song(String name)
    {
        // The folder comes from the "Ringtone" path and "%20" becomes a space, so
        // "Sweet%20Morning" gives Ringtone folder + "Sweet Morning.mp3".
        return AppUtils.getFolderPath("Ringtone") + name.replaceAll("%20", " ") + ".mp3";
    }

    /** Categories and the first one's songs; a category tap opens its list ("%20" as a space). */
    @Test
    public void songListsShowCategoriesAndOpenOne()
    {
        CategoryVideoListActivity songLists = start(CategoryVideoListActivity.class);
        // Three categories from the config, and the first category's three songs already shown in
        // the mp3 list.
        assertEquals(3, songLists.categoryAdapter.getItemCount());
        assertEquals(3, songLists.mp3Adapter.getItemCount());
        CategoryAdapter.CategoryViewHolder love = row(songLists, R.id.rvCategory, 0);
        assertEquals("Love Songs", love.nameText.getText().toString());
        love.container.performClick();
        Intent open = shadowOf(songLists).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        // The category passed on is the decoded name, with a space and not "%20".
        assertEquals("Love Songs", open.getStringExtra("category"));
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        assertEquals(3, list.songAdapter.getItemCount());
    }

    /** An unknown category shows the empty view; refresh reloads. */
    @Test
    public void missingCategoryShowsEmptyViewAndRefreshReloads() throws Exception
    {
        JSONObject config = new JSONObject(json);
        // Removing "Love Songs", the first category, leaves the song list, the category list and
        // the music screen with nothing to show.
        config.getJSONObject("Ringtone").remove("Love Songs");
        PrefsHelper.setJsonData(config.toString());
        CategoryVideoListActivity songLists = start(CategoryVideoListActivity.class);
        VideoListActivity list = start(VideoListActivity.class, "category", "Love Songs");
        AddMusicActivity music = start(AddMusicActivity.class);
        assertEquals(View.VISIBLE, songLists.emptyView.getVisibility());
        assertEquals(View.VISIBLE, list.noDataView.getVisibility());
        assertEquals(View.VISIBLE, music.noDataLayout.getVisibility());
        // The full config is restored before the refresh taps, so each refresh must read the
        // stored JSON again and not a cached copy.
        PrefsHelper.setJsonData(json);
        for (View refresh : new View[] {songLists.refreshButton, list.refreshButton, music.refreshButton}) {
            refresh.performClick();
        }
        assertEquals(View.GONE, songLists.emptyView.getVisibility());
        assertEquals(3, songLists.mp3Adapter.getItemCount());
        assertEquals(3, list.songAdapter.getItemCount());
        assertEquals(3, music.musicAdapter.getItemCount());
    }

    /** With no stored data the song list closes its loading dialog and shows the empty view. */
    @Test
    public void songListWithoutDataClosesItsDialog()
    {
        // With no stored config, the list creates its loading dialog and must dismiss it. The
        // assertion below calls isShowing on the dialog, so it fails if the dialog was never made.
        PrefsHelper.setJsonData("");
        VideoListActivity list = start(VideoListActivity.class, "category", "Love Songs");
        assertFalse(AppUtils.progressDialog.isShowing());
        assertEquals(View.VISIBLE, list.noDataView.getVisibility());
    }

    /** One download at a time, mp3, percent, play -> picker (27) -> crop 9:16 (203) -> preview. */
    @Test
    public void songDownloadThenPickerCropperAndPreview()
    {
        CategoryVideoListActivity songLists = start(CategoryVideoListActivity.class);
        MixedAdapter.MixedItemHolder first = row(songLists, R.id.rvMp3, 0);
        MixedAdapter.MixedItemHolder second = row(songLists, R.id.rvMp3, 1);
        String path = song(songLists.videos.get(0).name);
        first.downloadLayout.performClick();
        // The second tap comes while the first download is still running, so it gets the toast and
        // starts nothing, which the missing second file confirms later.
        second.downloadLayout.performClick();
        assertEquals("Please wait until another download is complete.", ShadowToast.getTextOfLatestToast());
        AppHost.idleUntil(() -> !songLists.mp3Adapter.isDownloading);
        assertEquals("100%", first.percentText.getText().toString());
        // The row is looked up again because the holder held in first may be rebound when the
        // download ends.
        AppHost.idleUntil(() -> ((MixedAdapter.MixedItemHolder) row(songLists, R.id.rvMp3, 0)).playIcon.getVisibility() == View.VISIBLE);
        // More than 4000 bytes shows a real mp3 body was written, not an empty file.
        assertTrue(new File(path).length() > 4000);
        assertFalse(new File(song(songLists.videos.get(1).name)).exists());

        ShadowActivity screen = shadowOf(songLists);
        // Tapping a downloaded row records its path in songPath and asks for an image with request
        // code 27.
        row(songLists, R.id.rvMp3, 0).itemView.performClick();
        assertEquals(path, SplashActivity.songPath);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(27, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker's result is fed back as image_1.jpg, which leads on to the cropper.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(MEDIA + "image_1.jpg"))));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // The cropper is built from its own intent, and its result code and intent are then handed
        // back to the song list.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        screen.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Intent preview = screen.getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Bitmap image = BitmapFactory.decodeFile(preview.getStringExtra("image"));
        // 72 by 128 is the 9:16 crop: 72 / 128 = 0.5625 = 9 / 16.
        assertEquals(72, image.getWidth());
        assertEquals(128, image.getHeight());
        assertEquals(path, preview.getStringExtra("song"));
        int effect = Integer.parseInt(preview.getStringExtra("effect"));
        // The effect is chosen at random, so only its range 0 to 44 is checked.
        assertTrue(effect >= 0 && effect < 45);
        // No frame was chosen, so "None" is passed on, while sticker and overlay point to the
        // .Temp files the launch made.
        assertEquals("None", preview.getStringExtra("frame"));
        assertEquals(AppUtils.getFolderPath(".Temp") + "Sticker.png", preview.getStringExtra("sticker"));
        assertEquals(AppUtils.getFolderPath(".Temp") + "Overlay.png", preview.getStringExtra("overlay"));
        assertTrue(preview.hasExtra("watermarkPath"));
    }

    /** The holder scrolled on to another track meanwhile: the finished download marks its own row only. */
    @Test
    public void finishedSongDownloadMarksItsOwnRow()
    {
        CategoryVideoListActivity songLists = start(CategoryVideoListActivity.class);
        MixedAdapter.MixedItemHolder first = row(songLists, R.id.rvMp3, 0);
        first.downloadLayout.performClick();
        for (int i = 0; i < 40; i++) {
            // Forty copies of the second song make the list long enough to scroll the first holder
            // off screen.
            songLists.videos.add(songLists.videos.get(1));
        }
        // The new items start at position 3, after the three songs from the config.
        songLists.mp3Adapter.notifyItemRangeInserted(3, 40);
        RecyclerView list = songLists.findViewById(R.id.rvMp3);
        // scrolled as a user does, before the download's end reaches the main thread
        for (int i = 0; i < 100 && first.getAdapterPosition() <= 0; i++) {
            list.scrollBy(0, 100);
        }
        // This holds before the download ends, so the end of the download meets a holder that now
        // shows another track.
        assertTrue(first.getAdapterPosition() > 0);
        AppHost.idleUntil(() -> !songLists.mp3Adapter.isDownloading);
        // The rebound holder keeps its download state; the finished download does not mark it as
        // played.
        assertEquals(View.GONE, first.playIcon.getVisibility());
        assertEquals(View.VISIBLE, first.downloadLayout.getVisibility());
        list.scrollToPosition(0);
        // Position 0, bound again, shows play for the song that was actually downloaded.
        assertEquals(View.VISIBLE, ((MixedAdapter.MixedItemHolder) row(songLists, R.id.rvMp3, 0)).playIcon.getVisibility());
    }

    /** A failed download (404) frees the list: the row offers the download again, and another one starts. */
    @Test
    public void failedSongDownloadFreesTheList() throws Exception
    {
        // Both screens get an mp3 address the server answers with 404.
        String missing = AppHost.serverUrl() + "media/missing.mp3";
        CategoryVideoListActivity songLists = start(CategoryVideoListActivity.class);
        AddMusicActivity music = start(AddMusicActivity.class);
        songLists.videos.get(0).path = missing;
        music.musicItems.get(0).path = missing;
        ((MixedAdapter.MixedItemHolder) row(songLists, R.id.rvMp3, 0)).downloadLayout.performClick();
        ((MusicAdapter.MusicHolder) row(music, R.id.rvMp3, 0)).mainLayout.performClick();
        // Both downloads fail, and each clears its adapter's isDownloading flag.
        AppHost.idleUntil(() -> !songLists.mp3Adapter.isDownloading && !music.musicAdapter.isDownloading);
        MixedAdapter.MixedItemHolder song = row(songLists, R.id.rvMp3, 0);
        MusicAdapter.MusicHolder track = row(music, R.id.rvMp3, 0);
        // After the failure the progress bars hide and the download icons come back, so the row
        // offers the download again.
        AppHost.idleUntil(() -> song.progressBar.getVisibility() == View.GONE && track.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, song.downloadIcon.getVisibility());
        assertEquals(View.VISIBLE, track.downloadIcon.getVisibility());
        ((MixedAdapter.MixedItemHolder) row(songLists, R.id.rvMp3, 1)).downloadLayout.performClick();
        // The flag is set at once on the new tap, which shows the list was freed and a new
        // download accepted.
        assertTrue(songLists.mp3Adapter.isDownloading);
        AppHost.idleUntil(() -> new File(song(songLists.videos.get(1).name)).exists() && !songLists.mp3Adapter.isDownloading);
    }

    /** Categories, tracks with icons among five; a track downloads, use returns musicPath. */
    @Test
    public void addMusicDownloadsAndReturnsTrack()
    {
        AddMusicActivity music = start(AddMusicActivity.class);
        assertEquals(3, music.categoryAdapter.getItemCount());
        assertEquals(3, music.musicAdapter.getItemCount());
        // Each track's id holds one of five drawable ids, and the test checks only membership, not
        // which icon a track gets.
        List<Integer> icons = Arrays.asList(R.drawable.ic_music_1, R.drawable.ic_music_2, R.drawable.ic_music_3, R.drawable.ic_music_4, R.drawable.ic_music_5);
        for (MediaInfo track : music.musicItems) {
            assertTrue(icons.contains(track.id));
        }
        MusicAdapter.MusicHolder track = row(music, R.id.rvMp3, 0);
        String path = song(music.musicItems.get(0).name);
        // The use button stays hidden until the track's file exists.
        assertEquals(View.GONE, track.useButton.getVisibility());
        track.mainLayout.performClick();
        AppHost.idleUntil(() -> ((MusicAdapter.MusicHolder) row(music, R.id.rvMp3, 0)).useButton.getVisibility() == View.VISIBLE);
        assertTrue(new File(path).length() > 4000);
        ((MusicAdapter.MusicHolder) row(music, R.id.rvMp3, 0)).useButton.performClick();
        // Use returns RESULT_OK with the downloaded file's path and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        assertEquals(path, shadowOf(music).getResultIntent().getStringExtra("musicPath"));
        assertTrue(music.isFinishing());
    }

    /** An mp3 already there: song rows show play, music rows use and return it at once. */
    @Test
    public void existingSongShowsPlayAndUse() throws Exception
    {
        // The first name uses "%20"; song turns it into a space, so the file is found under the
        // name the screens look up.
        for (String name : new String[] {"Sweet%20Morning", "Heart Beat", "Evening Song"}) {
            assertTrue(new File(song(name)).createNewFile());
        }
        CategoryVideoListActivity songLists = start(CategoryVideoListActivity.class);
        MixedAdapter.MixedItemHolder songRow = row(songLists, R.id.rvMp3, 0);
        assertEquals(View.VISIBLE, songRow.playIcon.getVisibility());
        assertEquals(View.GONE, songRow.downloadLayout.getVisibility());
        AddMusicActivity music = start(AddMusicActivity.class);
        MusicAdapter.MusicHolder track = row(music, R.id.rvMp3, 1);
        assertEquals(View.VISIBLE, track.useButton.getVisibility());
        assertEquals(View.GONE, track.downloadIcon.getVisibility());
        // The file is already there, so the tap returns its path and finishes at once, with no
        // download to wait for.
        track.mainLayout.performClick();
        assertEquals(song(music.musicItems.get(1).name), shadowOf(music).getResultIntent().getStringExtra("musicPath"));
        assertTrue(music.isFinishing());
    }

    /** Frame 0 returns "None"; frame 1 downloads to .Temp/Frame.png and returns its path. */
    @Test
    public void addFrameReturnsNoneOrDownloadedFrame()
    {
        AddFrameActivity none = start(AddFrameActivity.class);
        FrameAdapter.FrameHolder first = row(none, R.id.rvFrame, 0);
        // Frame 0 is the "None" entry; it returns at once with no download.
        first.mainLayout.performClick();
        assertEquals("None", shadowOf(none).getResultIntent().getStringExtra("framePath"));
        assertTrue(none.isFinishing());

        AddFrameActivity frames = start(AddFrameActivity.class);
        FrameAdapter.FrameHolder gold = row(frames, R.id.rvFrame, 1);
        gold.mainLayout.performClick();
        AppHost.idleUntil(frames::isFinishing);
        String path = AppUtils.getFolderPath(".Temp") + "Frame.png";
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        assertEquals(path, shadowOf(frames).getResultIntent().getStringExtra("framePath"));
        // The saved frame has the same length as the served frame_1.png.
        assertEquals(new File(MEDIA + "frame_1.png").length(), new File(path).length());
    }

    /** A premium frame asks for a rewarded ad; with no ad the load fails, no result. */
    @Test
    public void premiumFrameWithNoAdGivesNoFrame()
    {
        AddFrameActivity frames = start(AddFrameActivity.class);
        FrameAdapter.FrameHolder premium = row(frames, R.id.rvFrame, 2);
        // Row 2 is a premium frame, and tapping it asks for a rewarded ad instead of downloading.
        premium.mainLayout.performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Watch video Ad to unlock this frame.", ((TextView) ask.findViewById(R.id.tvDescription)).getText().toString());
        ask.findViewById(R.id.btnWatch).performClick();
        assertTrue(AppUtils.progressDialog.isShowing());
        // The ad load fails in this environment, so the dialog closes with no ad kept and no
        // result set.
        AppHost.idleUntil(() -> !AppUtils.progressDialog.isShowing());
        assertNull(frames.frameAdapter.adMobRewardedAd);
        assertFalse(frames.isFinishing());
        assertNull(shadowOf(frames).getResultIntent());

        // the other network: a failed load closes the dialog once, with no new load
        AppController.adNetwork = "facebook";
        AddFrameActivity other = start(AddFrameActivity.class);
        ((FrameAdapter.FrameHolder) row(other, R.id.rvFrame, 2)).mainLayout.performClick();
        AppHost.idleUntil(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        // Runs exactly ten main-thread tasks instead of idling, then checks the dialog was closed
        // and the screen left open.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(AppUtils.progressDialog.isShowing());
        assertFalse(other.isFinishing());
        AppController.adNetwork = "admob";
    }

    /** A failed download (404): the frame and sticker screens stay open, no result, no file. */
    @Test
    public void failedDownloadLeavesNoResult() throws Exception
    {
        JSONObject config = new JSONObject(json);
        String missing = AppHost.serverUrl() + "media/missing.png";
        // Frame 1's imageUrl and the first sticker's thumbUrl are pointed at an address that
        // returns 404.
        config.getJSONObject("ParticleNew").getJSONArray("Frame").getJSONObject(1).put("imageUrl", missing);
        config.getJSONObject("ParticleNew").getJSONArray("Sticker").getJSONObject(0).put("thumbUrl", missing);
        PrefsHelper.setJsonData(config.toString());
        AddFrameActivity frames = start(AddFrameActivity.class);
        ((FrameAdapter.FrameHolder) row(frames, R.id.rvFrame, 1)).mainLayout.performClick();
        AppHost.idleUntil(() -> !AppUtils.progressDialog.isShowing());
        assertFalse(frames.isFinishing());
        assertNull(shadowOf(frames).getResultIntent());
        assertFalse(new File(AppUtils.getFolderPath(".Temp") + "Frame.png").exists());

        AddStickerActivity stickers = start(AddStickerActivity.class);
        ((StickerAdapter.StickerViewHolder) row(stickers, R.id.rvSticker, 0)).container.performClick();
        AppHost.idleUntil(() -> !AppUtils.progressDialog.isShowing());
        assertFalse(stickers.isFinishing());
        assertNull(shadowOf(stickers).getResultIntent());
        // An empty .Sticker folder shows that a failed download leaves no file.
        assertEquals(0, new File(AppUtils.getFolderPath(".Sticker")).list().length);
    }

    /** A tap downloads to .Sticker/<millis>.png and returns stickerPath; none: the notice. */
    @Test
    public void addStickerDownloadsAndReturnsPath() throws Exception
    {
        AddStickerActivity stickers = start(AddStickerActivity.class);
        ((StickerAdapter.StickerViewHolder) row(stickers, R.id.rvSticker, 0)).container.performClick();
        AppHost.idleUntil(stickers::isFinishing);
        String path = shadowOf(stickers).getResultIntent().getStringExtra("stickerPath");
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        // Stripping a trailing digits-plus-".png" name leaves exactly the .Sticker folder, so the
        // file is named by a number only.
        assertEquals(AppUtils.getFolderPath(".Sticker"), path.replaceAll("\\d+\\.png$", ""));
        // The saved sticker has the same length as the served sticker_sun.png.
        assertEquals(new File(MEDIA + "sticker_sun.png").length(), new File(path).length());

        JSONObject config = new JSONObject(json);
        // An empty Sticker array makes the screen show its notice when it opens.
        config.getJSONObject("ParticleNew").put("Sticker", new JSONArray());
        PrefsHelper.setJsonData(config.toString());
        start(AddStickerActivity.class);
        assertEquals("Sticker data not found!!!", ShadowToast.getTextOfLatestToast());
    }
}
