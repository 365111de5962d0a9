/*
 * Plays short system tones through one ToneGenerator on the notification stream at full volume,
 * shared by a lazily created process-wide instance.
 */
package com.bralaren.cxc.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫描提示音,用系统音调播放,播放失败时不提示
 */
public class SoundManager {

	private static SoundManager instance;

	private ToneGenerator toneGenerator;

	public static synchronized SoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * 成功提示音
	 */
	public void playSuccessSound() {
		play(ToneGenerator.TONE_PROP_BEEP, 150);
	}

	/**
	 * 失败提示音
	 */
	public void playFailureSound() {
		play(ToneGenerator.TONE_PROP_NACK, 400);
	}

	/**
	 * synchronized because the generator is created lazily and shared by all callers.
	 */
	private synchronized void play(int toneType, int durationMs) {
		try {
			if (toneGenerator == null) {
				// If construction throws, the field stays null and the next play tries again.
				toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
			}
			toneGenerator.startTone(toneType, durationMs);
		} catch (RuntimeException e) {
			Logs.i(SoundManager.class, "play tone failed:" + e);
		}
	}

}
