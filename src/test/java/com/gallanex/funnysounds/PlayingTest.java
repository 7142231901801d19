/*
 * Exercises the library screen over a folder of files the tests write themselves. Before each test
 * the folder and its files are removed, so noFolderSaysThereIsNothingToPlay sees no folder at all.
 * openLibrary then writes two-byte files and registers each with ShadowMediaPlayer as lasting one
 * second, which lets playback start and end in simulated time. The cases cover the choice dialog,
 * play toggling, next and previous wrap-around, setting a default ringtone through a test
 * media-store provider, sharing, and Back.
 */
package com.gallanex.funnysounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** My Library: choosing, playing, ringtone and share. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {
    private final File folder = new File(PlayingActivity.PATH_TO_DIRECTORY);

    @Before
    public void emptyLibrary() {
        if (folder.exists()) {
            // The files go first because File.delete removes a directory only when it is empty.
            for (File file : folder.listFiles()) {
                file.delete();
            }
            folder.delete();
        }
    }

    /** Opens the library over the given files; each plays for a second. */
    private static PlayingActivity openLibrary(String... names) throws Exception {
        new File(PlayingActivity.PATH_TO_DIRECTORY).mkdirs();
        for (String name : names) {
            Files.write(new File(PlayingActivity.PATH_TO_DIRECTORY, name).toPath(), new byte[] {1, 2});
            // MediaInfo(1000, 0) gives a duration of 1000 ms and no preparation delay; the key
            // must match the path the screen loads, or the shadow has no info for it.
            ShadowMediaPlayer.addMediaInfo(dataSource(name), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        return Robolectric.buildActivity(PlayingActivity.class).setup().get();
    }

    private static DataSource dataSource(String name) {
        // This same key is compared with the loaded data source after a choice, so the path form
        // here and in the screen must agree.
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(PlayingActivity.PATH_TO_DIRECTORY + "/" + name));
    }

    private static String shown(PlayingActivity screen) {
        return ((TextView) screen.findViewById(R.id.audioTxt)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void libraryOffersTheWavFilesAndLoadsTheChosenOne() throws Exception {
        PlayingActivity screen = openLibrary("a.wav", "b.wav", "notes.txt");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Three files were written, but only the two .wav names are listed, and before any choice
        // the screen shows names[0].
        assertEquals(2, dialog.getListView().getCount());
        assertEquals(screen.names[0], shown(screen));

        // The listing order comes from the screen, so the shown text and the data source are
        // checked against the dialog's own entry at position 1 rather than a fixed name.
        shadowOf(dialog).clickOnItem(1);
        String chosen = (String) dialog.getListView().getItemAtPosition(1);
        assertEquals(chosen, shown(screen));
        assertEquals(dataSource(chosen), shadowOf(screen.mp).getDataSource());
    }

    @Test
    public void noFolderSaysThereIsNothingToPlay() throws Exception {
        Robolectric.buildActivity(PlayingActivity.class).setup();
        assertEquals("You have no file to Play.Please record one and try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playTogglesAndStopsAtTheSoundsEnd() throws Exception {
        PlayingActivity screen = openLibrary("a.wav");
        screen.findViewById(R.id.playID).performClick();
        // Idling runs the work the tap posted to the main looper, so the play state and the button
        // background are read after it.
        idle();
        assertTrue(screen.mp.isPlaying());
        assertTrue(screen.animation.isRunning());
        assertEquals(R.drawable.paused_unpressed,
                shadowOf(screen.findViewById(R.id.playID).getBackground()).getCreatedFromResId());

        // A tap while playing must stop: mp goes back to null and the animation halts.
        screen.findViewById(R.id.playID).performClick();
        assertNull(screen.mp);
        assertFalse(screen.animation.isRunning());

        screen.findViewById(R.id.playID).performClick();
        idle();
        assertTrue(screen.mp.isPlaying());
        // Two simulated seconds pass the one-second duration set in openLibrary, so the sound
        // completes and the screen must clear mp and stop the animation by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(screen.mp);
        assertFalse(screen.animation.isRunning());
    }

    @Test
    public void nextAndPrevWrapAtBothEnds() throws Exception {
        PlayingActivity screen = openLibrary("a.wav", "b.wav", "c.wav");
        String[] names = screen.names;
        // With three names and the first shown, previous wraps from index 0 to 2 and next wraps
        // from 2 back to 0; then next and previous step from 0 to 1 and back.
        screen.findViewById(R.id.preID).performClick();
        assertEquals(names[2], shown(screen));
        screen.findViewById(R.id.nextID).performClick();
        assertEquals(names[0], shown(screen));
        screen.findViewById(R.id.nextID).performClick();
        assertEquals(names[1], shown(screen));
        screen.findViewById(R.id.preID).performClick();
        assertEquals(names[0], shown(screen));
    }

    /** The host's media store, reduced to the rows it is given. */
    public static class MediaStoreProvider extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();
        Uri inserted;

        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            inserted = ContentUris.withAppendedId(uri, rows.size());
            return inserted;
        }

        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        public String getType(Uri uri) {
            return "audio/x-wav";
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void yesSetsTheSoundAsTheDefaultRingtone() throws Exception {
        MediaStoreProvider mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        PlayingActivity screen = openLibrary("a.wav");
        screen.findViewById(R.id.ringtoneID).performClick();
        // Yes on the ringtone dialog must insert one row for a.wav marked as a ringtone and make
        // the URI that insert returned the default ringtone.
        MainMenuTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        ContentValues row = mediaStore.rows.get(0);
        assertEquals(new File(PlayingActivity.PATH_TO_DIRECTORY + "a.wav").getAbsolutePath(),
                row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE);
        assertEquals(mediaStore.inserted, ringtone);
    }

    @Test
    public void shareOffersTheSoundFile() throws Exception {
        PlayingActivity screen = openLibrary("a.wav");
        screen.findViewById(R.id.shareID).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        // Uri.fromFile goes through java.io.File, which collapses a doubled separator, so the
        // extra slash between folder and name does not change the expected URI.
        assertEquals(Uri.fromFile(new File(PlayingActivity.PATH_TO_DIRECTORY + "/a.wav")),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backStopsPlaybackAndClosesTheLibrary() throws Exception {
        PlayingActivity screen = openLibrary("a.wav");
        screen.findViewById(R.id.playID).performClick();
        idle();
        MainMenuTest.pressBack(screen);
        assertNull(screen.mp);
        assertTrue(screen.isFinishing());
    }
}
