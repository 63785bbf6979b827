package com.lanravo.util;

import com.badlogic.gdx.Gdx;

/**
 * The virtual screen the scene is laid out on, and the state of the real one.
 */
public class ScreenInfo {
	public static boolean landscape = false;
	public static int rotation = 0;
	/**
	 * Until setSize is called, the virtual screen is 800 by 480.
	 */
	static int width = 800;
	static int height = 480;

	public static void setLandscape(boolean landscape) {
		ScreenInfo.landscape = landscape;
	}

	public static void setRotation(int rotation) {
		ScreenInfo.rotation = rotation;
	}

	/** Sets the virtual screen size. */
	public static void setSize(int width, int height) {
		ScreenInfo.width = width;
		ScreenInfo.height = height;
	}

	public static int getWidth() {
		return width;
	}

	public static int getHeight() {
		return height;
	}

	/** The width of the real screen in pixels. */
	public static int getScreenWidth() {
		// Unlike getWidth, this reads the real surface through libGDX, so Gdx.graphics must be
		// set.
		return Gdx.graphics.getWidth();
	}
}
