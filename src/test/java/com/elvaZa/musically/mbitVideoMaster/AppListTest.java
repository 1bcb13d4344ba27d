/*
 * Drives the app list screens against the content server that AppHost starts. The start list
 * fetches apps and settings; the more list shows AppController.primaryAdQueue. Each test builds
 * its screen with Robolectric and waits with idleUntil where replies come back on other threads.
 * It then checks the grid, the stored settings, toasts and the intents that taps start.
 */
package com.elvaZa.musically.mbitVideoMaster;

import static com.elvaZa.musically.mbitVideoMaster.AppHost.viewer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.applist.listeners.model.AppInfo;
import app.common.prefs.PrefsHelper;
import app.dialog.DialogHolder;
import app.sticker.network.AppCheckService;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListMoreActivity;
import com.elvaZa.musically.mbitVideoMaster.Applist.AppListStartActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppListTest
{
    @BeforeClass
    public static void server() throws Exception
    {
        // Started before any screen is built, so the first fetch finds the server.
        AppHost.serverUrl();
    }

    @Before
    public void reset()
    {
        // These statics outlive a test; without the reset, a dialog or queued apps from an earlier
        // test would show up here.
        DialogHolder.progressDialog = null;
        AppController.primaryAdQueue.clear();
    }

    /** Loading dialog, fetched list in the grid, settings stored, a tap opens the store app. */
    @Test
    public void startListShowsFetchedAppsAndOpensTheStore()
    {
        AppListStartActivity activity = Robolectric.buildActivity(AppListStartActivity.class).setup().get();
        // The loading dialog is shown during creation, before any reply, so right after setup it
        // is the latest dialog.
        assertEquals(DialogHolder.progressDialog, ShadowDialog.getLatestDialog());
        // Waits for the reply: the adapter is set and row 1 is bound, so at least two entries are
        // laid out.
        AppHost.idleUntil(() -> activity.adapter != null && activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertFalse(DialogHolder.progressDialog.isShowing());
        assertGrid(activity.recyclerView, "Photo Frames");
        // The server's reply sets AdsType to "admob".
        assertEquals("admob", PrefsHelper.getAdType());

        tap(activity.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        // Row 1's app is com.example.musicplayer in the server's list. Robolectric records the
        // start here without resolving it, so the market: intent is the one seen.
        assertEquals(Uri.parse("market://details?id=com.example.musicplayer"), shadowOf(activity).getNextStartedActivity().getData());
        tap(activity.findViewById(R.id.llRateUs));
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        tap(activity.findViewById(R.id.llStart));
        assertEquals("Let's GO...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** A reply without "currentapp" refills the list, keeps the settings; Exit closes the app. */
    @Test
    public void replyWithoutCurrentAppKeepsStoredSettings()
    {
        AppListStartActivity activity = Robolectric.buildActivity(AppListStartActivity.class).setup().get();
        // Queue size 2 shows that the server's first reply has been handled, so the reply below
        // comes after it.
        AppHost.idleUntil(() -> activity.adapter != null && AppController.primaryAdQueue.size() == 2);
        // The reply goes straight to the static listener, with no network; its applist is empty
        // and it has no currentapp.
        AppCheckService.listener.onResult(JsonParser.parseString("{\"applist\":[]}").getAsJsonObject(), "2");
        // The queue is replaced, not added to: 2 entries before, 0 after.
        assertEquals(0, AppController.primaryAdQueue.size());
        // AdsType keeps the value from the first reply.
        assertEquals("admob", PrefsHelper.getAdType());

        tap(activity.findViewById(R.id.llExit));
        assertTrue(activity.isFinishing());
    }

    /** Offline: the default links stored where none is, then StartActivity. */
    @Test
    public void startListOfflineStoresDefaultLinksAndOpensHome()
    {
        // Going offline before creation makes the screen take its no-network path at once.
        AppHost.goOffline();
        // A link already stored must survive, while the empty MoreApp gets the default from
        // resources.
        PrefsHelper.setPrivacyPolicy("stored");
        AppListStartActivity activity = Robolectric.buildActivity(AppListStartActivity.class).setup().get();
        assertEquals(activity.getString(R.string.more_app), PrefsHelper.prefs.getString("MoreApp", ""));
        assertEquals("stored", PrefsHelper.prefs.getString("PrivacyPolicy", ""));
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The queue in the grid; a tap opens the store app, or the web page when none takes market:. */
    @Test
    public void moreListShowsQueueAndFallsBackToTheWebStore()
    {
        // The queue is filled by hand, so this screen needs no server reply.
        AppController.primaryAdQueue.add(new AppInfo("1", "a", "First", "com.example.first", "i", "c", "top"));
        AppController.primaryAdQueue.add(new AppInfo("2", "a", "Second", "com.example.second", "i", "c", "new"));
        AppListMoreActivity activity = Robolectric.buildActivity(AppListMoreActivity.class).setup().get();
        AppHost.idleUntil(() -> activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertGrid(activity.recyclerView, "First");

        tap(activity.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Uri.parse("market://details?id=com.example.first"), shadowOf(activity).getNextStartedActivity().getData());
        tap(activity.findViewById(R.id.llStart));
        assertEquals("Let's GO...", ShadowToast.getTextOfLatestToast());

        // no store app, a browser
        String web = "https://play.google.com/store/apps/details?id=";
        // From here, unresolved intents throw ActivityNotFoundException. viewer makes only the two
        // web links resolvable, so both market: starts fail and fall back.
        shadowOf(activity.getApplication()).checkActivities(true);
        viewer(web + "com.example.second");
        viewer(web + activity.getPackageName());
        tap(activity.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Uri.parse(web + "com.example.second"), shadowOf(activity).getNextStartedActivity().getData());
        tap(activity.findViewById(R.id.llRateUs));
        assertEquals(Uri.parse(web + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        tap(activity.findViewById(R.id.llExit));
        assertTrue(activity.isFinishing());
    }

    /** Offline: the connect view; its retry, once online, shows the list. */
    @Test
    public void moreListOfflineRetriesOnConnect()
    {
        AppController.primaryAdQueue.add(new AppInfo("1", "a", "First", "com.example.first", "i", "c", "top"));
        ConnectivityManager manager = (ConnectivityManager) AppController.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The working network is kept so it can be put back later in the test.
        NetworkInfo online = manager.getActiveNetworkInfo();
        AppHost.goOffline();
        AppListMoreActivity activity = Robolectric.buildActivity(AppListMoreActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llConnectMe).getVisibility());
        assertEquals("No Internet Connection found!!!", ShadowToast.getTextOfLatestToast());
        // No adapter while offline: the list is not filled until a retry.
        assertNull(activity.recyclerView.getAdapter());

        shadowOf(manager).setActiveNetworkInfo(online);
        // ivConnect checks again; now online, it hides the connect view and fills the list from
        // the queue, 1 entry.
        tap(activity.findViewById(R.id.ivConnect));
        assertEquals(View.GONE, activity.findViewById(R.id.llConnectMe).getVisibility());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
    }

    private static void assertGrid(RecyclerView list, String firstName)
    {
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // Three columns: position 0 takes the whole row and position 1 a single cell.
        assertEquals(3, grid.getSpanCount());
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(firstName, ((TextView) first.findViewById(R.id.tvName)).getText().toString());
    }

    private static void tap(View view)
    {
        view.performClick();
        // Idling runs anything the click posted to the main looper, so the asserts that follow see
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
