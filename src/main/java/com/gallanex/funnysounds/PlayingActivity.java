/*
 * Lists the .wav recordings in a folder on external storage and lets the user pick one from a
 * dialog or step through them with next and previous. The shown recording can be played, shared,
 * or set as the default ringtone. The text in audioname is the current selection, and index is its
 * position in names. mp holds at most one MediaPlayer, which stopPlaying releases whenever the
 * selection changes or playback ends. The play button starts or stops depending on whether the
 * frame animation is running, so the player and the animation are always started and stopped
 * together. Each visit also raises the shared rating counter.
 */
package com.gallanex.funnysounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.kkpcelu.vjowmvn94783.AdView;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Plays back the recorded sounds.
 */
public class PlayingActivity extends Activity {

	/**
	 * Computed once, when the class loads, from the external storage root.
	 */
	static final String PATH_TO_DIRECTORY = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/VoiceChanger/";

	/**
	 * Null when nothing is loaded. The play button re-creates it from the displayed name, so next
	 * and previous only need to release it.
	 */
	MediaPlayer mp;

	/**
	 * Filled only in onCreate, so a recording made after this screen opened is not listed until
	 * the screen is opened again.
	 */
	String names[];

	AlertDialog select_dialog;
	/**
	 * Position in names of the displayed file. The wrap-around in the next and previous handlers
	 * keeps it in the range 0 to names.length - 1.
	 */
	private int index = 0;

	AnimationDrawable animation;

	TextView audioname;
	ImageView animView;

	Preferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.playing_screen); 
		
		animView = (ImageView) findViewById(R.id.animId);
		audioname = (TextView) findViewById(R.id.audioTxt);
		
		preferences = new Preferences(PlayingActivity.this);
		// The main menu also raises this counter, so visits here move its multiple-of-3 rating
		// check along.
		preferences.setRateAppCount((preferences.getRateThisAppCount() + 1));
		/*
		 * Dialog for choosing a recorded file
		 */
		AlertDialog.Builder builder_select = new AlertDialog.Builder(this);

		builder_select.setIcon(android.R.drawable.ic_menu_save);
		builder_select.setTitle("Select a sound to play...");
		// File.list returns null when the folder is missing or cannot be read, and an empty array
		// when the folder is empty. An empty array still builds a dialog with no items. In the
		// null case the dialog below still opens, showing only its icon and title.
		if (getListOfFiles(PATH_TO_DIRECTORY) == null)
			Toast.makeText(
					PlayingActivity.this,
					"You have no file to Play.Please record one and try again",
					Toast.LENGTH_LONG).show();

		else {
			// The folder is listed once for this adapter and again later for names, so the two
			// lists are built by separate calls.
			builder_select.setAdapter(
					new ArrayAdapter<String>(this,
							android.R.layout.select_dialog_item,
							getListOfFiles(PATH_TO_DIRECTORY)),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// The chosen name is read back from the dialog's list, so select_dialog
							// must be assigned before any item can be clicked.
							String choosen_file = (String) select_dialog
									.getListView().getItemAtPosition(which);
							audioname.setText(choosen_file);

							// A newly picked file gets its own player; one that is still loaded is
							// stopped and released first.
							stopPlaying();
							mp = MediaPlayer.create(
									PlayingActivity.this,
									Uri.parse(PATH_TO_DIRECTORY + "/"
											+ choosen_file));
							// Next and previous then step on from the position that was picked in
							// the dialog.
							index = which;
						}
					});

		}

		select_dialog = builder_select.create();

		// The dialog is shown before the first file loads below, so the first name sits behind the
		// dialog as the default choice.
		select_dialog.show();

		/*
		 * Select the first file in the list by default
		 */
		names = getListOfFiles(PATH_TO_DIRECTORY);
		if (names != null) {

			if (names.length > 0) {
				// Preloads the first recording so play works without using the dialog. If create
				// fails, mp stays null and the play button tries again from the name.
				audioname.setText(names[0]);
				mp = MediaPlayer.create(PlayingActivity.this, Uri
						.parse(PATH_TO_DIRECTORY + "/" + names[0]));
			}
		}

		/*
		 * Interstitial ad view
		 */
		RelativeLayout apploveinadd = (RelativeLayout) findViewById(R.id.applovinadd);
		AdView adView;
		adView = new AdView(this, "inappad",
				"interstitial", false, false, "left_to_right");
		adView.setAdListener(null);
		apploveinadd.addView(adView);

		// playback animation
		animView.setBackgroundResource(R.drawable.animation_list);

		// The background set from animation_list is cast here, so that resource must be an
		// animation-list drawable or a ClassCastException is thrown.
		animation = (AnimationDrawable) animView.getBackground();

		// play button sound
		findViewById(R.id.playID).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						flurryBtnAppCount("playBtn_clicked");
						if (names != null) {
							if (names.length > 0) {

								// If the animation is not running, nothing is playing, so this
								// click starts playback. The else branch stops it.
								if (!animation.isRunning()) {

									findViewById(R.id.playID)
											.setBackgroundResource(
													R.drawable.paused_unpressed);
									if (mp == null) {
										mp = MediaPlayer.create(
												PlayingActivity.this,
												Uri.parse(PATH_TO_DIRECTORY
														+ "/"
														+ audioname.getText()
																.toString()));
									}
									// create returns null for a file that cannot be played, and
									// then nothing plays.
									if (mp == null) {
										findViewById(R.id.playID).setBackgroundResource(
												R.drawable.play_unpressed);
										return;
									}
									mp.start();
									// Posting defers start to a later pass of the UI thread, after
									// this click handler has returned.
									animView.post(new Starter());

									// When a sound ends on its own, the button, the player and the
									// animation are reset just as a manual stop resets them. The
									// next click therefore starts from the beginning with a new
									// player.
									mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

										@Override
										public void onCompletion(MediaPlayer mp) {
											findViewById(R.id.playID)
													.setBackgroundResource(
															R.drawable.play_unpressed);
											stopPlaying();

											animation.stop();
										}
									});
								} else {
									findViewById(R.id.playID)
											.setBackgroundResource(
													R.drawable.play_unpressed);

									stopPlaying();

									animation.stop();
								}

							}
						}
					}
				});

		// Next sound button
		findViewById(R.id.nextID).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {

						if (names != null) {
							if (names.length > 0) {
								// Wraps around: with 3 names, index 2 goes to 0. The previous
								// button does the reverse and takes index 0 to 2.
								if (index != names.length - 1)
									index = index + 1;
								else
									index = 0;
								audioname.setText(names[index]);
							}
						}
						findViewById(R.id.playID).setBackgroundResource(
								R.drawable.play_unpressed);

						// Releasing the player here makes the next play click create a new one for
						// the newly shown name.
						stopPlaying();

						animation.stop();

					}
				});

		// Previous sound button
		findViewById(R.id.preID).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {

						if (names != null) {
							if (names.length > 0) {
								if (index != 0)
									index = index - 1;
								else
									index = names.length - 1;
								audioname.setText(names[index]);
							}
						}
						findViewById(R.id.playID).setBackgroundResource(
								R.drawable.play_unpressed);

						stopPlaying();

						animation.stop();

					}
				});

		// Ringtone set Button
		findViewById(R.id.ringtoneID).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Nothing opens unless the folder listing found at least one recording.
						flurryBtnAppCount("ringtoneBtn_clicked");
						if (names != null) {
							if (names.length > 0) {

								RintoneDialogBox();
							}
						}
					}
				});

		// Sound Share
		findViewById(R.id.shareID).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						flurryBtnAppCount("shareBtn_clicked");
						if (names != null) {
							if (names.length > 0) {

								String choosen_file = audioname.getText()
										.toString();

								Intent share = new Intent(Intent.ACTION_SEND);

								File audiofile = new File(PATH_TO_DIRECTORY
										+ "/" + choosen_file);

								share.setType("audio/*");
								share.putExtra(Intent.EXTRA_STREAM,
										Uri.fromFile(audiofile));
								startActivity(Intent.createChooser(share,
										"Share via"));
							}
						}

					}
				});

	}

	/**
	 * Wraps animation.start in a Runnable so the call can be posted instead of being made inside
	 * the click.
	 */
	class Starter implements Runnable {
		public void run() {
			animation.start();
		}
	}

	/**
	 * Returns bare file names, not paths, of entries ending in ".wav". The match is
	 * case-sensitive, so ".WAV" files are left out. The result is null when fpath is not a
	 * readable directory, and its order is whatever File.list gives.
	 */
	public static String[] getListOfFiles(String fpath) {

		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File f, String name) {

				return name.endsWith(".wav");
			}
		};

		File f = new File(fpath);
		return f.list(filter);

	}

	/**
	 * Back finishes the screen and frees the player, and the default back handling then runs as
	 * well.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();

			stopPlaying();

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * stopPlaying:- Stop playing the audio that user has select using file
	 * selector dialog.
	 */

	private void stopPlaying() {

		// Does nothing when no player is loaded, so callers need no check. Setting mp to null is
		// what tells the play button to create a new player.
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	/*
	 * Dialog for setting the current sound as ringtone
	 */
	public void RintoneDialogBox() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setTitle("Do You want to set sound as a ringtone!!!");
		alertDialogBuilder
				.setCancelable(true)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// The ringtone uses the displayed name, which is the same selection that
						// play and share use.
						String choosen_file = audioname.getText().toString();

						File file = new File(PATH_TO_DIRECTORY
								+ choosen_file);

						Toast.makeText(PlayingActivity.this, "" + choosen_file,
								Toast.LENGTH_LONG).show();

						ContentValues content = new ContentValues();
						content.put(MediaStore.MediaColumns.DATA,
								file.getAbsolutePath());
						content.put(MediaStore.MediaColumns.TITLE,
								"VOICECHANGER");
						content.put(MediaStore.MediaColumns.MIME_TYPE,
								"audio/*");
						content.put(MediaStore.MediaColumns.SIZE,
								file.length());
						content.put(MediaStore.Audio.Media.ARTIST, "Voice");
						content.put(MediaStore.Audio.Media.DURATION, 23000);
						content.put(MediaStore.Audio.Media.IS_ALARM, false);
						content.put(MediaStore.Audio.Media.IS_MUSIC, false);
						content.put(MediaStore.Audio.Media.IS_NOTIFICATION,
								false);
						content.put(MediaStore.Audio.Media.IS_RINGTONE, true);

						Uri uri = MediaStore.Audio.Media
								.getContentUriForPath(file.getAbsolutePath());

						// Any existing media store row for this path is deleted first, so the
						// insert below does not add a second row for the same file.
						getContentResolver()
								.delete(uri,
										MediaStore.MediaColumns.DATA + "=?",
										new String[] { file.getAbsolutePath() });

						Uri newUri = getContentResolver().insert(uri, content);

						// newUri is null if the insert fails, and then the ringtone is left as
						// it was.
						if (newUri == null) {
							Toast.makeText(PlayingActivity.this,
									"Ringtone could not be set", Toast.LENGTH_LONG)
									.show();
							return;
						}
						// Points the system default ringtone at the newly inserted media store
						// row.
						RingtoneManager.setActualDefaultRingtoneUri(
								PlayingActivity.this,
								RingtoneManager.TYPE_RINGTONE, newUri);
						Toast.makeText(PlayingActivity.this,
								"Ringtone has been set", Toast.LENGTH_LONG)
								.show();

					}
				})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();

							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	// FlurryAnalytic Methods
	@Override
	protected void onStart() {

		// Each onStart opens an analytics session, which onStop ends.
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

	

}
