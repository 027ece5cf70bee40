/*
 * Shows a rating dialog with rate and remind-later buttons. app_launched records the package name,
 * the app title and the force flag isTop1 in static fields. It then opens the dialog unless the
 * call is not forced and the "apprater" preferences already hold dontshowagain. Both buttons write
 * through the one editor passed to showRateDialog.
 */
package com.app.lakshmiamritwani;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

public class AppRater implements View.OnClickListener {
	private static int DAYS_UNTIL_PROMPT = 100;
	private final static int LAUNCHES_UNTIL_PROMPT = 0;
	private static String APP_TITLE = "YOUR-APP-NAME";
	private static String APP_PNAME = "";// Package name

	/**
	 * Static, so the remind-later listener reads the flag from the latest app_launched call, not
	 * from the call that opened its dialog.
	 */
	private static boolean isTop1 = false;

	
	 public static void app_launched(Context mContext,
	  boolean isTop1) {
		
	 
	  APP_PNAME=mContext.getApplicationContext()
	  .getPackageName(); 
	  APP_TITLE=mContext.getResources() .getString(R.string.app_name);
	  AppRater.isTop1 = isTop1;
	  SharedPreferences prefs = mContext .getSharedPreferences("apprater", Context.MODE_PRIVATE);
	  // A forced call (isTop1 true) shows the dialog even after the user has chosen to rate.
	  if (isTop1 == false) {
	  if (prefs.getBoolean("dontshowagain", false)) {
	  	return; } }
	  showRateDialog(mContext, prefs.edit()); }
	 
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.rate_dialog);
		Button btnRate = (Button) dialog
				.findViewById(R.id.dialogButtonrate);
		btnRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Opens the store details page for this package. Without a store app the toast
					// is shown instead, and the flag is still set.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + mContext.getPackageName())));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, "Play Store has not been installed.",
							Toast.LENGTH_LONG).show();
				}
				// Marks "dontshowagain" once the store page has been tried, so later non-forced
				// calls skip the dialog.
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				dialog.dismiss();
			}
		});
		Button btmRemainLater = (Button) dialog
				.findViewById(R.id.dialogButtonRemindmelater);
		btmRemainLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Saves, closes the dialog, and when not forced saves launch_count as 0 and ends
				// the whole process with System.exit(0).
				editor.commit();
				dialog.dismiss();
				// Only a non-forced prompt resets launch_count and exits; a forced one just
				// closes.
				if (isTop1 == false) {
					editor.putLong("launch_count", 0);
					editor.commit();
					System.exit(0);
				}
			}
		});
		
		dialog.show();

	}

	@Override
	public void onClick(View v) {
	}
}
