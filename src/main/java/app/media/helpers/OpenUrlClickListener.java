/*
 * Start-screen button that opens a fixed web address with an implicit ACTION_VIEW intent. The
 * device's browser, or another app that handles the address, shows it.
 */
package app.media.helpers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public OpenUrlClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        String url = "https://963.win.qureka.com/";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
