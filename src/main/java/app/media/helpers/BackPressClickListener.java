/*
 * Sends every click to the held Activity's onBackPressed. Any activity can own it, and it keeps no
 * other state.
 */
package app.media.helpers;

import android.app.Activity;
import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackPressClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
