/*
 * Drives the private browser opened from the home screen and checks it through the WebView's
 * Robolectric shadow. It checks the start page, what the search box loads for a search, a URL and
 * empty text, then the back key, which steps back through history before it ends in the exit
 * dialog. The shadow records loads but not history, so the test pushes history entries by hand.
 */
package com.zenrelin.gamersvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zenrelin.gamersvpn.browser.PrivateBrowser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest extends ScreenTest {

    @Test
    public void goSearchesOrLoadsAndBackEndsInTheExitDialog() {
        MainActivity activity = launch();
        click(activity, R.id.browser);
        PrivateBrowser browser = follow(activity, PrivateBrowser.class).get();
        WebView web = browser.findViewById(R.id.webView);
        EditText box = browser.findViewById(R.id.web_search);
        assertEquals("https://duckduckgo.com/", shadowOf(web).getLastLoadedUrl());
        // A loadUrl does not add to the shadow's history, so entries are pushed by hand. Two are
        // pushed (start page and search), so exactly one back step is possible before the exit
        // dialog.
        shadowOf(web).pushEntryToHistory("https://duckduckgo.com/");

        box.setText("c++ & c# servers");
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Non-URL text becomes a query with each reserved character escaped: '+' to %2B, '&' to
        // %26, '#' to %23, and spaces to %20 rather than '+'.
        assertEquals("https://duckduckgo.com/?q=c%2B%2B%20%26%20c%23%20servers", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://duckduckgo.com/?q=c%2B%2B%20%26%20c%23%20servers");
        box.setText("https://example.org/");
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.org/", shadowOf(web).getLastLoadedUrl());
        // Empty text loads nothing and only shows a toast, so the last loaded URL stays
        // example.org.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Please Enter Url..", ShadowToast.getTextOfLatestToast());

        browser.onBackPressed();
        // The first back goes back in history (index 1 to 0). The second finds nothing to go back
        // to and shows the dialog.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        browser.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted, so the looper must run before finishing and the
        // history clear can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.isFinishing());
        assertTrue(shadowOf(web).wasClearHistoryCalled());
    }
}
