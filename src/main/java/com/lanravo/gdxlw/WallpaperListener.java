package com.lanravo.gdxlw;

import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputAdapter;

/**
 * The wallpaper's side of the engine: application and input callbacks, settings changes, home
 * screen offsets, and whether the wallpaper shows as a preview.
 */
public abstract class WallpaperListener extends InputAdapter implements ApplicationListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Set by the engine from isPreview() on each visibility change; it stays false until the first
	 * one.
	 */
	public boolean isPreview = false;

	/** Home-screen offsets changed. */
	public abstract void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset);
}
