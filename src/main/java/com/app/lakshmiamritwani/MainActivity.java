/*
 * Home screen of the app. onCreate sets up analytics, the StartApp full-page fallback, an exit
 * interstitial and a banner, then routes taps on seven menu images to onClick. The three content
 * items set selectedPos and go through openActionView, which either shows the interstitial or
 * starts the matching screen. When a shown interstitial closes, its listener opens the screen for
 * selectedPos. Back presses drive a rate-prompt counter kept in the apprater preferences, and
 * onDestroy empties the cache directory.
 */
package com.app.lakshmiamritwani;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class MainActivity extends Activity implements View.OnClickListener{

	/**
	 * Static, so it can be reached without an activity reference; onCreate fills it again each
	 * time the activity is created.
	 */
	public static RelativeLayout adview_rel;

	static AdView mAdView;

	int height;

	//Home Icon Positions
	int selectedPos = 0;

	int showAd = 0;
	//Object for rateit dialog box
	SharedPreferences prefs;
	//Adview code for ads

	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Get tracker.
		Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

		// Set screen name.
		// Where path is a String representing the screen name.
		t.setScreenName("MainActivity");

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().setNewSession().build());

		// Get the default tracker and assign to full page
		ConfigApp.t1 = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

		adview_rel = (RelativeLayout)findViewById(R.id.adview_rel);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		StartAppAd.disableSplash();

		ConfigApp.startAppAdInner = new StartAppAd(this);
		// A full-page StartApp ad is requested only if none is ready yet; FullAdListener and
		// FullExitAdListener reload this same ConfigApp.startAppAdInner when AdMob fails.
		if(ConfigApp.startAppAdInner != null && !ConfigApp.startAppAdInner.isReady()) {
			ConfigApp.startAppAdInner.loadAd(StartAppAd.AdMode.FULLPAGE);
		}

		//Here we fetch the apprator object
		prefs = getSharedPreferences("apprater", MODE_PRIVATE);

		//Now lets load the cached ads
		loadInterstitial(this);

		//Strat Code for banner ad

		mAdView = (AdView) findViewById(R.id.adview);
		mAdView.setAdListener(new BannerAdListener(MainActivity.this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		//End Code for banner ad

		ImageView amratwaniImage = (ImageView)findViewById(R.id.imageView_amratwani);
		ImageView chalisaImage = (ImageView)findViewById(R.id.imageView_chalisa);

		ImageView aartiImage = (ImageView)findViewById(R.id.imageView_aarti);
		ImageView moreImage = (ImageView)findViewById(R.id.imageView_more);
		ImageView rateImage = (ImageView)findViewById(R.id.imageView_rate);
		ImageView shareImage = (ImageView)findViewById(R.id.imageView_share);
		ImageView privacyImage = (ImageView)findViewById(R.id.imageView_privacy);


		//Set Click Listner For Menu
		amratwaniImage.setOnClickListener(this);
		chalisaImage.setOnClickListener(this);
		aartiImage.setOnClickListener(this);
		moreImage.setOnClickListener(this);
		rateImage.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		privacyImage.setOnClickListener(this);
		
	}
	
	//Action for back button
	@Override
	public void onBackPressed() {
		// The prompt runs only until Rate is tapped, since that sets dontshowagain. With openCount
		// at 1 or 2, the count goes up and the activity closes. At 3, AppRater is shown, the count
		// resets to 1 and the activity stays open.
		if(!prefs.getBoolean("dontshowagain", false)){
			int counter = prefs.getInt("openCount", 1);
			if(counter == 3) {
				AppRater.app_launched(MainActivity.this,false);
				prefs.edit().putInt("openCount", 1).commit();
			} else {
				prefs.edit().putInt("openCount", counter+1).commit();
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	//load ads of interstitial
	public void loadInterstitial(Context m) {
		// Only the first call creates the ad and requests it; later calls keep the existing
		// instance.
		if(interstitialAd == null) {
			interstitialAd = new InterstitialAd(m);
			interstitialAd.setAdUnitId(m.getString(R.string.AD_UNIT_ID_EXIT));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

			// Closing the ad opens the screen the user tapped (selectedPos) and makes a fresh
			// request, so isLoaded can be true on a later tap.
			interstitialAd.setAdListener(new AdListener(){
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					openActionView(selectedPos);
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}
			});
		}
	}


	@Override
	protected void onDestroy() {

		super.onDestroy();
		File cacheDir = getCacheDir();
		if (cacheDir != null && cacheDir.isDirectory()) {
			deleteDir(cacheDir);
		}
	}

	/**
	 * Children are removed first because File.delete fails on a non-empty directory. The first
	 * child that cannot be deleted stops the walk with false. The directory passed in is deleted
	 * last.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * Shows the interstitial on every other eligible tap, otherwise opens the selected screen
	 * */
	private void openActionView(int position) {
		// The ad is shown only when loaded, position is not 2 and showad is even; showing it
		// raises showad, while opening a screen leaves it unchanged. With showad 0 the ad shows
		// and showad becomes 1, so the next tap opens its screen directly. FullAdListener's
		// decrement on a failed load also moves this parity.
		if(interstitialAd.isLoaded() && position != 2 && ConfigApp.showad%2 == 0){
			interstitialAd.show();
			ConfigApp.showad++;
		}else{
			// Positions 0 and 1 both open AartiActivity, told apart by the Pos extra and the
			// chalisa or aarti string. Position 3 opens ContentActivity, and any other value does
			// nothing.
			switch (position) {
			case 0:
				Intent i = new Intent(MainActivity.this,
						AartiActivity.class);
				i.putExtra("Pos", position);
				i.putExtra("content_name", getResources()
						.getString(R.string.chalisa));
				startActivity(i);
				overridePendingTransition(R.anim.right_in,
						R.anim.left_out);
				break;

			case 1:

				Intent ii = new Intent(MainActivity.this,
						AartiActivity.class);
				ii.putExtra("Pos", position);
				ii.putExtra("content_name", getResources()
						.getString(R.string.aarti));
				startActivity(ii);
				overridePendingTransition(R.anim.right_in,
						R.anim.left_out);

				break;
			case 3:
				Intent iii = new Intent(MainActivity.this,
						ContentActivity.class);

				iii.putExtra("content_name", getResources()
						.getString(R.string.amartvani));

				startActivity(iii);
				overridePendingTransition(R.anim.right_in,
						R.anim.left_out);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
		Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

		switch (v.getId()) {

		// selectedPos is stored before the call so that the interstitial's onAdClosed opens this
		// same screen.
		case R.id.imageView_amratwani:
			selectedPos = 3;
			openActionView(selectedPos);
		
		break;
		
		
		case  R.id.imageView_aarti:
			
			selectedPos = 1;
			openActionView(selectedPos);
		
			break;
			
		case R.id.imageView_chalisa:
			
			selectedPos = 0;
			openActionView(selectedPos);
		
			break;	
		case R.id.imageView_privacy:
			Intent i = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			
			break;	
		case R.id.imageView_more:
			Intent in = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/search?q=pub%3AExampleDev"));
			startActivity(in);
			t.send(new HitBuilders.EventBuilder().setCategory("More App").build());
			break;
		case R.id.imageView_rate:
			Intent ii = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
			try {
				startActivity(ii);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Play Store has not been installed.", Toast.LENGTH_LONG).show();
			}
			SharedPreferences.Editor editor = getSharedPreferences("apprater",MODE_PRIVATE).edit();
			editor.putBoolean("dontshowagain", true);
			editor.commit();
			
			break;
		case R.id.imageView_share:
			
			// The text is the Hindi app name, a blank line, share1, this package's store link, a
			// blank line and share_msg.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name_hindi));

			String msg = getResources().getString(R.string.app_name_hindi) + "\n\n"
					+ getResources().getString(R.string.share1) ;

			msg = msg + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

			msg = msg + "\n\n"
					+ getResources().getString(R.string.share_msg);

			share.putExtra(android.content.Intent.EXTRA_TEXT,msg);

			startActivity(Intent.createChooser(share, "choose one"));
			t.send(new HitBuilders.EventBuilder().setCategory("Share App").build());


			break;
		default:
			break;
		}
	}
}
