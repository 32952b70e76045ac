/*
 * Wraps a SoundPool for short sound effects. A subclass's loadSounds queues raw resources through
 * loadSound, which stores each pool sample id under its resource id in soundIds, and play looks
 * that id up to start a stream. A load-complete listener counts finished loads in audioLoaded, and
 * after destroy every play returns 0.
 */
package com.obreza.sdk.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

abstract public class Audio {
	protected final String TAG = this.getClass().getSimpleName();
	protected Context mAppContext;
	public final static int LOW = 0;
	public final static int NORMAL = 10;
	public final static int HIGH = 100;

	public int audioLoaded = 0;
	public boolean enabled = false;
	public boolean destroyed = false;
	/**
	 * At most 10 streams play at once, on the music stream.
	 */
	public final SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0 );
	public final SparseIntArray soundIds = new SparseIntArray();
	public final AudioManager audioManager;

	public class AudioLoadListener implements SoundPool.OnLoadCompleteListener {
		@Override
		public void onLoadComplete(SoundPool pool, int sampleId, int status) {
			// Counts every completed load, whatever its status.
			audioLoaded++;
		}
	}

	public abstract void loadSounds();

	public Audio(Context context) {
		this.mAppContext = context.getApplicationContext();
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if(audioManager != null) {
			// Runs inside this constructor, before any subclass field initializer or constructor
			// body.
			this.loadSounds();
			enabled = true;
		}
	}

	public void destroy() {
		destroyed = true;
		soundPool.release();
	}

	public int getLoaded() {
		return audioLoaded;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void loadSound(int ID) {
		int id = soundPool.load(mAppContext, ID, 1);
		soundIds.put(ID, id);

		soundPool.setOnLoadCompleteListener(new AudioLoadListener());
	}

	public int play(int sound) {
		return play(sound, 1, NORMAL);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int play(int sound, float volume) {
		return play(sound, volume, NORMAL);
	}

	public int play(int sound, int priority) {
		return play(sound, 1, priority);
	}

	public int play(int sound, float volume, int priority) {
		synchronized (soundPool) {
			if (destroyed || soundPool == null || audioManager == null)
				return 0;
			audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// An unknown sound maps to sample 0 through SparseIntArray's default; loop 0 plays
			// once, rate 1 keeps normal speed. This method does not read enabled.
			int streamId = soundPool.play(soundIds.get(sound), volume, volume, priority, 0, 1);
			return streamId;
		}
	}
}
