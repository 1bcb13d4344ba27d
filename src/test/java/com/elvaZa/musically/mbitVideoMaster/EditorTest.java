/*
 * Robolectric tests that drive the video editor, the text-sticker screen and the save-or-watch
 * screen, and check the "method=value" messages each sends to the Unity player and the activities
 * each starts. Three pieces of static state are shared across tests: UnityPlayer.messages,
 * AppUtils.progressDialog and the MobileAds fill flag. They are reset around every test so that
 * assertions only see what the current test caused. The helpers build the editor with the extras
 * the song list's crop would pass, wait for list rows before tapping them, read the newest Unity
 * message and press buttons on the latest AlertDialog.
 */
package com.elvaZa.musically.mbitVideoMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppUtils;
import app.media.helpers.MediaScanListener;

import com.elvaZa.musically.mbitVideoMaster.activity.AddTextActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.google.android.gms.ads.MobileAds;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.activity.SaveVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class EditorTest
{
    /**
     * Runs once, before the first test of the class, so whatever AppHost.serverUrl prepares is in
     * place for every test.
     */
    @BeforeClass
    public static void server() throws Exception
    {
        AppHost.serverUrl();
    }

    @Before
    public void reset()
    {
        // lastUnityMessage reads the final entry and skipSavesWithWatermarkUnderTheAppName reads
        // entry 0, so messages left over from an earlier test would break both.
        UnityPlayer.messages.clear();
        // Nulling the dialog lets a later assertNull prove that the current test never created a
        // progress dialog, which an isShowing check could not prove.
        AppUtils.progressDialog = null;
        AppHost.grantStorage();
    }

    @After
    public void noFill()
    {
        // Test fill is turned off again so every test starts with no ad served; the first half of
        // watchLoadsRewardedAdAndCancelLeaves depends on that.
        MobileAds.setTestFill(false);
    }

    /** The editor as the crop of the song list opens it. */
    private static VideoPreviewActivity openEditor()
    {
        String temp = AppUtils.getFolderPath(".Temp");
        // Extras alternate key then value; the sticker and overlay paths point into the .Temp
        // folder, the same Overlay.png the overlay tests later check.
        return AppHost.start(VideoPreviewActivity.class, "image", "/a.jpg", "song", "/a.mp3", "effect", "7", "frame", "None",
                "sticker", temp + "Sticker.png", "overlay", temp + "Overlay.png", "watermarkPath", "/w.png");
    }

    /** Taps row i of a list (its llMain). */
    private static void tapRow(RecyclerView list, int i)
    {
        // findViewHolderForAdapterPosition returns null until row i is laid out and bound, so
        // clicking without this wait would throw a NullPointerException.
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.llMain).performClick();
        AppHost.idleUntil(() -> true);
    }

    private static String lastUnityMessage()
    {
        // Each entry is a String array: [0] must be "TalkToUnity", and [1] and [2] are joined,
        // e.g. into "SelectEffect=Love_3"; with an empty list, get(-1) throws.
        String[] message = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals("TalkToUnity", message[0]);
        return message[1] + "=" + message[2];
    }

    private static AlertDialog dialog()
    {
        // Casts the most recent dialog shown anywhere in the test; if that dialog is not an
        // AlertDialog, the cast throws ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button)
    {
        // The button argument is one of the DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or
        // BUTTON_NEUTRAL constants.
        dialog().getButton(button).performClick();
        AppHost.idleUntil(() -> true);
    }

    /** Effect, theme and overlay panels, add photo through the cropper, the picker results, back and save. */
    @Test
    public void editorTellsUnityWhatTheUserPicks() throws Exception
    {
        VideoPreviewActivity editor = openEditor();
        var shadow = shadowOf(editor);
        // The Unity player view must be the first child of the preview frame, which is where the
        // editor places it.
        assertSame(editor.mUnityPlayer, editor.previewFrame.getChildAt(0));

        editor.findViewById(R.id.imgEffect).performClick();
        assertEquals(View.VISIBLE, editor.effectPanel.getVisibility());
        assertNotNull(editor.effectPanel.getAnimation());
        // Category row 1 sets the effect name's prefix and effect row 3 the suffix, giving
        // "Love_3".
        tapRow(editor.categoryList, 1);
        assertEquals(View.VISIBLE, editor.effectOptions.getVisibility());
        tapRow(editor.effectList, 3);
        assertEquals("SelectEffect=Love_3", lastUnityMessage());
        editor.findViewById(R.id.imgTheme).performClick();
        // Opening the theme panel must hide the effect panel, so only one panel is shown at a
        // time.
        assertEquals(View.GONE, editor.effectPanel.getVisibility());
        tapRow(editor.themeList, 1);
        assertEquals("SelectTheme=Blinker", lastUnityMessage());
        editor.findViewById(R.id.imgOverlay).performClick();
        tapRow(editor.overlayList, 2);
        String overlay = AppUtils.getFolderPath(".Temp") + "Overlay.png";
        // The overlay message arrives only after the file has been written, so the test waits for
        // it instead of asserting at once.
        AppHost.idleUntil(() -> lastUnityMessage().equals("ShowOverlay=" + overlay));
        assertTrue(new File(overlay).length() > 0);
        // A progress dialog exists while the overlay is prepared; it must be closed once
        // ShowOverlay has been sent.
        assertFalse(AppUtils.progressDialog.isShowing());

        // add photo: pick, crop, SetImage
        File photo = new File(editor.getCacheDir(), "photo.png");
        // Writes a blank 90 by 90 PNG for the picker to return.
        ImageIO.write(new BufferedImage(90, 90, BufferedImage.TYPE_INT_RGB), "png", photo);
        editor.findViewById(R.id.imgAddPhoto).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the pick with the photo's file URI makes the editor start the cropper next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The real CropImageActivity is run on the editor's crop intent, and its result code and
        // intent are handed back unchanged.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(lastUnityMessage().startsWith("SetImage=" + editor.getCacheDir() + "/cropped_"));

        // The four arrays are parallel: for i = 2 the test taps imgSticker, expects
        // AddStickerActivity, returns stickerPath "/x/2.png" and expects "ShowSticker=/x/2.png".
        // Text also uses stickerPath because AddTextActivity saves the text as a sticker PNG.
        int[] buttons = {R.id.imgAddMusic, R.id.imgFrame, R.id.imgSticker, R.id.imgText};
        String[] screens = {"AddMusic", "AddFrame", "AddSticker", "AddText"};
        String[] keys = {"musicPath", "framePath", "stickerPath", "stickerPath"};
        String[] methods = {"SetSong", "ShowFrame", "ShowSticker", "ShowSticker"};
        for (int i = 0; i < 4; i++) {
            editor.findViewById(buttons[i]).performClick();
            Intent started = shadow.getNextStartedActivityForResult().intent;
            assertTrue(started.getComponent().getClassName().endsWith(screens[i] + "Activity"));
            shadow.receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(keys[i], "/x/" + i + ".png"));
            assertEquals(methods[i] + "=/x/" + i + ".png", lastUnityMessage());
        }

        editor.onBackPressed();
        assertEquals("Are you sure you want to exit?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // The negative button must leave the editor open; only the positive button at the end
        // finishes it.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.tvSave).performClick();
        // Save must hand off to middleavtivity, where the watermark choice is made.
        assertEquals(middleavtivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        editor.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    /** The effect prefix is the category tapped last; overlay "None" sends "None", no file, no dialog. */
    @Test
    public void effectPrefixFollowsCategoryAndOverlayNoneSendsNoFile()
    {
        VideoPreviewActivity editor = openEditor();
        editor.findViewById(R.id.imgEffect).performClick();
        tapRow(editor.categoryList, 0);
        // The back arrow inside the effects returns to the category list, so a second category can
        // be picked.
        editor.findViewById(R.id.imgBackEffect).performClick();
        assertEquals(View.VISIBLE, editor.categoryList.getVisibility());
        tapRow(editor.categoryList, 5);
        // Category 5 offers six effects, and picking row 2 must use that category's prefix, not
        // the one from row 0 tapped earlier.
        assertEquals(6, editor.effectList.getAdapter().getItemCount());
        tapRow(editor.effectList, 2);
        assertEquals("SelectEffect=Smoke_2", lastUnityMessage());

        // Deleting the file first lets the final exists check prove that the None row wrote
        // nothing.
        new File(AppUtils.getFolderPath(".Temp") + "Overlay.png").delete();
        editor.findViewById(R.id.imgOverlay).performClick();
        tapRow(editor.overlayList, VideoPreviewActivity.NONE_POSITION);
        assertEquals("ShowOverlay=None", lastUnityMessage());
        // Null, not merely hidden: reset nulled it, so the None row never created a progress
        // dialog.
        assertNull(AppUtils.progressDialog);
        assertFalse(new File(AppUtils.getFolderPath(".Temp") + "Overlay.png").exists());
    }

    /** The guide shows on the first open only, and a tap closes it. */
    @Test
    public void guideShowsOnFirstOpenOnly()
    {
        VideoPreviewActivity first = openEditor();
        assertEquals(View.VISIBLE, first.guidePanel.getVisibility());
        first.guidePanel.performClick();
        assertEquals(View.GONE, first.guidePanel.getVisibility());
        // A second editor in the same test starts with the guide hidden, because the first open
        // recorded that it had been seen.
        assertEquals(View.GONE, openEditor().guidePanel.getVisibility());
    }

    /** Text, font, colours, gradient, bars, shadow colour; done writes a PNG in .Sticker and returns its path. */
    @Test
    public void addTextStylesTheTextAndSavesItAsSticker()
    {
        AddTextActivity screen = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        TextView text = screen.textView;

        screen.findViewById(R.id.inputKet).performClick();
        // The text is typed into the EditText inside the input dialog; the negative button later
        // must discard "Other".
        dialogInput().setText("Hello");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Hello", text.getText().toString());
        text.performClick();
        dialogInput().setText("Other");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Hello", text.getText().toString());

        Typeface before = text.getTypeface();
        screen.findViewById(R.id.btn_font).performClick();
        ((Gallery) screen.findViewById(R.id.fontGallery)).performItemClick(null, 2, 2);
        assertNotEquals(before, text.getTypeface());

        screen.findViewById(R.id.btn_textColor).performClick();
        ((Gallery) screen.findViewById(R.id.colorGallery)).performItemClick(null, 4, 4);
        assertEquals("#4CAF50", screen.textColor);
        screen.findViewById(R.id.btn_multiColor).performClick();
        ((Gallery) screen.findViewById(R.id.colorGallery)).performItemClick(null, 6, 6);
        // In multi-colour mode a pick goes to strokeColor and leaves textColor as it was.
        assertEquals("#4CAF50 #2196F3", screen.textColor + " " + screen.strokeColor);
        Object solid = text.getPaint().getShader();
        screen.colorCheckBox.performClick();
        assertFalse(screen.useSingleColor);
        // Unticking the single-colour box must replace the paint's shader, i.e. apply a gradient
        // from the two colours.
        assertNotEquals(solid, text.getPaint().getShader());

        screen.textSizeSeekBar.setProgress(40);
        screen.opacitySeekBar.setProgress(50);
        screen.shadowOffsetSeekBar.setProgress(75);
        screen.shadowRadiusSeekBar.setProgress(25);
        assertEquals(40, screen.textSize);
        // The progress-to-value mappings differ per bar: 50 of opacity gives alpha 0.5, while
        // shadow offset 75 and radius 25 both give 5.
        assertEquals(0.5f, text.getAlpha(), 0.001f);
        assertEquals(5f, text.getShadowDx(), 0.001f);
        assertEquals(5f, text.getShadowRadius(), 0.001f);
        ((Gallery) screen.findViewById(R.id.shadowcolorGallery)).performItemClick(null, 1, 1);
        assertEquals(Color.RED, text.getShadowColor());
        // Picking a shadow colour must also clear the gradient shader.
        assertNull(text.getPaint().getShader());

        screen.findViewById(R.id.tvDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("stickerPath");
        // The result path must lie in the .Sticker folder and end in .png, and the file must not
        // be empty.
        assertTrue(path, path.startsWith(AppUtils.getFolderPath(".Sticker")) && path.endsWith(".png"));
        assertTrue(new File(path).length() > 0);
        assertTrue(screen.isFinishing());
        // the media scan of the new file keeps its entry, and so the file
        new MediaScanListener(screen).onScanCompleted(path, Uri.parse("content://media/external/images/media/7"));
        // The resolver records no deletion, so a completed scan of the new sticker keeps its media
        // entry.
        assertTrue(shadowOf(screen.getContentResolver()).getDeletedUris().isEmpty());
    }

    private static EditText dialogInput()
    {
        // The input is the first child of the AlertDialog's custom-view frame.
        return (EditText) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    /** The style dialog: Normal, Bold, Italic and Bold Italic give those typeface styles. */
    @Test
    public void textStyleDialogMapsChoiceToStyle()
    {
        AddTextActivity screen = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        // Positions in the style list map to Typeface constants: 1 BOLD, 2 ITALIC, 3 BOLD_ITALIC,
        // 0 NORMAL. Ending on 0 proves the style can go back to normal.
        int[] choices = {1, 2, 3, 0};
        int[] styles = {Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.NORMAL};
        for (int i = 0; i < 4; i++) {
            screen.findViewById(R.id.btn_textStyle).performClick();
            screen.boldFontButton.performClick();
            AlertDialog d = dialog();
            // Each pass reopens the style panel, then the dialog, and picks one row; the dialog
            // must close after the pick.
            d.getListView().performItemClick(null, choices[i], choices[i]);
            assertEquals(styles[i], screen.fontStyleIndex);
            assertEquals(styles[i], screen.textView.getTypeface().getStyle());
            assertFalse(d.isShowing());
        }
    }

    /** Skip closes the dialog and opens SaveVideoActivity (watermark, a name built from the app name), which tells Unity. */
    @Test
    public void skipSavesWithWatermarkUnderTheAppName()
    {
        middleavtivity screen = Robolectric.buildActivity(middleavtivity.class).setup().get();
        // The choice dialog shows as soon as the screen is created.
        assertTrue(screen.dialog.isShowing());
        screen.dialog.findViewById(R.id.btn_skip).performClick();
        assertFalse(screen.dialog.isShowing());
        Intent save = shadowOf(screen).getNextStartedActivity();
        assertEquals(SaveVideoActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("true", save.getStringExtra("showWatermark"));
        String name = save.getStringExtra("videoPath");
        // videoPath holds only a file name, built from "VideoMaker" + "Video Maker_", digits and
        // ".mp4"; the folder is added later by SaveVideoActivity.
        assertTrue(name, name.matches("VideoMakerVideo Maker_\\d{13}\\.mp4"));
        assertTrue(screen.isFinishing());

        SaveVideoActivity saver = Robolectric.buildActivity(SaveVideoActivity.class, save).setup().get();
        assertTrue(saver.mUnityPlayer.isShown());
        // Entry 0 holds the watermark flag, so ShowWatermark must be sent before SaveVideo.
        assertEquals("ShowWatermark", UnityPlayer.messages.get(0)[1]);
        assertEquals("true", UnityPlayer.messages.get(0)[2]);
        // The full path sent to Unity is the "Video Maker" folder path followed by the name from
        // the intent.
        assertEquals("SaveVideo=" + AppUtils.getFolderPath("Video Maker") + name, lastUnityMessage());
    }

    /** Watch, no ad (either network): both dialogs close and it saves once, with watermark; with an ad the reward saves
     *  without watermark; cancel leaves. */
    @Test
    public void watchLoadsRewardedAdAndCancelLeaves()
    {
        // For each network with no ad filled, the progress dialog opens and closes, both dialogs
        // close, and exactly one save starts, with the watermark.
        for (String network : new String[] {"admob", "facebook"}) {
            AppController.adNetwork = network;
            middleavtivity noAd = Robolectric.buildActivity(middleavtivity.class).setup().get();
            noAd.dialog.findViewById(R.id.btn_watch).performClick();
            assertTrue(AppUtils.progressDialog.isShowing());
            AppHost.idleUntil(() -> !AppUtils.progressDialog.isShowing());
            AppHost.idleUntil(() -> true);
            assertFalse(noAd.dialog.isShowing());
            assertEquals("true", shadowOf(noAd).getNextStartedActivity().getStringExtra("showWatermark"));
            // A second start would show here; the null proves the save was started only once.
            assertNull(shadowOf(noAd).getNextStartedActivity());
            assertTrue(noAd.isFinishing());
        }
        // adNetwork is static, so it is set back before the next screen and the next test.
        AppController.adNetwork = "admob";

        MobileAds.setTestFill(true);
        middleavtivity withAd = Robolectric.buildActivity(middleavtivity.class).setup().get();
        withAd.dialog.findViewById(R.id.btn_watch).performClick();
        Intent[] save = new Intent[1];
        // The one-element array carries the started intent out of the lambda, which cannot assign
        // a local variable.
        AppHost.idleUntil(() -> (save[0] = shadowOf(withAd).getNextStartedActivity()) != null);
        assertEquals(SaveVideoActivity.class.getName(), save[0].getComponent().getClassName());
        // A rewarded ad that was shown saves without the watermark.
        assertEquals("false", save[0].getStringExtra("showWatermark"));
        assertFalse(withAd.dialog.isShowing());

        middleavtivity cancelled = Robolectric.buildActivity(middleavtivity.class).setup().get();
        cancelled.dialog.cancel();
        AppHost.idleUntil(() -> true);
        assertTrue(cancelled.isFinishing());
        // Cancelling the dialog finishes the screen without starting any save.
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }
}
