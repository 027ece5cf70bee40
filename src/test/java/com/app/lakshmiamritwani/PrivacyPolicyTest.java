/*
 * Opens the privacy screen from the home menu and drives its WebViewClient by hand, since
 * Robolectric's WebView loads nothing. The tests check the slide-in and slide-out animations, that
 * the progress bar follows page start and finish, that links stay inside the WebView and how a
 * redirect chain affects the bar.
 */
package com.app.lakshmiamritwani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

	@Test
	public void privacyLoadsThePolicyAndKeepsLinksInside() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imageView_privacy).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Opening slides in with right_in; leaving, checked at the end, uses left_in.
		assertEquals(R.anim.right_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
		PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
		assertEquals(privacy.getString(R.string.privacy_policy), privacy.getSupportActionBar().getTitle().toString());

		WebView web = privacy.findViewById(R.id.webView1);
		String url = privacy.getString(R.string.privacy_url);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The web engine's part: it reports each page's start and end to the client.
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, url, null);
		assertEquals(View.VISIBLE, privacy.progressBar.getVisibility());
		client.onPageFinished(web, url);
		assertEquals(View.GONE, privacy.progressBar.getVisibility());

		String link = "file:///android_asset/privacy.html#top";
		// Returning true means the client loaded the link itself, in the same WebView, instead of
		// handing it to another app.
		assertTrue(client.shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());

		shadowOf(privacy).clickMenuItem(android.R.id.home);
		assertTrue(privacy.isFinishing());
		assertEquals(R.anim.left_in, shadowOf(privacy).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void aRedirectChainShowsTheBarOnce() {
		// Built without an intent, so the screen must work without any extras.
		PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
		WebView web = privacy.findViewById(R.id.webView1);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, "a", null);
		// Forced to INVISIBLE so that a second show would be seen. While "a" has not finished,
		// starting "b" must not show the bar again, but after "b" finishes, starting "c" shows it.
		privacy.progressBar.setVisibility(View.INVISIBLE);
		client.onPageStarted(web, "b", null);
		assertEquals(View.INVISIBLE, privacy.progressBar.getVisibility());
		client.onPageFinished(web, "b");
		client.onPageStarted(web, "c", null);
		assertEquals(View.VISIBLE, privacy.progressBar.getVisibility());
	}
}
