/*
 * Browser screen for a single page, where the caller supplies url and title, plus optional ispush
 * and isleida flags, in the intent extras. The WebView runs with JavaScript on and keeps link
 * navigation inside itself. Each page start sets the refresh button spinning, and the chrome
 * client stops it near completion. Load errors lay an error page over the content, and refresh
 * removes it. Back walks the page history first, and when the screen is left, a push-opened page
 * starts Menu_main so the user stays in the app.
 */
package com.brivanix;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;

public class WebviewActivity extends BaseActivity {
	/* Layout Widgets */
	private WebView webView;

	private View backButton;
	private View refreshButton;

	// hold the error page instance
	private View errorView;

	// hold the content view instance -- for remove and add error page
	private FrameLayout contentFrame;
	
	//信息参数
	public int isPush;
	/**
	 * Both flags come from intent extras, and a missing extra reads as 0, so only an explicit 1
	 * changes behaviour.
	 */
	public int isLeida;

	@SuppressLint({ "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		webView = (WebView) findViewById(R.id.MyWebView);

		errorView = LayoutInflater.from(WebviewActivity.this).inflate(
				R.layout.page_error, null);
		contentFrame = (FrameLayout) findViewById(R.id.Content);
		
		//百度广告
		RelativeLayout adBanner=(RelativeLayout) findViewById(R.id.myad);
		AdView adView= new AdView(this);
		adView.setListener(new BaiduAdListener(WebviewActivity.this));
		adBanner.addView(adView);

		// Extras are required here, since getExtras returns null for an intent that carries none.
		final Bundle bundle = WebviewActivity.this.getIntent().getExtras();
		final String url = bundle.getString("url");
		final String title = bundle.getString("title");
		isPush=bundle.getInt("ispush");
		isLeida = bundle.getInt("isleida");

		((TextView) findViewById(R.id.title)).setText(title);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebClient());
		webView.setWebChromeClient(new ChromeClient());
		webView.setDownloadListener(new DownloadHandler());
		webView.loadUrl(url);
		

		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new ClickHandler());
		
		//雷达连接更换
		if(isLeida==1){
			backButton.setBackgroundResource(R.drawable.nv_back_btn_leida);
		}

		refreshButton = findViewById(R.id.refresh);
		refreshButton.setOnClickListener(new ClickHandler());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// if BACK button was pressed, go back in history or end this activity

		if (keyCode == event.KEYCODE_BACK) {
			
			// Back first steps through the page history and leaves the screen only when no history
			// is left.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				webView.stopLoading();
				if(isPush==1){
					Intent intent=new Intent(WebviewActivity.this, Menu_main.class);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);    
					// CLEAR_TOP brings an existing menu forward and removes the activities above
					// it instead of stacking a second menu.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);
				}
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	final class ClickHandler implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				webView.stopLoading();
				if(isPush==1){
					Intent intent=new Intent(WebviewActivity.this, Menu_main.class);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);    
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);
				}
				finish();
				break;
			case R.id.refresh:
				webView.reload();
				// Removing errorView when it is not attached has no effect, so refresh behaves the
				// same with or without an earlier error.
				contentFrame.removeView(errorView);
				break;
			}
		}

	}

	final class WebClient extends WebViewClient {

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {

			// ext:// 链接交给 WebView 默认处理
			if (url.contains("ext://")) {
				return false;
			} else {
				view.loadUrl(url);
			}

			return true;
		}

		@Override
		public final void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
					WebviewActivity.this, R.anim.round_loading);

			// The button shows the refresh image while it spins, and ChromeClient puts the header
			// image back when loading is nearly finished.
			refreshButton.setBackgroundResource(R.drawable.nv_refresh_btn);
			refreshButton.startAnimation(hyperspaceJumpAnimation);

		}

		@Override
		public final void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);

		}

		@Override
		public final void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			// Handle the error

			super.onReceivedError(view, errorCode, description, failingUrl);

			// addView throws for a view that already has a parent, so repeated errors add the
			// error page only once.
			if (errorView.getParent() == null) {

				contentFrame.addView(errorView);
				
			}

		}

	}

	final class ChromeClient extends WebChromeClient {

		@Override
		public final void onProgressChanged(WebView view,

		int newProgress) {

			super.onProgressChanged(view, newProgress);

			// Any progress of 95 or more counts as done, so the clearing also repeats on every
			// later progress update.
			if (newProgress >= 95) {

				refreshButton.clearAnimation();
				refreshButton.setBackgroundResource(R.drawable.nv_header_btn);
			}

		}

	}

	final class DownloadHandler implements DownloadListener {
		
		@Override  

		public final void onDownloadStart(String url, String userAgent,  
                                    String contentDisposition, String mimetype,  
                                    long contentLength) {  

			Uri uri = null;
			Log.i("tag", "url=" + url);

			Log.i("tag", "userAgent=" + userAgent);

			Log.i("tag", "contentDisposition=" + contentDisposition);

			Log.i("tag", "mimetype=" + mimetype);

			Log.i("tag", "contentLength=" + contentLength);

			uri = Uri.parse(url);

			// The WebView does not handle downloads itself; the URL goes to whatever app handles
			// ACTION_VIEW for it, and the other parameters are only logged.
			final Intent intent = new Intent("android.intent.action.VIEW", uri);

			WebviewActivity.this.startActivity(intent);

		}

	}

}
