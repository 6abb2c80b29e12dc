/*
 * Runs an in-app web browser made of one WebView, a URL or search field and pull-to-refresh. Typed
 * text goes through setData, which turns anything that is not a URL into a DuckDuckGo search,
 * stores the result in baseUrl and loads it. The WebView client then writes every page that starts
 * or finishes back into baseUrl and the field, so reloads target the current page. Cookies, saved
 * passwords and form data are switched off. clearHistory wipes the cache, history, form data and
 * SSL choices on a confirmed exit, on stop and on destroy.
 */
package com.zenrelin.gamersvpn.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenrelin.gamersvpn.R;
import com.zenrelin.gamersvpn.api.Const;

public class PrivateBrowser extends AppCompatActivity {

    /**
     * Guards the reload button on the error panel. The first tap clears it and nothing in this
     * class sets it back, so only that first tap reloads.
     */
    boolean isReload = true;
    EditText urlsEdt;
    LinearLayout errorLayout;
    Button errorReloadBtn;
    TextView errorMsg;
    SwipeToRefresh pullfresh;
    WebView webView;
    ProgressBar webViewLoader;
    /**
     * Address of the current page. It starts at the search home page and is replaced by setData
     * and by every page start and finish.
     */
    String baseUrl = "https://duckduckgo.com/";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_browser);


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Const.banner);

        urlsEdt = findViewById(R.id.web_search);
        pullfresh = findViewById(R.id.swipe_refresh);
        webView = findViewById(R.id.webView);
        errorLayout = findViewById(R.id.error_layout);
        errorMsg = findViewById(R.id.error_message);
        errorReloadBtn = findViewById(R.id.error_reload);
        webViewLoader = findViewById(R.id.webView_loader);
        // setWebView must run before setData below, so the first load already has its clients,
        // settings and refresh handling in place.
        setWebView();

        errorReloadBtn.setOnClickListener(v -> {
            if (isReload) {
                isReload = false;
                loadWebView();
                webViewLoader.setVisibility(View.VISIBLE);
            }
        });


        urlsEdt.setOnEditorActionListener((v, actionId, event) -> {

            // Only the Go action loads a page; an empty field shows a toast instead.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                String urls = urlsEdt.getText().toString();
                if (!urls.isEmpty()) {
                    webViewLoader.setVisibility(View.VISIBLE);
                    setData(urls);
                } else {
                    Toast.makeText(PrivateBrowser.this, "Please Enter Url..", Toast.LENGTH_SHORT).show();
                }
            }

            // This runs for every editor action, not only Go. getCurrentFocus can return null, and
            // the catch absorbs the resulting exception so the listener still returns.
            try {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
            }

            // Returning false leaves the action unconsumed, so the system's default handling still
            // runs.
            return false;
        });

        setData(baseUrl);
        ImageView tool_back = findViewById(R.id.tool_back);
        tool_back.setOnClickListener(v -> exitBox());
    }


    private void setData(String urls) {
        if (!urls.contains("www.") && !urls.contains("http://") && !urls.contains("https://")) {
            urls = "https://duckduckgo.com/?q=" + Uri.encode(urls);
        }
        baseUrl = urls;
        urlsEdt.setText(urls);
        // Hides the error panel and shows the WebView before the load starts.
        webView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadWebView();
    }


    private void setWebView() {
        // Reloads the page already shown rather than baseUrl. The refresh spinner stops at once,
        // and the progress bar reports the load instead.
        pullfresh.setOnRefreshListener(() -> {
            webView.reload();
            webViewLoader.setVisibility(View.VISIBLE);
            pullfresh.setRefreshing(false);
        });

        // Pull-to-refresh is enabled only while the page is scrolled to the very top. A downward
        // drag in the middle of a page therefore scrolls the content instead of reloading it.
        webView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (webView.getScrollY() == 0)
                pullfresh.setEnabled(true);
            else
                pullfresh.setEnabled(false);

        });
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setVerticalScrollBarEnabled(false);
        // This setting applies to the whole process through the CookieManager singleton, not just
        // to this WebView.
        CookieManager.getInstance().setAcceptCookie(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        // Force-dark is set only where the installed WebView supports the feature, because the
        // compat call throws on versions that lack it.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webViewLoader.setVisibility(View.VISIBLE);

                // Redirects and link taps also pass through here, so baseUrl and the field always
                // show the page that is loading.
                baseUrl = url;
                urlsEdt.setText(baseUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Resets the progress so the next load starts from zero.
                webViewLoader.setProgress(0);
                webViewLoader.setVisibility(View.GONE);

                baseUrl = url;
                urlsEdt.setText(baseUrl);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int pro) {
                webViewLoader.setProgress(pro);
                // At 100 the bar resets and hides, which can happen before onPageFinished does the
                // same.
                if (pro == 100) {
                    webViewLoader.setProgress(0);
                    webViewLoader.setVisibility(View.GONE);
                }
            }
        });

    }




    private void loadWebView() {
        webView.loadUrl(baseUrl);
    }




    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history, and only asks about leaving when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            exitBox();
        }
    }


    private void exitBox() {
        new AlertDialog.Builder(this)
                .setTitle("Exit Private Browser")
                .setIcon(R.drawable.logo)
                .setMessage("Are your Sure Want to Exit From Private Browser")
                .setPositiveButton("Exit", (dialog, which) -> {
                    // Clears before finishing; onStop and onDestroy clear again as the activity
                    // closes.
                    clearHistory();
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }



    /**
     * Wipes the WebView's cache, including disk files because of the true flag, along with the
     * back and forward history, autofill form data, find-in-page highlights and remembered SSL
     * error decisions. Cookies are not touched here.
     */
    public void clearHistory() {

        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearMatches();
        webView.clearSslPreferences();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearHistory();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because this runs on every stop, leaving the app even briefly empties the back history,
        // so back then goes straight to the exit dialog.
        clearHistory();
    }
}
