package com.lanravo.livewallpaper.digitalmatrix;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

/**
 * Does the system's part for the wallpaper: creates DigitalMatrix, attaches its engine, gives it a
 * surface, shows it and touches it. As a shadow it supplies the preview flag an attached engine
 * has.
 */
@Implements(WallpaperService.Engine.class)
public class WallpaperHost {
	/**
	 * Static, so the flag persists across tests until it is reset; WallpaperTest resets it after
	 * each one.
	 */
	static boolean preview = false;

	/**
	 * Replaces isPreview on every engine while this shadow is configured.
	 */
	@Implementation
	protected boolean isPreview() {
		return preview;
	}

	static WallpaperService.Engine start(int width, int height) {
		WallpaperService.Engine engine = Robolectric.setupService(DigitalMatrix.class).onCreateEngine();
		engine.onCreate(null);
		// The engine passes on only width and height; holder and format just reach the superclass.
		engine.onSurfaceChanged(null, PixelFormat.RGBX_8888, width, height);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** The running scene, as the engine registered it for input. */
	static MatrixWallpaperEngine scene() {
		// Works only while the scene is the registered input processor.
		return (MatrixWallpaperEngine) Gdx.input.getInputProcessor();
	}

	static void frames(int count) {
		// Each step idles the main looper by 16 ms so that one frame runs.
		for (int i = 0; i < count; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	static void touch(WallpaperService.Engine engine, int action, float x, float y) {
		// Down time, event time and meta state are all 0; only the action and position matter
		// here.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		engine.onTouchEvent(event);
		event.recycle();
	}
}
