/*
 * Plays the video whose path arrives in the "videoPath" intent extra in a looping view, and shares
 * that same file to a fixed app or through a chooser. onCreate wires the toolbar, the ad calls, a
 * progress dialog closed after one second, and a tap that toggles playback. The lifecycle methods
 * keep the play button in step with playback: onPause pauses and shows it, and onPostResume starts
 * playback and hides it. Back press reads preferences and either shows a rating dialog or advances
 * a counter and finishes.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.common.prefs.PrefsHelper;

import app.media.helpers.HomeIntentClickListener;
import app.media.helpers.PlayerBackClickListener;
import app.media.helpers.PlayerBackClickListenerAlt;
import app.config.AppUtils;
import app.media.utils.RateCancelClickListener;
import app.media.utils.RateUsClickListener;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.elvaZa.musically.mbitVideoMaster.utils.AlarmHelper;

import java.io.File;

public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the extras in onCreate and used twice: parsed as a URI for playback, and wrapped
     * in a File for FileProvider sharing, so it must work as a plain file path.
     */
    public String videoPath;
    public Activity activity;
    public VideoView videoView;
    public ImageView whatsappButton, instagramButton, facebookButton, otherButton, playButton;
    public Intent shareIntent;
    public Handler handler;
    public static final int NONE = 0;

    @Override
    public void onBackPressed() {

        // Every third back press asks for a rating until the user has rated
        if (!PrefsHelper.getPrefs().getBoolean("rateUs", false) && PrefsHelper.getRateCount() == 3) {
            Activity currentActivity = activity;
            // The dialog cannot be cancelled, so it closes only through the two button listeners.
            // The activity is not finished in this branch.
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
            View view = currentActivity.getLayoutInflater().inflate(R.layout.layout_dialog_rating, null);
            builder.setView(view);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            // The window exists once create() has run, so the animation style and the transparent
            // background can be set before show().
            dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The view was inflated above, so its text and listeners can be filled in after show()
            // and still reach the visible dialog.
            dialog.show();
            ((TextView) view.findViewById(R.id.tvInfo)).setText("Enjoying "
                    + currentActivity.getResources().getString(R.string.app_name) + " Music ?");
            ((Button) view.findViewById(R.id.btnRateUs)).setOnClickListener(new RateUsClickListener(currentActivity, dialog));
            ((Button) view.findViewById(R.id.btnCancel)).setOnClickListener(new RateCancelClickListener(dialog, currentActivity));
        } else {
            // This branch runs when the user has rated or the count is not 3. The count climbs
            // 1→2→3. At 3 with no rating, the dialog shows and the count is left alone. At 3 after
            // rating, it wraps back to 1.
            PrefsHelper.putInt("rateCount", PrefsHelper.getRateCount() == 3 ? 1 : PrefsHelper
                    .getRateCount() + 1);
            activity.finish();
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // The helper is registered as an observer, so it receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(AlarmHelper.getInstance(this));


        // An empty builder enables no checks, so this replaces any VM policy set earlier for the
        // process with one that detects nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        activity = this;
        AppController.onAdTriggered(activity);
        AppController.showAd(activity);
        // The shown dialog is the shared AppUtils.progressDialog. It is closed either by the
        // delayed runnable below or in onDestroy.
        AppUtils.showProgressDialog(activity);

        // Created on the UI thread, so the dismiss runs there one second later; onDestroy cancels
        // it when the activity goes first.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                 AppUtils.progressDialog.dismiss();
            }
        }, 1000);


        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

        ImageView back = toolbar.findViewById(R.id.tvBack);
        ImageView home = toolbar.findViewById(R.id.tvHome);

        TextView title = toolbar.findViewById(R.id.tvTitle);
        title.setText("Video Preview");

        // The back icon, the home icon and the toolbar's navigation button each get their own
        // listener class.
        back.setOnClickListener(new PlayerBackClickListenerAlt(activity));

        home.setOnClickListener(new HomeIntentClickListener(VideoPlayerActivity.this, activity));

        toolbar.setNavigationOnClickListener(new PlayerBackClickListener(activity));

        // The launching intent must carry extras with "videoPath", because the bundle is used
        // without a null check.
        Bundle bundle = getIntent().getExtras();
        videoPath = bundle.getString("videoPath");



        playButton = findViewById(R.id.playbuttonplayer);
        videoView = findViewById(R.id.videoView);
        whatsappButton = findViewById(R.id.imgWhatsapp);
        instagramButton = findViewById(R.id.imgInstagram);
        facebookButton = findViewById(R.id.imgFacebook);
        otherButton = findViewById(R.id.imgOther);


        whatsappButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);

        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setRepeatMode(1);
        // Each touch re-installs the click listener. Returning false lets the view's normal touch
        // handling go on to fire that click, so even the first tap toggles playback.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Pausing shows the play button and starting hides it, so the button is
                        // visible only while the video is stopped.
                        if(videoView.isPlaying()){
                            videoView.pause(false);
                            playButton.setVisibility(View.VISIBLE);
                        }else{
                            videoView.start();
                            playButton.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                return false;
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();

        // Only a playing video is paused, so the button is not shown for a video that was already
        // stopped.
        if(videoView.isPlaying()){
            videoView.pause(false);
            playButton.setVisibility(View.VISIBLE);
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
      // Each of the three app-specific cases pins the target package and catches
      // ActivityNotFoundException, turning a missing app into a toast. The last case lets the user
      // pick a target instead.
      switch (v.getId()){
          case R.id.imgWhatsapp:
              shareIntent = new Intent(Intent.ACTION_SEND);
              shareIntent.setType("video/*");
              shareIntent.setPackage("com.whatsapp");
              // setFlags replaces any earlier flags. The read-grant lets the receiving app open
              // the content URI below.
              shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              // The authority is the package name plus ".provider", which must match the provider
              // this app declares. getUriForFile throws IllegalArgumentException for a file
              // outside that provider's configured paths.
              shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPath)));
              // The text pairs the app name with a store link built from this package's name.
              shareIntent.putExtra(Intent.EXTRA_TEXT,
                  getResources().getString(R.string.app_name)+ " Download Now:\n" +
                          "https://play.google.com/store/apps/details?id=" + getPackageName());
              try {
                  startActivity(shareIntent);
              }
              catch (ActivityNotFoundException e){
                  Toast.makeText(getApplicationContext(),"Whatsapp not installed.",Toast.LENGTH_LONG).show();
              }
              break;
          case R.id.imgInstagram:
              shareIntent = new Intent(Intent.ACTION_SEND);
              shareIntent.setType("video/*");
              shareIntent.setPackage("com.instagram.android");
              shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPath)));
              shareIntent.putExtra(Intent.EXTRA_TEXT,
                      getResources().getString(R.string.app_name)+ " Download Now:\n" +
                              "https://play.google.com/store/apps/details?id=" + getPackageName());
              try {
                  startActivity(shareIntent);
              }
              catch (ActivityNotFoundException e){
                  Toast.makeText(getApplicationContext(),"Instagram not installed.",Toast.LENGTH_LONG).show();
              }
              break;
          case R.id.imgFacebook:
              shareIntent = new Intent(Intent.ACTION_SEND);
              shareIntent.setType("video/*");
              shareIntent.setPackage("com.facebook.katana");
              shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPath)));
              shareIntent.putExtra(Intent.EXTRA_TEXT,
                      getResources().getString(R.string.app_name)+ " Download Now:\n" +
                              "https://play.google.com/store/apps/details?id=" + getPackageName());
              try {
                  startActivity(shareIntent);
              }
              catch (ActivityNotFoundException e){
                  Toast.makeText(getApplicationContext(),"Facebook not installed.",Toast.LENGTH_LONG).show();
              }
              break;

          case R.id.imgOther:
              shareIntent = new Intent(Intent.ACTION_SEND);
              shareIntent.setType("video/*");
              // setFlags on the next line replaces the whole flag set, so only the read-grant flag
              // stays on the intent.
              shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPath)));
              shareIntent.putExtra(Intent.EXTRA_TEXT,
                      getResources().getString(R.string.app_name)+ " Download Now:\n" +
                              "https://play.google.com/store/apps/details?id=" + getPackageName());
              // The chooser wraps the send intent under the title "Share to" and lists each app
              // that can handle a video send.
              startActivity(Intent.createChooser(shareIntent, "Share to"));
              break;
      }
    }

    /**
     * A dismiss still pending is cancelled, and the dialog closed while its window is attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the one-second
        // dismiss posted in onCreate.
        handler.removeCallbacksAndMessages(null);
        AppUtils.progressDialog.dismiss();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // This runs after every resume, including the first one, so the video starts on its own
        // when the screen appears and again on return from the background.
        if(videoView != null){
            videoView.start();
            playButton.setVisibility(View.INVISIBLE);
        }
    }
}
