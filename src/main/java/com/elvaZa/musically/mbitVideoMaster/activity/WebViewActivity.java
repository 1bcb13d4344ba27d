/*
 * Shows a web page in a WebView. The toolbar title comes from the "title" extra and the address
 * from the "link" extra. The back key steps back through the page history and closes the screen
 * only when there is no history left. While a page loads, its progress drives the shared progress
 * dialog in AppUtils.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;

public class WebViewActivity extends AppCompatActivity {

    public Activity hostActivity;
    public WebView webView;

    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_web_view);
        this.hostActivity = this;
        // getExtras() is null when the activity is started without extras, so callers must always
        // supply both "title" and "link".
        String heading = getIntent().getExtras().getString("title");
        String url = getIntent().getExtras().getString("link");
        AppUtils.setupToolbar(this.hostActivity, heading);
        this.webView = (WebView) findViewById(R.id.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new UrlLoadingClient());

        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setDomStorageEnabled(true);

        this.webView.loadUrl(url);
        // Any progress below 100 calls showProgressDialog again, and reaching 100 dismisses the
        // dialog, so the dialog stays up for the whole load.
        this.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    AppUtils.progressDialog.dismiss();
                } else {
                    AppUtils.showProgressDialog(WebViewActivity.this.hostActivity);
                }
            }
        });
    }

    public class UrlLoadingClient extends WebViewClient {
        /**
         * Returning the base WebViewClient result keeps link clicks inside this WebView instead of
         * handing them to another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled here; every other key or action goes to
        // the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
        // Returning true marks the back press as consumed, so the default handling does not also
        // close the activity.
        return true;
    }
}
