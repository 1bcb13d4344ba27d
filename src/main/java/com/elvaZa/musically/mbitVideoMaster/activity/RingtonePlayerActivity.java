/*
 * Plays the audio file named by the "ringtonePath" extra on a loop, with a seek bar and two time
 * labels. A runnable posted every 10 ms refreshes the seek bar and time labels from the player. A
 * button either registers the file in MediaStore and makes it the default ringtone, or opens the
 * system screen that grants write-settings access. onDestroy stops and releases the player and
 * sets the field to null, which the runnable and the seek listener check for.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class RingtonePlayerActivity extends AppCompatActivity {

    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public TextView currentTimeView, totalTimeView;
    public Button setRingtoneButton;
    public String ringtonePath;

    public Activity activity;

    /**
     * Splits milliseconds into whole minutes and leftover seconds; 125000 ms gives 2 minutes and
     * 125 - 120 = 5 seconds, shown as "02:05". Partial seconds are dropped, and more than 99
     * minutes prints extra digits.
     */
    public String formatTime(int millis) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_player);

        activity = this;
        AppUtils.setupToolbar(this, "Ringtone Player");
        AppController.onAdTriggered(this);
        AppController.showAd(this);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with "ringtonePath", since the bundle is used
        // without a null check.
        ringtonePath = bundle.getString("ringtonePath");

        seekBar = findViewById(R.id.seekBar);
        currentTimeView = findViewById(R.id.tvCurrentTime);
        totalTimeView = findViewById(R.id.tvTotalTime);
        setRingtoneButton = findViewById(R.id.btnSetAsRingtone);

        // The path string is parsed as a Uri, and MediaPlayer.create returns an already prepared
        // player.
        mediaPlayer = MediaPlayer.create(activity, Uri.parse(ringtonePath));
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer player) {
                totalTimeView.setText(formatTime(mediaPlayer.getDuration()));
                mediaPlayer.start();
                // The handler is created on the main thread, so each 10 ms repost of the runnable
                // also runs there.
                Handler handler = new Handler();
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The null check covers the time after onDestroy has released the player
                        // and cleared the field.
                        if (mediaPlayer != null) {
                            int mCurrentPosition = mediaPlayer.getCurrentPosition();
                            seekBar.setProgress(mCurrentPosition);
                            currentTimeView.setText(formatTime(mCurrentPosition));
                        }
                        handler.postDelayed(this, 10);
                    }
                });
            }
        });

        // Using the duration in milliseconds as the maximum makes seek bar progress equal the
        // playback position in ms.
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The runnable's own setProgress calls also arrive here, with fromUser false.
                // Seeking only on user moves keeps those updates from pulling playback back.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        setRingtoneButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // Settings.System.canWrite exists from API 23 (M), so older devices return without
                // any action.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                if (Settings.System.canWrite(activity)) {
                    File source = new File(ringtonePath);
                    ContentValues values = new ContentValues();
                    // The row points at the file by absolute path and marks it as a ringtone only,
                    // not as a notification, alarm or music.
                    values.put(MediaStore.MediaColumns.DATA, source.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, "ringtone");
                    values.put(MediaStore.MediaColumns.SIZE, source.length());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                    values.put("artist", getResources().getString(R.string.app_name));
                    values.put("is_ringtone", Boolean.TRUE);
                    values.put("is_notification", Boolean.FALSE);
                    values.put("is_alarm", Boolean.FALSE);
                    values.put("is_music", Boolean.FALSE);
                    Uri ringtoneUri = MediaStore.Audio.Media.getContentUriForPath(source.getAbsolutePath());
                    // Any existing MediaStore row with the same path is deleted first, so repeated
                    // presses insert a single fresh row whose new Uri becomes the default
                    // ringtone.
                    getContentResolver().delete(ringtoneUri, "_data=?", new String[]{source.getAbsolutePath()});
                    RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, getContentResolver().insert(ringtoneUri, values));
                    Toast.makeText(activity, "Ringtone set successfully.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without write access, opens this app's write-settings page; the user must then
                // press the button again.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

}
