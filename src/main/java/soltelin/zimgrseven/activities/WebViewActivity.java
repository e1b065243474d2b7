/*
 * Shows one bundled HTML question page in a WebView under the user's chosen theme, with a banner
 * ad below it. onCreate applies the theme, starts ad loading and bumps a stored reader counter. It
 * then builds an asset URL from the launching intent's Unit extra and loads it. The back key walks
 * the WebView history before closing the activity.
 */
package soltelin.zimgrseven.activities;

import soltelin.zimgrseven.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class WebViewActivity extends AppCompatActivity {
    public AppPreferences userPrefs;
    public WebView webView;
    public Bundle extras;
    public String unit;
    public String url;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        String theme;
        int mTheme;

        super.onCreate(savedInstanceState);

        userPrefs = new AppPreferences(this);
        theme = userPrefs.getTheme();
        String light = getString(R.string.theme_light);
        // Any stored value other than the light theme string selects the dark style.
        if (light.equals(theme))
            mTheme = R.style.AppTheme;
        else {
            mTheme = R.style.DarkTheme;
        }
        // The theme has to be set before setContentView, because views take their styling when
        // they are inflated.
        setTheme(mTheme);

       setContentView(R.layout.activity_webview);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Counts how many times a page has been opened; apply writes the new value in the
        // background.
        int readCount = userPrefs.prefs.getInt("reader_count", 0);
        readCount++;
        SharedPreferences.Editor editor = userPrefs.prefs.edit();
        editor.putInt("reader_count", readCount);
        editor.apply();

        // Reset the VM policy to the default one
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        webView = findViewById(R.id.webView1);

        Intent theIntent = getIntent();
        extras = theIntent.getExtras();
        unit = extras.getString("Unit");
        url = "file:///android_asset/questions/" + unit + ".html";

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through links followed inside the page, and closes the activity only
        // once no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
