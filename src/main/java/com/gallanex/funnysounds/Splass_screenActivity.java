/*
 * Shows the splash layout for a short delay on a background thread, then finishes and opens the
 * main menu with the extra activity=start. The volatile _active flag is shared between that thread
 * and onKeyDown. Back finishes the screen and clears the flag, and the thread then skips opening
 * the menu.
 */
package com.gallanex.funnysounds;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

public class Splass_screenActivity extends Activity {
    public static Integer current = 0;
    public static Integer[] id1 = new Integer[50];
    public static Integer[] id2 = new Integer[50];
    public static int position = 0;
    boolean _sound;
    protected volatile boolean _active = true;
    protected int _splashTime = 500;
    Thread splashTread;
    int flag = 0;
    boolean no;
    ProgressDialog pd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_scr);
        this.splashTread = new Thread() {
            public void run() {
                int waited = 0;
                try {
                    // With _splashTime at 500 and sleeps of 1000 ms, the loop runs once: waited
                    // goes from 0 to 1000, which ends it, so the splash lasts about one second.
                    while (Splass_screenActivity.this._active && waited < Splass_screenActivity.this._splashTime) {
                        sleep(1000);
                        // No time is counted once Back has cleared _active; the loop condition
                        // then ends the wait.
                        if (Splass_screenActivity.this._active) {
                            waited += 1000;
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                } finally {
                    // The finally block also runs when the catch returns after an interrupt, so
                    // the screen is finished in every case and the menu opens only while _active
                    // is still true.
                    Splass_screenActivity.this.finish();
                    if (Splass_screenActivity.this._active) {
                        Intent intent = new Intent(Splass_screenActivity.this, MainMenuActivity.class);
                        intent.putExtra("activity", "start");
                        Splass_screenActivity.this.startActivity(intent);
                    }
                }
            }
        };
        this.splashTread.start();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        // Clearing this flag stops the thread from opening the menu. It is volatile, so the
        // thread sees the change at once.
        this._active = false;
        return true;
    }
}
