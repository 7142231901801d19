/*
 * Starts the app as the launcher would and checks what follows the splash screen. Each test builds
 * the activity the manifest names as launcher and waits up to three seconds for its splashTread to
 * end, then reads the intents it queued. A plain launch must finish the splash and start
 * MainMenuActivity with the extra "activity" set to "start". Back pressed first must finish it
 * with nothing started.
 */
package com.gallanex.funnysounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Splass_screenActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gallanex.funnysounds");
        // The launcher class comes from the package manager's launch intent, so the test follows
        // the manifest; if that launcher is not a Splass_screenActivity, the cast below throws
        // ClassCastException.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (Splass_screenActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherOpensMainMenuAfterTheSplash() throws Exception {
        Splass_screenActivity splash = launch();
        splash.splashTread.join(3000);

        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("start", next.getStringExtra("activity"));
        System.out.println("The app went to " + next.getComponent().getShortClassName());
    }

    @Test
    public void backDuringTheSplashOpensNoMenu() throws Exception {
        Splass_screenActivity splash = launch();
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.splashTread.join(3000);

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
