/*
 * Each started screen increments startedScreens and cancels the pending alarm. Each stop
 * decrements the count and, at zero, sets a one-shot RTC_WAKEUP alarm for one day later. The same
 * PendingIntent (request code 0, same intent) is rebuilt every time, so cancel matches the one set
 * earlier.
 */
package com.elvaZa.musically.mbitVideoMaster.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;

/**
 * The app's one lifecycle observer, added by the screens. While a screen is started no alarm is
 * set; when the last started screen stops, an alarm a day ahead opens SplashActivity again. It
 * counts the started screens because the next screen starts before the one it covers stops.
 */
public class AlarmHelper implements LifecycleObserver
{
    public static AlarmHelper instance;

    public Context context;
    /**
     * Counts ON_START minus ON_STOP across all the lifecycles observed; onStop keeps it from going
     * below zero.
     */
    public int startedScreens;

    public static AlarmHelper getInstance(Context context)
    {
        // One for each application instance.
        if (instance == null || instance.context != context.getApplicationContext())
        {
            instance = new AlarmHelper(context.getApplicationContext());
        }
        return instance;
    }

    public AlarmHelper(Context context)
    {
        this.context = context;
    }

    public PendingIntent getAlarmIntent()
    {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for this intent, updated rather than
        // duplicated. FLAG_IMMUTABLE stops whoever receives it from changing the intent.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart()
    {
        startedScreens++;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmIntent());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop()
    {
        startedScreens--;
        if (startedScreens <= 0)
        {
            // Clamped so an extra stop cannot push later starts below one: with the count at 0,
            // one more stop leaves it at 0, not -1.
            startedScreens = 0;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, getAlarmIntent());
        }
    }
}
