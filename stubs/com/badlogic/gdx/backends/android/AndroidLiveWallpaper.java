// Stand-in for libGDX's Android live wallpaper backend: no GL surface, only what the listener
// sees. The first surface size calls create then resize; while visible, frames run on the main
// looper; touches go to the input processor. libGDX itself is real: its natives are loaded, and
// GL and the application answer every call with nothing, but GL objects are made and shaders
// compile.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class AndroidLiveWallpaper {
	static final long FRAME_MILLIS = 16;

	final ApplicationListener listener;
	final AndroidApplicationConfiguration config;
	final Handler handler = new Handler(Looper.getMainLooper());
	final WallpaperGraphics graphics = new WallpaperGraphics();
	final WallpaperInput input = new WallpaperInput();
	boolean created;
	boolean visible;
	long lastFrame;

	final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			graphics.frameDelta = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.render();
			// Frames run on the main looper about every 16 ms; the libGDX Android backend renders
			// on its GL thread instead.
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public AndroidLiveWallpaper(Context context, ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		this.config = config;
		GdxNativesLoader.load();
		Gdx.app = nothing(Application.class);
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = new AssetFiles(context.getAssets());
		Gdx.gl = Gdx.gl20 = nothing(GL20.class);
	}

	public void onSurfaceChanged(int width, int height) {
		graphics.width = width;
		graphics.height = height;
		if (!created) {
			listener.create();
			created = true;
		}
		listener.resize(width, height);
	}

	public void onVisibilityChanged(boolean visible) {
		if (!created || visible == this.visible)
			return;
		this.visible = visible;
		handler.removeCallbacks(frame);
		if (visible) {
			listener.resume();
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		} else {
			listener.pause();
		}
	}

	public void onTouchEvent(MotionEvent event) {
		InputProcessor processor = input.processor;
		if (processor == null)
			return;
		// Only the first pointer is read and other actions are dropped, unlike the libGDX backend,
		// which tracks every pointer.
		int x = (int) event.getX(), y = (int) event.getY(), pointer = event.getPointerId(0);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			processor.touchDown(x, y, pointer, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			processor.touchDragged(x, y, pointer);
			break;
		case MotionEvent.ACTION_UP:
			processor.touchUp(x, y, pointer, 0);
			break;
		}
	}

	public void onDestroy() {
		onVisibilityChanged(false);
		if (created)
			listener.dispose();
	}

	/** An object that answers every call with 0, false or null, but for the GL calls below. */
	@SuppressWarnings("unchecked")
	static <T> T nothing(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> result = method.getReturnType();
			if (name.equals("equals"))
				return proxy == args[0];
			if (name.equals("hashCode"))
				return System.identityHashCode(proxy);
			// GL objects are made, with handle 1, and shaders compile and link.
			if ((name.startsWith("glGen") || name.startsWith("glCreate")) && result == int.class)
				return 1;
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int status = (Integer) args[1];
				if (status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS)
					((IntBuffer) args[2]).put(0, 1);
			}
			if (result == boolean.class)
				return false;
			if (result == int.class)
				return 0;
			if (result == long.class)
				return 0L;
			return null;
		});
	}

	static class WallpaperGraphics extends MockGraphics {
		int width;
		int height;
		float frameDelta;

		@Override
		public int getWidth() { return width; }

		@Override
		public int getHeight() { return height; }

		@Override
		public float getDeltaTime() { return frameDelta; }
	}

	static class WallpaperInput extends MockInput {
		InputProcessor processor;

		@Override
		public void setInputProcessor(InputProcessor processor) { this.processor = processor; }

		@Override
		public InputProcessor getInputProcessor() { return processor; }
	}

	/** Internal files are the app's assets; no other kind of file is kept here. */
	static class AssetFiles implements Files {
		final AssetManager assets;

		AssetFiles(AssetManager assets) { this.assets = assets; }

		@Override
		public FileHandle getFileHandle(String path, FileType type) {
			// Only internal files open here; the libGDX Android backend also serves local and
			// external files.
			if (type != FileType.Internal)
				throw new GdxRuntimeException("Only internal files are kept here: " + path);
			return new FileHandle(path, type) {
				/** The asset's length in bytes, 0 when it can't be read. */
				@Override
				public long length() {
					long length = 0;
					byte[] buffer = new byte[8192];
					try (InputStream in = assets.open(path)) {
						for (int n; (n = in.read(buffer)) > 0; )
							length += n;
					} catch (IOException e) {
						return 0;
					}
					return length;
				}
			};
		}

		@Override
		public FileHandle classpath(String path) { return getFileHandle(path, FileType.Classpath); }

		@Override
		public FileHandle internal(String path) { return getFileHandle(path, FileType.Internal); }

		@Override
		public FileHandle external(String path) { return getFileHandle(path, FileType.External); }

		@Override
		public FileHandle absolute(String path) { return getFileHandle(path, FileType.Absolute); }

		@Override
		public FileHandle local(String path) { return getFileHandle(path, FileType.Local); }

		@Override
		public String getExternalStoragePath() { return null; }

		@Override
		public boolean isExternalStorageAvailable() { return false; }

		@Override
		public String getLocalStoragePath() { return null; }

		@Override
		public boolean isLocalStorageAvailable() { return false; }
	}
}
