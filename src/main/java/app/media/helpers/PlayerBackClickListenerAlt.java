/*
 * Behaves like PlayerBackClickListener. Each click runs onBackPressed on the Activity it was built
 * with, and does nothing else.
 */
package app.media.helpers;

import android.app.Activity;
import android.view.View;

public final class PlayerBackClickListenerAlt implements View.OnClickListener {
    public final Activity activity;

    public PlayerBackClickListenerAlt(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
