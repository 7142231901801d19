package com.gallanex.funnysounds;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Changes the voice that RecordingActivity left as raw PCM in record_temp.bin: the chosen effect
 * keeps the samples and writes them under a WAV header with another sample rate, so they play
 * faster and higher or slower and deeper. Previews the result and saves it as a .wav in the library.
 */
public class VoiceRecorderActivity extends Activity {
    private static final int RECORDER_SAMPLERATE = 44100;
    private final String AUDIO_RECORDER_TEMP_FILE = "record_temp.bin";
    private final String AUDIO_RECORDER_VOICE_EFFECT_TEMP_FILE = "temp_changed.bin";
    final String PATH_TO_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VoiceChanger/";
    MediaPlayer mp;
    RadioGroup radioGroup;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_screen);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        findViewById(R.id.play_pause).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A running preview is stopped by the second tap.
                if (mp != null) {
                    stopPlaying();
                    return;
                }
                // The preview goes to one fixed file, rewritten on each tap so it always follows
                // the effect checked now.
                File changed = new File(PATH_TO_DIRECTORY + AUDIO_RECORDER_VOICE_EFFECT_TEMP_FILE);
                if (writeChangedVoice(changed)) {
                    mp = MediaPlayer.create(VoiceRecorderActivity.this, Uri.fromFile(changed));
                    // create returns null for a file that cannot be played, and then nothing plays.
                    if (mp != null) {
                        mp.start();
                    }
                }
            }
        });
        findViewById(R.id.option_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveDialog();
            }
        });
    }

    /**
     * The rate factor of the checked effect; with none checked the voice stays as recorded.
     */
    float getEffectFactor() {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.chipmunkradioButton:
                return 2.0f;
            case R.id.childradioButton:
                return 1.5f;
            case R.id.fasterradioButton:
                return 1.25f;
            case R.id.slowradioButton:
                return 0.75f;
            case R.id.dragonradioButton:
                return 0.5f;
            default:
                // This also covers the -1 that RadioGroup returns when nothing is checked, so no
                // effect keeps 44100.
                return 1.0f;
        }
    }

    /**
     * Writes the recorded samples to out as a PCM WAV at the effect's sample rate.
     */
    private boolean writeChangedVoice(File out) {
        File in = new File(PATH_TO_DIRECTORY + AUDIO_RECORDER_TEMP_FILE);
        // Truncation never bites here, because every factor gives a whole rate. For example, 44100
        // × 2.0 = 88200, 1.25 gives 55125 and 0.5 gives 22050.
        int sampleRate = (int) (RECORDER_SAMPLERATE * getEffectFactor());
        // The whole recording is held in memory, and its length is cast to int. The header sizes
        // below come from this length.
        byte[] data = new byte[(int) in.length()];
        try {
            DataInputStream is = new DataInputStream(new FileInputStream(in));
            is.readFully(data);
            is.close();
            FileOutputStream os = new FileOutputStream(out);
            // The header goes first because it carries the data length and rate. The samples
            // follow unchanged, and only the rate differs between effects.
            os.write(wavHeader(data.length, sampleRate));
            os.write(data);
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The 44-byte header of a mono 16-bit PCM WAV holding dataSize bytes of samples.
     */
    static byte[] wavHeader(int dataSize, int sampleRate) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: 44 header bytes minus 8, plus the
        // data. Eight sample bytes give 44.
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        // The fmt chunk body is 16 bytes, format 1 is plain PCM, and there is one channel.
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        // Byte rate and block align assume one 16-bit channel at 2 bytes per frame. So 88200 Hz is
        // written as 176400 bytes per second.
        header.putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataSize);
        return header.array();
    }

    void saveDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_input_dialog);
        dialog.setTitle(R.string.input_dialog_title);
        final EditText input = (EditText) dialog.findViewById(R.id.input_file_name);
        dialog.findViewById(R.id.save_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String fileName = input.getText().toString();
                if (fileName.length() == 0) {
                    Toast.makeText(VoiceRecorderActivity.this, R.string.input_file_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The typed name plus .wav is opened with FileOutputStream, which replaces any
                // file of that name. A failed write keeps the dialog open.
                if (writeChangedVoice(new File(PATH_TO_DIRECTORY + fileName + ".wav"))) {
                    Toast.makeText(VoiceRecorderActivity.this, fileName + ".wav saved", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    // The preview player is released before the screen closes, so it does not keep
                    // playing.
                    stopPlaying();
                    finish();
                }
            }
        });
        dialog.findViewById(R.id.save_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back finishes and stops the preview, and still passes the key on to Activity.
            stopPlaying();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
}
