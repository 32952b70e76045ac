/*
 * Wraps one private SharedPreferences file as a lazily created singleton with typed read and write
 * helpers. Enums are kept by their constant name, and lists are kept as one string joined with
 * "|". Writes go through apply, except remove, which uses commit.
 */
package com.obreza.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obreza.sdk.SDKAppController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class Storage {
	public static Storage instance;
	public SharedPreferences preferences;

	/**
	 * The preferences are opened only on the first call, from the SDKAppController instance, so
	 * later calls reuse the same file.
	 */
	public static Storage getInstance() {
		if (instance == null) {
			instance = new Storage();
			Context context = SDKAppController.getInstance();
			instance.preferences = context.getSharedPreferences("SDKAppController", Context.MODE_PRIVATE);
		}
		return instance;
	}

	public Map<String, ?> getAllEntries() {
		return preferences.getAll();
	}

	public boolean getBoolean(String flag, boolean def) {
		return preferences.getBoolean(flag, def);
	}

	public <T extends Enum<T>> T getEnum(String flag, Class<T> clazz, T def) {
		// def must be non-null because its name is the fallback; a stored name with no matching
		// constant also yields def.
		String value = preferences.getString(flag, def.name());
		try {
			return Enum.valueOf(clazz, value);
		} catch (IllegalArgumentException e){
			return def;
		}
	}
	
	public float getFloat(String flag, float def) {
		return preferences.getFloat(flag, def);
	}

	public int getInt(String flag, int def) {
		return preferences.getInt(flag, def);
	}

	public ArrayList<String> getList(String flag) {
		ArrayList<String> list = new ArrayList<String>();
		// A missing key reads as "" and gives an empty list. Split drops trailing empty pieces, so
		// ["a", ""] stored as "a|" reads back as ["a"].
		String value = preferences.getString(flag, "");
		if (value.isEmpty() == false) {
			list.addAll(Arrays.asList(value.split("\\|")));
		}
		return list;
	}

	public String getString(String flag, String def) {
		return preferences.getString(flag, def);
	}

	public boolean has(String flag) {
		return (preferences.contains(flag));
	}

	public boolean remove(String flag) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(flag);
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
	
	public void reset() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.apply();
	}

	public void storeBoolean(String flag, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(flag, value);
		editor.apply();
	}

	public <T extends Enum<T>> void storeEnum(String flag, T value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(flag, value.name());
		editor.apply();
	}
	
	public void storeFloat(String flag, float value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(flag, value);
		editor.apply();
	}
	
	public void storeInt(String flag, int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(flag, value);
		editor.apply();
	}

	public void storeList(String flag, ArrayList<String> list) {
		SharedPreferences.Editor editor = preferences.edit();
		// Items that contain "|" come back from getList split into several items.
		editor.putString(flag, TextUtils.join("|", list));
		editor.apply();
	}
	
	public void storeString(String flag, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(flag, value);
		editor.apply();
	}
}
