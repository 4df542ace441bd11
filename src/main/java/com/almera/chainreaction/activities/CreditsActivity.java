/*
 * Shows a credits page: a title bar above a white scroll view that holds a WebView loading
 * credits.html from the app's assets. The WebView is kept in a field so onDestroy can release it,
 * and a single menu item finishes the screen to return to the main menu.
 */
package com.almera.chainreaction.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.almera.chainreaction.R;
import com.almera.chainreaction.views.SeparatorView;
import com.almera.chainreaction.views.UIConstants;

public class CreditsActivity extends Activity {
    /**
     * Kept as a field only so onDestroy can destroy it.
     */
    private WebView webView;

    private static final int MENU_BACK_ID = 0;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Must be requested before setContentView; the SeparatorView title replaces the window
        // title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        SeparatorView titleView = new SeparatorView(this, UIConstants.WIDTH);
        titleView.setText("Credits");

        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(Color.WHITE);

        // Weight 1.0 lets the scroll view fill the height left below the title.
        LinearLayout.LayoutParams scrollViewLayoutParams = new
                LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);

        webView = new WebView(this);
        webView.loadUrl("file:///android_asset/credits.html");

        // WRAP_CONTENT height lets the WebView grow to its page's length so the outer ScrollView
        // does the scrolling.
        LinearLayout.LayoutParams webViewLayoutParams = new
                LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);

        scrollView.addView(webView, webViewLayoutParams);

        layout.addView(titleView);
        layout.addView(scrollView, scrollViewLayoutParams);

        setContentView(layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources when the activity goes away; the view is not used after
        // this.
        webView.destroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem backItem = menu.add(Menu.NONE, MENU_BACK_ID, Menu.NONE, "Back to Main Menu");
        backItem.setIcon(R.drawable.menu_icon_back);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            // Finishing pops this screen and returns to whatever started it.
            case MENU_BACK_ID:
                this.finish();
                ret = true;
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
