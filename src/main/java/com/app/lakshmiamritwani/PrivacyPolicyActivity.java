/*
 * Loads the privacy_url page into a WebView under a coloured action bar whose title uses the
 * APARAJB font at 1.4 times size. A nested WebViewClient keeps every followed link inside the
 * WebView and shows a progress bar while pages load, guarded by the isShow flag. Both the home
 * arrow and back close the screen with a reverse slide.
 */
package com.app.lakshmiamritwani;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class PrivacyPolicyActivity extends AppCompatActivity{

	ProgressBar progressBar;
	/**
	 * True from a page start until the next finish, so when several pages start in a row the bar
	 * is made visible only once.
	 */
	boolean isShow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF1948")));
		bar.setDisplayShowHomeEnabled(true);
		bar.setDisplayHomeAsUpEnabled(true);
		SpannableString s = new SpannableString(getResources().getString(R.string.privacy_policy));
		s.setSpan(new TypefaceSpan1(PrivacyPolicyActivity.this, "APARAJB.TTF"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new RelativeSizeSpan(1.4f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Update the action bar title with the TypefaceSpan instance
		bar.setTitle(s);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.setWebViewClient(new CustomWebViewClient());
		webView.loadUrl(getString(R.string.privacy_url));
	}

	private class CustomWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps followed links inside this WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			if (!isShow){
				progressBar.setVisibility(View.VISIBLE);
			}

			isShow = true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// The bar is hidden only while the activity is not finishing; isShow is cleared either
			// way.
			if (!PrivacyPolicyActivity.this.isFinishing()){
				progressBar.setVisibility(View.GONE);
			}

			isShow = false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow goes through onBackPressed so it gets the same closing animation as
				// the back key.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Applied after super.onBackPressed, so closing slides the opposite way to the
		// right_in/left_out transition used to open screens.
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
