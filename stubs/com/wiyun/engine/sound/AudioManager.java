/*
 * Stand-in for the WiYun engine's sound device: plays nothing, keeps the state it is told (music
 * playing, paused or stopped, volumes, the effects playing) and logs each call. It opens the raw
 * resource it is given, so a missing sound fails as in the engine.
 */
package com.wiyun.engine.sound;

import android.content.res.Resources;
import android.util.Log;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.util.HashSet;

public class AudioManager {
	private static final String TAG = "AudioManager";
	private static String music = "stopped";
	private static float backgroundVolume = 1f;
	private static float effectVolume = 1f;
	private static final HashSet<String> playingEffects = new HashSet<String>();

	private static String open(int resId) {
		Resources res = Director.getInstance().getContext().getResources();
		try {
			res.openRawResource(resId).close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return res.getResourceEntryName(resId);
	}

	public static void preloadEffect(int resId, int format) {
		Log.d(TAG, "preloadEffect " + open(resId));
	}

	public static void playEffect(int resId) {
		String name = open(resId);
		playingEffects.add(name);
		Log.i(TAG, "playEffect " + name + " at volume " + effectVolume);
	}

	public static void stopEffect(int resId) {
		String name = open(resId);
		playingEffects.remove(name);
		Log.i(TAG, "stopEffect " + name);
	}

	public static void playBackgroundMusic(int resId, int format, int loops) {
		String name = open(resId);
		music = "playing";
		Log.i(TAG, "playBackgroundMusic " + name + " at volume " + backgroundVolume + ": " + music);
	}

	public static void stopBackgroundMusic() {
		music = "stopped";
		Log.i(TAG, "stopBackgroundMusic: " + music);
	}

	public static void pauseBackgroundMusic() {
		if (music.equals("playing"))
			music = "paused";
		Log.i(TAG, "pauseBackgroundMusic: " + music);
	}

	public static void resumeBackgroundMusic() {
		if (music.equals("paused"))
			music = "playing";
		Log.i(TAG, "resumeBackgroundMusic: " + music);
	}

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
	}

	public static void setEffectVolume(float volume) {
		effectVolume = volume;
	}
}
