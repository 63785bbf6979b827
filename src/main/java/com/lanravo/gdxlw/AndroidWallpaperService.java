package com.lanravo.gdxlw;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaper;

/**
 * A wallpaper service whose engine runs the listener from createListener() on the libGDX
 * backend. A disabled service or a null listener leaves the engine doing nothing.
 */
public abstract class AndroidWallpaperService extends WallpaperService {
	public abstract WallpaperListener createListener();

	public abstract AndroidApplicationConfiguration createConfig();

	public abstract boolean isEnabled();

	@Override
	public Engine onCreateEngine() {
		return new ListenerEngine();
	}

	class ListenerEngine extends Engine {
		WallpaperListener listener;
		AndroidLiveWallpaper backend;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// A disabled service never creates a listener, which leaves the engine doing nothing;
			// every callback below checks for null first.
			if (isEnabled())
				listener = createListener();
			if (listener == null)
				return;
			// The backend is made only once a listener exists, so a non-null backend always means
			// a non-null listener, which onVisibilityChanged relies on.
			backend = new AndroidLiveWallpaper(AndroidWallpaperService.this, listener, createConfig());
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			if (backend != null)
				backend.onSurfaceChanged(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (backend == null)
				return;
			// The preview flag is read only here, on each visibility change, and is set before the
			// backend hears of that change.
			listener.isPreview = isPreview();
			backend.onVisibilityChanged(visible);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (backend != null)
				backend.onTouchEvent(event);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			if (listener != null)
				listener.offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		@Override
		public void onDestroy() {
			// The backend is torn down before the system engine it draws on.
			if (backend != null)
				backend.onDestroy();
			super.onDestroy();
		}
	}
}
