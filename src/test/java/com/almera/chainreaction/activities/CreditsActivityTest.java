package com.almera.chainreaction.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.almera.chainreaction.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditsActivityTest {

    @Test
    public void showsTheCreditsPage() throws Exception {
        MainMenuActivity menu = Host.launch();
        menu.findViewById(6).performClick();
        CreditsActivity credits = Host.startNext(menu, CreditsActivity.class);
        WebView webView = webView(credits.getWindow().getDecorView());
        assertNotNull("no WebView on the credits screen", webView);
        assertEquals("file:///android_asset/credits.html", shadowOf(webView).getLastLoadedUrl());
        credits.getAssets().open("credits.html").close();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
