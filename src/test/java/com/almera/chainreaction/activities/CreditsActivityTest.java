/*
 * Opens the credits screen through main menu button 6, the id MainMenuActivityTest maps to
 * CreditsActivity, and expects one WebView whose last loaded URL is the bundled credits.html
 * asset.
 */
package com.almera.chainreaction.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.almera.chainreaction.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreditsActivityTest {

    @Test
    public void showsTheCreditsPage() throws Exception {
        MainMenuActivity menu = Host.launch();
        menu.findViewById(6).performClick();
        CreditsActivity credits = Host.startNext(menu, CreditsActivity.class);
        List<WebView> webViews = Host.views(credits, WebView.class);
        assertEquals("WebViews on the credits screen", 1, webViews.size());
        WebView webView = webViews.get(0);
        assertEquals("file:///android_asset/credits.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset proves credits.html exists in the assets, not only that its URL was
        // requested; open throws if the file is absent.
        credits.getAssets().open("credits.html").close();
    }
}
