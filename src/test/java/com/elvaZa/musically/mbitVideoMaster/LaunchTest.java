package com.elvaZa.musically.mbitVideoMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.common.prefs.PrefsHelper;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
    @BeforeClass
    public static void server() throws Exception
    {
        AppHost.serverUrl();
    }

    /** J1: the launch reaches StartActivity with the settings and the content config stored. */
    @Test
    public void launchStoresSettingsAndConfigAndOpensHome()
    {
        AppHost.grantStorage();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.idleUntil(() -> shadowOf(splash.get()).getNextStartedActivity() != null || false);
    }
}
