/*
 * Opens straight into a cancelable dialog inflated from the watermark layout. The dialog has a
 * skip button and a watch button, and its clicks and cancel are handed to listener objects built
 * with this activity. showRewardedAd plays a rewarded video from the network named by
 * AppController.adNetwork, using the ad objects held in this activity's fields. launchSaveVideo
 * builds an output file name, starts SaveVideoActivity with the watermark choice and closes this
 * screen.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.media.helpers.AdCloseListener;
import app.media.helpers.AdResetListener;
import app.media.helpers.BackCancelListener;
import app.media.helpers.RetryAdClickListener;
import app.media.helpers.RewardedAdClickListener;

import app.config.AppUtils;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.unity3d.player.activity.SaveVideoActivity;

public class middleavtivity extends AppCompatActivity {

    public final static int DEFAULT_INDEX = 0;
    /**
     * Facebook rewarded ad, used by showRewardedAd only when adNetwork is not "admob".
     */
    public RewardedVideoAd rewardedVideoAd;
    /**
     * AdMob rewarded ad; while it is null, showRewardedAd shows a toast instead of an ad.
     */
    public RewardedAd rewardedAd;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Starts true; showRewardedAd sets it to false when no AdMob ad is loaded.
     */
    public boolean showWatermark = true;
    public Dialog dialog;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_middleavtivity);

        dialogBuilder=new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView=inflater.inflate(R.layout.dialogwatermark,null);
        Button btnSkip=dialogView.findViewById(R.id.btn_skip);
        Button btnwatch=dialogView.findViewById(R.id.btn_watch);
        // Custom view, cancelable
        dialogBuilder.setView(dialogView);
        // Being cancelable lets the back key dismiss the dialog, which then fires the
        // BackCancelListener set below.
        dialogBuilder.setCancelable(true);
        dialog=dialogBuilder.create();
        dialog.setOnCancelListener(new BackCancelListener(this));
        // Clears the default dialog window background so only the inflated view is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        btnSkip.setOnClickListener(new RetryAdClickListener(this));
        btnwatch.setOnClickListener(new RewardedAdClickListener(this));
        dialog.show();
    }

    /**
     * Static, and it works only on the fields of the activity passed in. For "admob" it shows the
     * loaded ad, or turns showWatermark off and shows a toast. For any other value it shows the
     * Facebook ad only if it is loaded and not invalidated, and shows a toast otherwise.
     */
    public static void showRewardedAd(middleavtivity activity) {
        if (AppController.adNetwork.equals("admob")) {
            RewardedAd rewardedAd = activity.rewardedAd;
            if (rewardedAd != null) {
                // The full-screen callback is attached before show so the close event reaches
                // AdCloseListener; the reward goes to AdResetListener.
                rewardedAd.setFullScreenContentCallback(new AdCloseListener(activity));
                rewardedAd.show(activity, new AdResetListener(activity));
                return;
            }
            // No rewarded ad loaded
            activity.showWatermark = false;
            String msg = "Video Ads failed to load. Try Again Later!!!";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        } else {
            if (activity.rewardedVideoAd != null && activity.rewardedVideoAd.isAdLoaded()) {
                if (activity.rewardedVideoAd.isAdInvalidated()) {
                    // Code to handle the case when rewardedVideoAd is invalidated
                    String msg = "Try Again Later!!!";
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                } else {
                    activity.rewardedVideoAd.show();
                }
            } else {
                // Code to handle the case when rewardedVideoAd is null or not loaded
                String msg = "Video Ads failed to load. Try Again Later!!";
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

     /**
      * The parameter hides the field of the same name. The file name joins the sanitized app name,
      * the raw app name, an underscore and the current epoch milliseconds; with 12345 ms it ends
      * in "_12345.mp4".
      */
     public void launchSaveVideo(boolean showWatermark) {
        String videoName = AppUtils.sanitizeName(getResources().getString(R.string.app_name));
        videoName = videoName + getResources().getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".mp4";
        Intent intent = new Intent(this, SaveVideoActivity.class);
        // The flag travels as the String "true" or "false", not as a boolean extra, so the
        // receiver must read it as a String.
        intent.putExtra("showWatermark", "" + showWatermark);
        intent.putExtra("videoPath", videoName);
        startActivity(intent);
        // Finishing after the start takes this screen off the back stack, so back from
        // SaveVideoActivity does not return here.
        finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
