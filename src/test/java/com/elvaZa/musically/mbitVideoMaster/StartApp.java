/*
 * Drives one app launch under Robolectric as a single test: storage is granted, SplashActivity is
 * built and resumed, and the test then waits for the first activity it starts. That activity is
 * built from the same intent, laid out at a fixed 720x1280 and drawn into a bitmap that is saved
 * as PNG. Only the first hop from the splash screen is followed.
 */
package com.elvaZa.musically.mbitVideoMaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric, the app's host here, creates AppController from the manifest
 * and launches the launcher activity against the content server stand-in; the user grants storage. It
 * follows the screens the app opens, prints the one it reached and draws it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @BeforeClass
    public static void server() throws Exception
    {
        System.out.println("content server stand-in: " + AppHost.serverUrl());
    }

    @Test
    public void start() throws Exception
    {
        // Granted before setup(), which runs the splash activity's create, start and resume.
        AppHost.grantStorage();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept the moment
        // it is non-null.
        AppHost.idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        Class<? extends Activity> reached = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(reached, next[0]).setup().get();
        AppHost.idleUntil(() -> true);
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + reached.getSimpleName() + " (from " + screen.getClass().getSimpleName() + "); picture: target/start-screen.png");
    }
}
