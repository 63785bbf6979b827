// Stand-in for libGDX's Gdx globals, under the short names of the shrunk libGDX build the app
// shipped. The wallpaper backend in backends/android sets them; GL calls do nothing.
package com.badlogic.gdx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class g {
	public static Graphics b;
	public static Input d;
	public static Files e;
	public static GL g;

	/** The application listener: create, resize, render, pause, resume, dispose. */
	public interface ApplicationListener {
		void a();
		void a(int width, int height);
		void b();
		void c();
		void d();
		void e();
	}

	/** Touch down, dragged and up, in screen pixels. */
	public interface InputProcessor {
		boolean a(int screenX, int screenY, int pointer, int button);
		boolean a(int screenX, int screenY, int pointer);
		boolean b(int screenX, int screenY, int pointer, int button);
	}

	public static class Graphics {
		public int width;
		public int height;
		public float deltaTime;

		public int e() { return width; }
		public int f() { return height; }
		public float g() { return deltaTime; }
	}

	public static class Input {
		public InputProcessor processor;

		public void a(InputProcessor processor) { this.processor = processor; }
	}

	public static class Files {
		final AssetManager assets;

		public Files(AssetManager assets) { this.assets = assets; }

		/** An internal file: an asset. */
		public FileHandle a(String path) { return new FileHandle(assets, path); }
	}

	public static class FileHandle {
		final AssetManager assets;
		final String path;

		FileHandle(AssetManager assets, String path) {
			this.assets = assets;
			this.path = path;
		}

		/** The file's length in bytes, 0 when it can't be read. */
		public long b() {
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
	}

	public static class GL {
		public void glClearColor(float red, float green, float blue, float alpha) {}
		public void glClear(int mask) {}
	}
}
