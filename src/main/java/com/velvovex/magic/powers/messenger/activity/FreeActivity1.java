/*
 * Shows a web page in a WebView, with the URL passed in through the launch intent, and calls
 * GoldsCacheService at three points of the lifecycle. launch packs the extras and starts the
 * activity. onCreate configures the WebView and loads extra_url, onResume passes adContainer to
 * GoldsCacheService.show, and onDestroy calls release. All three service calls use the same id 30,
 * and they run in the order cache, show, release.
 */
package com.velvovex.magic.powers.messenger.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.velvovex.magic.powers.messenger.R;
import com.velvovex.magic.powers.messenger.activity.base.BaseActivity;
import com.zastra.zxca.yyyef.service.GoldsCacheService;

public class FreeActivity1 extends BaseActivity {

	private FrameLayout adContainer;


	public static void launch(Context context, String url, String applabel, int logo) {
		Intent intent = new Intent(context, FreeActivity1.class);
		intent.putExtra("extra_url", url);
		intent.putExtra("extra_applabel", applabel);
		intent.putExtra("extra_logo", logo);
		Log.e("extra_applabel", "extra_applabel");
		// FLAG_ACTIVITY_NEW_TASK lets launch start this activity from a Context that is not an
		// Activity, such as an application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up button in the action bar closes this screen, and every item still reaches the
			// superclass afterwards.
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_app);

		// Kept in a field because onResume needs it after onCreate has returned.
		adContainer = findViewById(R.id.ad_container);
		GoldsCacheService.cache(30);

		Log.e("freeapp_nav_bottom", "30");

		a().a(true);


		WebView webView = findViewById(R.id.web_app);

		WebSettings webSettings = webView.getSettings();
		if (webSettings != null) {
			webSettings.setJavaScriptEnabled(true);
			// The app cache path is set only when a cache directory exists.
			if (this.getCacheDir() != null) {
				webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());
				webSettings.setAppCacheEnabled(true);
			}
			webSettings.setDomStorageEnabled(true);
			webSettings.setDisplayZoomControls(false);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);

			webSettings.setAllowContentAccess(false); // disables content:// URL access in the WebView
		}

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Each load error reported through this callback shows a short toast after the
				// default handling.
				Toast.makeText(FreeActivity1.this, "Failed to open web page", Toast.LENGTH_SHORT).show();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http and https links are loaded in this same WebView, and returning true
				// marks them as handled. Empty URLs and other schemes are left to the default
				// behaviour.
				if (!TextUtils.isEmpty(url)) {
					if (url.startsWith("http:") || url.startsWith("https:")) {
						view.loadUrl(url);
						return true;
					} else {
						return super.shouldOverrideUrlLoading(view, url);
					}
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});


		// Reads the URL from the extra that launch stores.
		webView.loadUrl(getIntent().getStringExtra("extra_url"));
	}

	@Override
	protected void onResume() {
		super.onResume();

		GoldsCacheService.show(30, adContainer);
		Log.e("freeapp_nav_bottom", "30");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		GoldsCacheService.release(30);
		Log.e("freeapp_nav_bottom", "30");

	}
}
