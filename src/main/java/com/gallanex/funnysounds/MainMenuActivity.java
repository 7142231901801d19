/*
 * Entry menu. It counts launches in shared preferences, opens the help screen on the very first
 * launch, and starts the recording screen from its enter button. It finishes itself at that point
 * so the menu is not left in the back stack. The same counter, which the playing screen also
 * raises, decides on a back press whether a rating dialog appears before the menu closes. Tracked
 * clicks are logged as analytics events inside a session that onStart opens and onStop ends.
 */
package com.gallanex.funnysounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.kkpcelu.vjowmvn94783.AdListener;

/**
 * First main menu screen.
 */
public class MainMenuActivity extends Activity implements AdListener.MraidAdListener {

	Preferences preferences;
	private boolean adshow = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);
		preferences = new Preferences(MainMenuActivity.this);

		// A stored count of 0 means no earlier launch has written one, so help opens only on the
		// first launch. The next line then stores 1.
		if (preferences.getRateThisAppCount() == 0)
			helpDialog();
		preferences.setRateAppCount((preferences.getRateThisAppCount() + 1));

		findViewById(R.id.helpID).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						helpDialog();
						flurryBtnAppCount("helpBtn_clicked");
					}
				});

		findViewById(R.id.enter).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						startActivity(new Intent(MainMenuActivity.this,
								RecordingActivity.class));

						finish();
						flurryBtnAppCount("enterBtn_clicked");
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			adshow = false;
			// The dialog shows only while the feedback choice has not been made and the count is a
			// multiple of 3. A stored count of 3, 6 or 9 shows it, while 4 just finishes the menu.
			if (!preferences.getRateThisAppPref()
					&& preferences.getRateThisAppCount() % 3 == 0) {

				rateDialogBox();
				// Consumed, so the default back handling does not finish the menu under the
				// dialog.
				return true;
			} else
				finish();
		}

		// This still runs after finish(), so the default back handling also takes place.
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * Rating Dialog Box for Android
	 */
	public void rateDialogBox() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("How many stars for me?");
		alertDialogBuilder
				.setMessage("Please Rate the app !!")
				.setCancelable(true)
				.setPositiveButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// "Later" leaves the rated flag unset, so the dialog can come back at the
						// next multiple of 3.
						finish();
					}
				})
				.setNegativeButton("Need Improvement",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// The flag is set before the mail chooser opens, so the dialog
								// stops for good whether or not a mail is actually sent.
								preferences.setRateThisAppPref(true);

								Intent emailIntent = new Intent(
										android.content.Intent.ACTION_SEND);
								emailIntent.setType("plain/text");
								emailIntent
										.putExtra(
												android.content.Intent.EXTRA_EMAIL,
												new String[] { "feedback@app.example" });
								emailIntent
										.putExtra(
												android.content.Intent.EXTRA_SUBJECT,
												"Feedback for Sound Booth:");
								emailIntent
										.putExtra(
												android.content.Intent.EXTRA_TEXT,
												"Insert your feedback");
								// A chooser lets the user pick any app that handles ACTION_SEND,
								// and the menu stays open behind it.
								startActivity(Intent.createChooser(emailIntent,
										"Send mail..."));
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	void helpDialog() {
		startActivity(new Intent(MainMenuActivity.this, HelpActivity.class));
	}

	// FlurryAnalytic Methods
	@Override
	protected void onStart() {

		// Each onStart opens an analytics session, which the matching onEndSession in onStop
		// closes.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		super.onStart();
	}

	@Override
	protected void onStop() {

		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	public void flurryBtnAppCount(String btnclick) {
		// Each tracked click is counted both as a page view and as a named event.
		FlurryAgent.onPageView();
		FlurryAgent.logEvent(btnclick);

	}

	@Override
	public void onAdClickListener() {
	}

	@Override
	public void onAdExpandedListner() {
	}

	@Override
	public void onAdLoadedListener() {
	}

	@Override
	public void noAdAvailableListener() {
	}

	@Override
	public void onCloseListener() {
	}

	@Override
	public void onAdLoadingListener() {
	}

	@Override
	public void onErrorListener(String errorMessage) {
	}

}
