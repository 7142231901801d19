/*
 * Checks the voice-change screen over a fixed recording: before each test SAMPLES is written as
 * record_temp.bin in the VoiceChanger folder, which the screen reads on save and on preview. The
 * save helper drives the name dialog, and savedRate reads the little-endian sample-rate field at
 * byte 24 of a saved WAV. The cases check the full header for one effect, the rate each effect
 * writes, the empty-name and cancel paths, and the preview toggle with Back.
 */
package com.gallanex.funnysounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The voice-change screen that a stopped recording opens. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {
    /**
     * Eight bytes make four 16-bit little-endian samples, and the data chunk must hold them
     * unchanged after the 44-byte header.
     */
    private static final byte[] SAMPLES = {1, 0, 2, 0, -1, -1, 0x10, 0x20};
    private final File folder = new File(Environment.getExternalStorageDirectory(), "VoiceChanger");

    @Before
    public void recordSamples() throws Exception {
        folder.mkdirs();
        Files.write(new File(folder, "record_temp.bin").toPath(), SAMPLES);
    }

    private static VoiceRecorderActivity openVoiceScreen() {
        return Robolectric.buildActivity(VoiceRecorderActivity.class).setup().get();
    }

    /** Taps save, types the name and taps OK; returns the name dialog. */
    private static Dialog save(VoiceRecorderActivity screen, String name) {
        screen.findViewById(R.id.option_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_file_name)).setText(name);
        dialog.findViewById(R.id.save_ok).performClick();
        return dialog;
    }

    private int savedRate(String name) throws Exception {
        byte[] wav = Files.readAllBytes(new File(folder, name + ".wav").toPath());
        // Offset 24 comes after RIFF, the size, WAVE, "fmt ", the chunk size 16 and the two shorts
        // for format and channels: 4+4+4+4+4+2+2.
        return ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).getInt(24);
    }

    @Test
    public void chipmunkSavesTheSamplesAtTwiceTheRate() throws Exception {
        VoiceRecorderActivity screen = openVoiceScreen();
        screen.findViewById(R.id.chipmunkradioButton).performClick();
        Dialog dialog = save(screen, "a");

        byte[] wav = Files.readAllBytes(new File(folder, "a.wav").toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        // The RIFF size is 36 plus the data bytes, 36 + 8 = 44 here, which is the file length
        // minus its first 8 bytes.
        assertEquals(36 + SAMPLES.length, header.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8));
        assertEquals(16, header.getInt(16));
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        // Chipmunk doubles the rate, 44100 * 2.0 = 88200, and the byte rate is that times two
        // bytes per mono 16-bit sample, 176400.
        assertEquals(88200, header.getInt(24));
        assertEquals(176400, header.getInt(28));
        assertEquals(2, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(wav, 36, 4));
        assertEquals(SAMPLES.length, header.getInt(40));
        assertArrayEquals(SAMPLES, Arrays.copyOfRange(wav, 44, wav.length));
        assertEquals("a.wav saved", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachEffectSavesAtItsRateAndNoneKeepsTheRecordedRate() throws Exception {
        // Each expected rate is 44100 times the effect's factor: 1.5 gives 66150, 1.25 gives
        // 55125, 0.75 gives 33075 and 0.5 gives 22050. The 0 entry clicks nothing and so keeps
        // 44100. Each save uses its own file name, so no result overwrites another.
        int[][] effects = {
            {R.id.childradioButton, 66150}, {R.id.fasterradioButton, 55125},
            {R.id.slowradioButton, 33075}, {R.id.dragonradioButton, 22050}, {0, 44100}};
        for (int[] effect : effects) {
            VoiceRecorderActivity screen = openVoiceScreen();
            if (effect[0] != 0) {
                screen.findViewById(effect[0]).performClick();
            }
            save(screen, "rate" + effect[1]);
            assertEquals(effect[1], savedRate("rate" + effect[1]));
        }
    }

    @Test
    public void emptyNameAsksForOneAndCancelClosesTheDialog() {
        VoiceRecorderActivity screen = openVoiceScreen();
        Dialog dialog = save(screen, "");

        assertEquals(screen.getString(R.string.input_file_name), ShadowToast.getTextOfLatestToast());
        // The only file in the folder is still the recording, so an empty name writes nothing, and
        // both the dialog and the screen stay open.
        assertEquals(1, folder.list().length);
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());

        dialog.findViewById(R.id.save_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void previewPlaysTheChangedVoiceUntilTappedAgainOrBack() throws Exception {
        File changed = new File(folder, "temp_changed.bin");
        // Registers a one-second duration for the preview file's URI so the shadow MediaPlayer can
        // play it; the screen writes that file on each preview tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(changed)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VoiceRecorderActivity screen = openVoiceScreen();
        screen.findViewById(R.id.dragonradioButton).performClick();

        screen.findViewById(R.id.play_pause).performClick();
        assertTrue(screen.mp.isPlaying());
        // The preview file is written at the dragon rate, 44100 * 0.5 = 22050.
        assertEquals(22050, ByteBuffer.wrap(Files.readAllBytes(changed.toPath())).order(ByteOrder.LITTLE_ENDIAN).getInt(24));
        screen.findViewById(R.id.play_pause).performClick();
        assertNull(screen.mp);

        screen.findViewById(R.id.play_pause).performClick();
        assertTrue(screen.mp.isPlaying());
        MainMenuTest.pressBack(screen);
        assertNull(screen.mp);
        assertTrue(screen.isFinishing());
    }
}
