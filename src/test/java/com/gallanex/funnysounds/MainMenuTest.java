/*
 * Drives the main menu, its Back-press rating dialog and the help screen through Robolectric, with
 * the stored launch count set before each menu is built. The static helpers are also used by the
 * other test classes: pressBack sends a full Back press, clickDialogButton taps a button on the
 * newest AlertDialog and runs pending main-looper work, and startedScreen pops the next started
 * intent. The cases expect the first menu to open help and each menu to raise the count by one.
 * They also expect the rating dialog to appear on Back only when the raised count is a multiple of
 * three and no feedback has been chosen.
 */
package com.gallanex.funnysounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The main menu, its rating rule and the help screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());

    /** Opens the menu as the splash does, with the stored count given. */
    private MainMenuActivity openMenu(int count) {
        // The menu raises this count when it is created, so the value set here is one below what
        // the menu sees: 2 becomes 3 and brings the rating dialog on Back, while 3 becomes 4 and
        // does not.
        preferences.setRateAppCount(count);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class);
        return Robolectric.buildActivity(MainMenuActivity.class, intent.putExtra("activity", "start")).setup().get();
    }

    /** A whole Back press, down and up, as the window hands it to the screen. */
    static void pressBack(Activity screen) {
        // Activity's default Back handling acts on the key-up that follows a tracked key-down, so
        // both halves are dispatched.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // AlertDialog hands button clicks to their listeners through a message on the main looper,
        // so this idle is what makes the listener run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String startedScreen(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // one; with nothing started it returns null, and this line throws NullPointerException.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean logged(String event) {
        // Matches only whole messages of the form "logEvent <name>" under that tag; a message with
        // other text around the name is not counted.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            if (item.msg.equals("logEvent " + event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstLaunchShowsHelpOnceAndEveryMenuRaisesTheCount() {
        MainMenuActivity first = openMenu(0);
        assertEquals(HelpActivity.class.getName(), startedScreen(first));
        assertEquals(1, preferences.getRateThisAppCount());

        // Built without the "start" extra, this second menu must start nothing, yet the count
        // still goes from 1 to 2.
        MainMenuActivity second = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals(2, preferences.getRateThisAppCount());
    }

    @Test
    public void helpOpensTheHelpScreen() {
        MainMenuActivity menu = openMenu(1);
        menu.findViewById(R.id.helpID).performClick();

        assertEquals(HelpActivity.class.getName(), startedScreen(menu));
        assertTrue(logged("helpBtn_clicked"));
    }

    @Test
    public void enterOpensRecordingAndClosesTheMenu() {
        MainMenuActivity menu = openMenu(1);
        menu.findViewById(R.id.enter).performClick();

        assertEquals(RecordingActivity.class.getName(), startedScreen(menu));
        assertTrue(menu.isFinishing());
        assertTrue(logged("enterBtn_clicked"));
    }

    @Test
    public void laterOnTheRatingDialogClosesTheMenu() {
        MainMenuActivity menu = openMenu(2);
        pressBack(menu);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(menu.isFinishing());

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void needImprovementKeepsTheFeedbackFlagAndOpensMail() {
        MainMenuActivity menu = openMenu(2);
        pressBack(menu);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(preferences.getRateThisAppPref());
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for Sound Booth:", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Insert your feedback", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratingIsOfferedOnlyOnMultiplesOfThreeUntilFeedbackIsChosen() {
        pressBack(openMenu(2));
        AlertDialog onThree = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(onThree.isShowing());
        onThree.dismiss();

        MainMenuActivity onFour = openMenu(3);
        pressBack(onFour);
        assertTrue(onFour.isFinishing());
        // The newest dialog is still the one dismissed above, so its not showing proves that no
        // new dialog opened.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        preferences.setRateThisAppPref(true);
        MainMenuActivity afterFeedback = openMenu(2);
        pressBack(afterFeedback);
        assertTrue(afterFeedback.isFinishing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void helpScreenClosesOnCloseAndOnBack() {
        HelpActivity closed = Robolectric.buildActivity(HelpActivity.class).setup().get();
        closed.findViewById(R.id.closeId).performClick();
        assertTrue(closed.isFinishing());

        HelpActivity backed = Robolectric.buildActivity(HelpActivity.class).setup().get();
        pressBack(backed);
        assertTrue(backed.isFinishing());
    }
}
