/*
 * Plays short camera sounds picked by index into SOUND_RES_IDS, and loads each one into a
 * SoundPool only on its first request. A first request starts an asynchronous load and records its
 * sample id in pendingSoundId, and the load-complete listener plays it once it is ready. Later
 * requests play the cached sample directly. Volume follows the system stream, and release frees
 * the pool.
 */
package com.pf.youcamnail.camera;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.renvivel.ycn.R;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.Globals;

public class SoundPlayer {

    private static final int[] SOUND_RES_IDS = {
            R.raw.camera_shot,
            R.raw.camera_focus,
            R.raw.camera_countdown_pre,
            R.raw.camera_countdown_post,
    };

    private AudioManager audioManager;
    private SoundPool soundPool;
    private boolean enabled = true;
    private int pendingSoundId;
    /**
     * Holds the SoundPool sample id for each sound index, with -1 meaning not yet loaded.
     */
    private int[]  sampleIds;

    public SoundPlayer(Activity activity) {
        int poolSize = SOUND_RES_IDS.length;

        activity.setVolumeControlStream(AudioManager.STREAM_SYSTEM);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        soundPool = new SoundPool(poolSize, AudioManager.STREAM_SYSTEM, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    // Only the latest pending load is played, so if two new sounds are requested
                    // before loading ends, the earlier one loads silently.
                    if (pendingSoundId == sampleId) {
                        final float volume = getVolume();
                        soundPool.play(sampleId, volume, volume, 1, 0, 1.0f);
                        pendingSoundId = -1;
                    }
                } else {
                    LogFormatter.logError("SoundPlayer", "Unable to load sound for playback (status: " + status + ")");
                }
            }
        });

        sampleIds = new int[poolSize];
        for (int i = 0; i < sampleIds.length; ++i) {
            sampleIds[i] = -1;
        }

        pendingSoundId = -1;
    }

    public synchronized void play(int id) {
        if (id < 0 || id >= SOUND_RES_IDS.length) {
            throw new RuntimeException("Unknown sound requested: " + id);
        }
        if (!enabled) {
            return;
        }

        if (sampleIds[id] == -1) {
            // Does not play here because the sample is not ready yet, and playback waits for
            // onLoadComplete.
            sampleIds[id] = pendingSoundId = soundPool.load(Globals.getAppContext(), SOUND_RES_IDS[id], 1);
        } else {
            final float volume = getVolume();
            soundPool.play(sampleIds[id], volume, volume, 1, 0, 1.0f);
        }
    }

    public void release() {
        soundPool.release();
    }

    /**
     * Scales playback by the current system volume, so level 7 of 15 gives about 0.47.
     */
    private float getVolume() {
        return (float) audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) / audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }
}
