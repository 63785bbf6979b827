// Stand-in for libGDX's Android live wallpaper backend: no GL surface, only what the listener
// sees. The first surface size calls create then resize; while visible, frames run on the main
// looper; touches go to the input processor.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.g;

public class AndroidLiveWallpaper {
	static final long FRAME_MILLIS = 16;

	final g.ApplicationListener listener;
	final a_2 config;
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean created;
	boolean visible;
	long lastFrame;

	final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			g.b.deltaTime = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.b();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public AndroidLiveWallpaper(Context context, g.ApplicationListener listener, a_2 config) {
		this.listener = listener;
		this.config = config;
		g.b = new g.Graphics();
		g.d = new g.Input();
		g.e = new g.Files(context.getAssets());
		g.g = new g.GL();
	}

	public void onSurfaceChanged(int width, int height) {
		g.b.width = width;
		g.b.height = height;
		if (!created) {
			listener.a();
			created = true;
		}
		listener.a(width, height);
	}

	public void onVisibilityChanged(boolean visible) {
		if (!created || visible == this.visible)
			return;
		this.visible = visible;
		handler.removeCallbacks(frame);
		if (visible) {
			listener.d();
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		} else {
			listener.c();
		}
	}

	public void onTouchEvent(MotionEvent event) {
		g.InputProcessor input = g.d.processor;
		if (input == null)
			return;
		int x = (int) event.getX(), y = (int) event.getY(), pointer = event.getPointerId(0);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			input.a(x, y, pointer, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			input.a(x, y, pointer);
			break;
		case MotionEvent.ACTION_UP:
			input.b(x, y, pointer, 0);
			break;
		}
	}

	public void onDestroy() {
		onVisibilityChanged(false);
		if (created)
			listener.e();
	}
}
