/*
 * Checks the recording screen against a simulated microphone fed through ShadowAudioRecord.
 * Microphone.plugIn marks external storage as mounted and gives every new AudioRecord a source
 * that returns a buffer of position-numbered bytes every 20 ms and keeps a copy. A test can then
 * compare the file written for the voice screen with exactly what was captured. The cases cover
 * record then stop, recording with no storage, opening the library, and Back during a recording.
 */
package com.gallanex.funnysounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

/** The recording screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private final File recording = new File(Environment.getExternalStorageDirectory(), "VoiceChanger/record_temp.bin");

    private static RecordingActivity openRecording() {
        return Robolectric.buildActivity(RecordingActivity.class).setup().get();
    }

    /** A microphone that gives numbered bytes, a buffer every few milliseconds, and keeps what it gave. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * This stream is read from the recording thread and from the test thread, so every access
         * locks on it.
         */
        final ByteArrayOutputStream given = new ByteArrayOutputStream();
        AudioRecord record;

        public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return 0;
            }
            synchronized (given) {
                for (int i = 0; i < size; i++) {
                    // Each byte is its offset in the whole stream cut to a byte: after 300 bytes
                    // given, the next buffer starts with 44 (300 mod 256), so a dropped or
                    // repeated buffer changes the comparison.
                    data[offset + i] = (byte) (given.size() + i);
                }
                given.write(data, offset, size);
            }
            return size;
        }

        /** Mounts the storage and gives every new AudioRecord this microphone. */
        static Microphone plugIn() {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Microphone microphone = new Microphone();
            ShadowAudioRecord.setSourceProvider(record -> {
                // Keeps the most recently created AudioRecord so the test can read its rate,
                // channel count, format and state.
                microphone.record = record;
                return microphone;
            });
            return microphone;
        }

        byte[] given() {
            synchronized (given) {
                return given.toByteArray();
            }
        }
    }

    @Test
    public void recordThenStopKeepsTheWholeRecordingForTheVoiceScreen() throws Exception {
        Microphone microphone = Microphone.plugIn();
        RecordingActivity screen = openRecording();
        View record = screen.findViewById(R.id.recordID);

        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.stop_unpressed, shadowOf(record.getBackground()).getCreatedFromResId());
        assertTrue(screen.animation.isRunning());
        // Waits in 5 ms steps, up to 400 of them (two seconds), until at least 20000 bytes have
        // been given, so the stop comes mid-recording with data already flowing.
        for (int wait = 0; wait < 400 && microphone.given().length < 20000; wait++) {
            Thread.sleep(5);
        }
        assertEquals(44100, microphone.record.getSampleRate());
        assertEquals(1, microphone.record.getChannelCount());
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, microphone.record.getAudioFormat());

        record.performClick();
        // Read as soon as the stop tap returns: the file must already equal every byte the
        // microphone gave, and 50 ms later its length must not have grown, so no write comes after
        // the stop.
        byte[] written = Files.readAllBytes(recording.toPath());
        assertEquals(VoiceRecorderActivity.class.getName(), MainMenuTest.startedScreen(screen));
        assertFalse(screen.animation.isRunning());
        assertArrayEquals(microphone.given(), written);
        Thread.sleep(50);
        assertEquals(written.length, recording.length());
    }

    @Test
    public void recordWithoutStorageAsksForTheCardAndRecordsNothing() {
        // plugIn is not called here, so storage is never marked mounted and the screen must show
        // the card dialog instead of recording.
        RecordingActivity screen = openRecording();
        screen.findViewById(R.id.recordID).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Insert SD Card!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(screen.animation.isRunning());
        assertFalse(recording.exists());
    }

    @Test
    public void myLibraryOpensTheLibrary() {
        RecordingActivity screen = openRecording();
        screen.findViewById(R.id.mylibId).performClick();
        assertEquals(PlayingActivity.class.getName(), MainMenuTest.startedScreen(screen));
    }

    @Test
    public void backDuringARecordingStopsItClosesRecordingAndOpensTheMenu() throws Exception {
        Microphone microphone = Microphone.plugIn();
        RecordingActivity screen = openRecording();
        screen.findViewById(R.id.recordID).performClick();

        MainMenuTest.pressBack(screen);
        assertTrue(screen.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), MainMenuTest.startedScreen(screen));
        // STATE_UNINITIALIZED shows the AudioRecord was released by the Back press, and the length
        // check 50 ms apart shows that no writing continues.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, microphone.record.getState());
        long written = recording.length();
        Thread.sleep(50);
        assertEquals(written, recording.length());
    }
}
