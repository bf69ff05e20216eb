/*
 * Keeps short sounds in a SoundPool that plays up to four streams at once. Caller-chosen slot
 * numbers map to loaded sound ids. Each constructor makes the new object the shared one, and get()
 * creates one from the application when none exists. A slot is filled with SetRes and played with
 * playSound.
 */
package com.mm.dss.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.mm.dss.application.DssApplication;

/**
 * Short sounds (such as the snapshot click) kept in numbered slots. The last one made is the
 * shared one that get() returns.
 */
public class MusicTool {
	private static MusicTool sInstance;

	private final Context mContext;
	private final SoundPool mPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private final SparseIntArray mSounds = new SparseIntArray();

	public MusicTool(Context context) {
		// The application context outlives any screen, so the pool does not hold on to an
		// activity.
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		sInstance = this;
	}

	public static synchronized MusicTool get() {
		if (sInstance == null) {
			// The constructor stores itself in sInstance, so nothing needs to be assigned here.
			new MusicTool(DssApplication.get());
		}
		return sInstance;
	}

	/** Loads the raw sound resource into a slot. */
	public void SetRes(int slot, int rawResId) {
		// SoundPool loads in the background, so a sound played right after SetRes may not be
		// ready. Loading into a used slot replaces its id.
		mSounds.put(slot, mPool.load(mContext, rawResId, 1));
	}

	/** Plays the sound of a slot, repeated loop more times; nothing if the slot is empty. */
	public void playSound(int slot, int loop) {
		int id = mSounds.get(slot, 0);
		if (id != 0) {
			// A loop of 0 plays once; -1 repeats until stopped.
			mPool.play(id, 1f, 1f, 1, loop, 1f);
		}
	}
}
