/*
 * Shows a help layout with no title bar and closes it from either its close button or the back
 * key, which returns to whichever screen started it.
 */
package com.gallanex.funnysounds;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Help screen for this application.
 */
public class HelpActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.help_scr);
		
		findViewById(R.id.closeId).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {

						finish();
					}
				});
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			return true;
		}

		return super.onKeyDown(keyCode, msg);
	}

}
