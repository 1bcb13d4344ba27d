/*
 * serverUrl runs once per JVM and shares the URL through a system property. idleUntil drives the
 * main looper while real threads finish their work. The other helpers change the Robolectric
 * shadows of the current Application: permissions, connectivity, activity starts and which intents
 * resolve. Those shadow changes belong to the current application, so each test sets them up
 * again.
 */
package com.elvaZa.musically.mbitVideoMaster;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests and the start need of the host: the content server stand-in, the looper, the user's grants. */
public final class AppHost
{
    /** Starts the content server stand-in once for the whole JVM and points the app at it (server.url). */
    public static synchronized String serverUrl() throws IOException
    {
        // Robolectric stands in for the device's VM: Retrofit, seeing Android, hands its callbacks to
        // the main thread as it does on a device.
        System.setProperty("java.vm.name", "Dalvik");
        // A URL already in the property means an earlier call started the server; synchronized
        // keeps two threads from starting two.
        String url = System.getProperty("server.url");
        if (url == null) {
            ContentServer server;
            try {
                // Port 80 keeps the URLs in the form the song lists' URL pattern takes (no port).
                server = ContentServer.start(80);
            } catch (IOException e) {
                // Port 0 lets the system pick a free port when 80 cannot be bound; the base URL
                // then names that port.
                server = ContentServer.start(0);
            }
            url = server.baseUrl();
            System.setProperty("server.url", url);
        }
        return url;
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (background
     * work posts back to it), or fails after 10 s.
     */
    public static void idleUntil(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idleFor runs what is due and moves the looper clock 20 ms. The sleep then gives real
            // threads, such as network calls, 20 ms to work before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met in the last round
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The storage permission granted as a user would grant it. */
    public static void grantStorage()
    {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** No network, as the app's connectivity checks see it. */
    public static void goOffline()
    {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is what NetworkUtils.isNetworkAvailable reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts a screen as the app starts it: an intent with the given extras (name, value, ...). */
    public static <T extends Activity> T start(Class<T> screen, String... extras)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in name, value pairs: ("videoPath", "out.mp4") puts one string extra, and an
        // odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs create, start and resume, so the screen is showing when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** An installed app that takes the view intent of this link, as a store app or a browser would. */
    public static void viewer(String url)
    {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.browser";
        // Only this exact view intent resolves. With checkActivities(true), any other start throws
        // ActivityNotFoundException, which is how a test takes the store app away.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }
}
