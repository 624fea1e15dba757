/*
 * Keeps one MediaRecorder at a time. startRecording makes a new AMR narrowband file under the
 * cache's voice folder and records into it; stopRecording takes the time since the start, then
 * stops and releases the recorder. The path and the elapsed time from the last calls stay readable
 * through the getters afterwards. The instance is cached per application context.
 */
package cn.bridevex.mentor.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AMR file in the app's cache, one recording at a time.
 */
public class VoiceRecordingUtils {

    private static VoiceRecordingUtils instance;

    private final Context context;
    private MediaRecorder recorder;
    private String mFilePath;
    private long startedAt;
    private long mElapsedMillis;

    private VoiceRecordingUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VoiceRecordingUtils getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new VoiceRecordingUtils(context);
        }
        return instance;
    }

    public void startRecording() {
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        // A millisecond timestamp names each file, so separate recordings get separate files
        // unless started in the same millisecond.
        mFilePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        // Source, then format, then encoder, then output file: MediaRecorder needs this order
        // before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(mFilePath);
        try {
            recorder.prepare();
            recorder.start();
            startedAt = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        // With no recorder running, the earlier elapsed time and path stay as they were.
        if (recorder == null) {
            return;
        }
        // Measured before stop on the elapsedRealtime clock, which keeps counting through sleep
        // and ignores changes to the wall clock.
        mElapsedMillis = SystemClock.elapsedRealtime() - startedAt;
        try {
            // stop throws a RuntimeException when no valid data was recorded; catching it still
            // lets release run.
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken
            e.printStackTrace();
        }
        recorder.release();
        // Null marks that no recording is running, for the next stop call.
        recorder = null;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public long getmElapsedMillis() {
        return mElapsedMillis;
    }
}
