/*
 * Records microphone audio to a raw PCM file on external storage, then opens the voice-changing
 * screen. One record button toggles between two states. The first tap starts an AudioRecord and a
 * worker thread that copies its buffers into record_temp.bin while the volatile isRecording flag
 * stays true. The second tap clears the flag, joins the thread, releases the recorder and starts
 * VoiceRecorderActivity. Whether the frame animation is running decides which state a tap takes,
 * so starting and stopping the recording must stay paired with starting and stopping the
 * animation.
 */
package com.gallanex.funnysounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.kkpcelu.vjowmvn94783.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordingActivity extends Activity {
    /**
     * 16-bit mono PCM gives 2 bytes per sample, so at 44100 Hz the file grows by 88200 bytes per
     * second.
     */
    private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    private static final int RECORDER_SAMPLERATE = 44100;
    private RelativeLayout.LayoutParams adParams;
    /**
     * Set in onCreate from AudioRecord.getMinBufferSize for 44100 Hz mono 16-bit, and used both as
     * the recorder's internal buffer size and as the size of each read chunk in the writer loop.
     */
    private int bufferSize = 0;
    AnimationDrawable animation;
    ImageView animView;
    String current_media_state;
    /**
     * Written on the UI thread and read by the writer thread; volatile makes the cleared value
     * visible to the loop.
     */
    private volatile boolean isRecording = false;
    Preferences preferences;
    private AudioRecord recorder = null;
    private Thread recordingThread = null;
    private final String AUDIO_RECORDER_FOLDER = "VoiceChanger";
    private final String AUDIO_RECORDER_TEMP_FILE = "record_temp.bin";
    private final String AUDIO_RECORDER_VOICE_EFFECT_TEMP_FILE = "temp_changed.bin";
    /**
     * Built from the folder name that getTempFilename creates, because the stream is opened on this
     * path and not on the File built there.
     */
    final String PATH_TO_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AUDIO_RECORDER_FOLDER + "/";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recording_screen);
        animView = (ImageView) findViewById(R.id.animId);
        preferences = new Preferences(this);
        // Storage state is read only once, here; the record button checks this saved value, so a
        // card mounted or removed later is not seen until the activity is created again.
        current_media_state = Environment.getExternalStorageState();
        preferences.setRateAppCount(preferences.getRateThisAppCount() + 1);
        bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
        RelativeLayout apploveinadd = (RelativeLayout) findViewById(R.id.applovinadd);
        AdView adView = new AdView(this, "inappad", "interstitial", false, false, "left_to_right");
        adView.setAdListener(null);
        apploveinadd.addView(adView);
        animView.setBackgroundResource(R.drawable.animation_list);
        animation = (AnimationDrawable) animView.getBackground();
        findViewById(R.id.recordID).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RecordingActivity.this.flurryBtnAppCount("recordingBtn_clicked");
                if (RecordingActivity.this.current_media_state.equals(Environment.MEDIA_MOUNTED)) {
                    // The animation's running state stands in for recording in progress: not
                    // running means this tap starts a recording, running means it stops one.
                    if (!RecordingActivity.this.animation.isRunning()) {
                        RecordingActivity.this.findViewById(R.id.recordID).setBackgroundResource(R.drawable.stop_unpressed);
                        // Posted to the view's message queue, so the animation starts after this
                        // click handler returns.
                        RecordingActivity.this.animView.post(new Starter());
                        RecordingActivity.this.startRecording();
                        return;
                    }
                    RecordingActivity.this.findViewById(R.id.recordID).setBackgroundResource(R.drawable.record_unpressed);
                    RecordingActivity.this.stopRecording();
                    RecordingActivity.this.animation.stop();
                    // Launched only after stopRecording, which waits for the writer loop to end, so
                    // the file is complete when the next activity opens.
                    RecordingActivity.this.startActivity(new Intent(RecordingActivity.this, VoiceRecorderActivity.class));
                    return;
                }
                // Storage was not mounted when the activity was created, so the dialog is shown
                // and nothing is recorded.
                RecordingActivity.this.storageDialogBox();
            }
        });
        findViewById(R.id.mylibId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RecordingActivity.this.startActivity(new Intent(RecordingActivity.this, PlayingActivity.class));
                RecordingActivity.this.flurryBtnAppCount("mylibBtn_clicked");
            }
        });
    }

    /**
     * Creates a microphone recorder from the class's format constants and starts capture.
     * isRecording is set before the writer thread starts, so the loop condition is already true
     * when the thread first checks it.
     */
    private void startRecording() {
        this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, this.bufferSize);
        this.recorder.startRecording();
        this.isRecording = true;
        this.recordingThread = new Thread(new Runnable() {
            public void run() {
                RecordingActivity.this.writeAudioDataToFile();
            }
        }, "VoiceChanger Thread");
        this.recordingThread.start();
    }

    /**
     * Runs on the worker thread. The stream opens record_temp.bin without append, so each
     * recording replaces the previous one, and only raw PCM samples are written, with no header.
     * If the file cannot be opened, the thread ends at once while the recorder keeps capturing
     * until stopRecording.
     */
    private void writeAudioDataToFile() {
        byte[] data = new byte[this.bufferSize];
        String filename = getTempFilename();
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(filename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (os != null) {
            while (this.isRecording) {
                // Only the bytes read are written; an error code (negative) writes nothing.
                int read = this.recorder.read(data, 0, this.bufferSize);
                if (read > 0) {
                    try {
                        os.write(data, 0, read);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            try {
                os.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when no recorder exists, as when Back is pressed without a recording in
     * progress.
     */
    private void stopRecording() {
        if (this.recorder != null) {
            // Cleared before stop() so the writer loop ends, and the thread is joined so that the
            // file is complete and closed before release.
            this.isRecording = false;
            try {
                this.recordingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.recorder.stop();
            this.recorder.release();
            this.recorder = null;
            this.recordingThread = null;
        }
    }

    /**
     * Creates the VoiceChanger folder on first use so the stream can be opened inside it, then
     * returns the temp file path built from PATH_TO_DIRECTORY.
     */
    private String getTempFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), this.AUDIO_RECORDER_FOLDER);
        if (!file.exists()) {
            file.mkdirs();
        }
        return this.PATH_TO_DIRECTORY + this.AUDIO_RECORDER_TEMP_FILE;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops any recording and returns to the main menu instead of the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopRecording();
            finish();
            startActivity(new Intent(this, MainMenuActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the recording animation; its running state is what the record button checks on the
     * next tap.
     */
    class Starter implements Runnable {
        public void run() {
            Log.i("gocheck", "run");
            RecordingActivity.this.animation.start();
        }
    }

    /**
     * The dialog is not cancelable, so Back does not close it; only the ok button does.
     */
    public void storageDialogBox() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Insert SD Card!!!");
        alertDialogBuilder.setCancelable(false).setNegativeButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Opens an analytics session while the screen is visible; onStop closes it.
     */
    protected void onStart() {
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        super.onStart();
    }

    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    /**
     * Records a page view and an event named by btnName; the record and library buttons call it.
     */
    public void flurryBtnAppCount(String btnName) {
        FlurryAgent.onPageView();
        FlurryAgent.logEvent(btnName);
    }
}
