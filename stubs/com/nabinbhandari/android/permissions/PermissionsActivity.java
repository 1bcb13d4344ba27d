/*
 * Stand-in for the nabinbhandari "Android Permissions" library's
 * com.nabinbhandari.android.permissions.PermissionsActivity (not available here). Asks the
 * system for the permissions it is given and reports the answer to the handler that
 * Permissions.check left: onGranted when all are granted, onDenied (and not onGranted) otherwise.
 * The app's manifest must declare it.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 6739;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.isEmpty()) {
            finish();
            return;
        }
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> denied = new ArrayList<>();
        if (permissions.length == 0) {
            // An interrupted request answers with no results: nothing was granted.
            ArrayList<String> asked = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_PERMISSIONS);
            if (asked != null) {
                denied.addAll(asked);
            }
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionHandler handler = Permissions.pendingHandler;
        Permissions.pendingHandler = null;
        finish();
        if (handler == null) {
            return;
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            // Every refusal goes to onDenied here, including a permission refused with "don't ask
            // again", which the library reports apart as blocked.
            handler.onDenied(getApplicationContext(), denied);
        }
    }
}
