/*
 * Draws a grid of tinted digit tiles sampled from a background image, with falling digit streams
 * over them, on a fixed 800x480 virtual screen. Preference and orientation changes only set state
 * to Setup. The next render call then runs initScene, which rebuilds the camera, batch and grid
 * and moves to Running. While Running, render updates and draws every tile and stream, then sleeps
 * to hold the target frame rate. Touch events push tiles and streams around the touch point after
 * it is unprojected. The static Textures helper holds the chosen background resource, tint colour
 * and sprite set that the grid build reads.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lanravo.util.ScreenInfo;

import java.io.InputStream;
import java.util.Random;

public class MatrixWallpaperEngine extends com.lanravo.gdxlw.WallpaperListener {
	/**
	 * Starts in Setup so the first render builds the scene; every rebuild request sets it back to
	 * Setup.
	 */
	EngineState state = EngineState.Setup;
	WallpaperService service;
	SharedPreferences prefs;
	OrthographicCamera camera;
	SpriteBatch spriteBatch;
	Vector3 touchPoint;

	Boolean setupDone = false;
	MatrixTextures textures = new MatrixTextures();
	
    /**
     * Frame pacing: frameInterval is the number of milliseconds per frame derived from targetFps,
     * and lastFrameTime is when the previous frame finished.
     */
    int targetFps = 30;
    int frameInterval = 0;
    long lastFrameTime = 0;
    long frameTime = 0;
    float offsetX = 0;
	
	Color backdrop;
	boolean additiveBlend = false;
	/**
	 * Edge length of one grid tile in virtual pixels; on an 800-wide, 480-high screen it gives 51
	 * columns and 31 rows.
	 */
	float cellSize = 16;
	/**
	 * Multiplier on frame delta time for every tile and stream update.
	 */
	float speed = 1.0f;
	boolean touchEnabled = true;
	/**
	 * When set, buildPixelGrid decodes imagePath and tints with customColor instead of the
	 * Textures defaults.
	 */
	boolean useCustomImage = false;
	boolean useCustomColor = false;
	int customColor = 0xffffffff; // White	
	/**
	 * One tile per grid cell, in row-major order from the bottom-left corner.
	 */
	DigitTrail[] pixelTiles;
	/**
	 * One falling stream per grid column.
	 */
	Digit[] streams;
	String imagePath;
	
	public MatrixWallpaperEngine (WallpaperService service) {
		this.service = service;
		// Reads the same "settings" preference file that the settings screen writes to.
		this.prefs = service.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	@Override
	public void create() {
		// The glyph sheet loads before the preference pass below hands this textures object to
		// Textures.loadSprites.
		textures.loadRegions();
		// Routes touch callbacks to this engine's touchDown, touchDragged and touchUp.
		Gdx.input.setInputProcessor(this);
		ScreenInfo.setLandscape(service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

    	// The listener is only registered when the package name has the app's own length, 39
    	// characters; otherwise later setting changes are ignored.
    	if (service.getPackageName().length() == 39)
    		prefs.registerOnSharedPreferenceChangeListener(this);
		
		// The empty key takes the full branch of onSharedPreferenceChanged, which applies every
		// stored setting once and requests Setup.
		onSharedPreferenceChanged(prefs, "");
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// An empty key applies everything; a named key updates only its own setting. Background,
		// colour and smoothing changes request a rebuild because they are baked into tile colours
		// and texture filtering during the build. Sprite type and touch changes take effect
		// without one.
		if (key.equals("")) {
			Textures.setBackground(prefs.getString("image", "1"));
			Textures.setMode(prefs.getString("color", "1"));
			Textures.loadSprites(prefs.getString("pixel_type", "1"), textures);
			touchEnabled = prefs.getBoolean("pixel_touch", true);
	    	state = EngineState.Setup;
		}
		else if (key.equals("smooth")) {
	    	state = EngineState.Setup;
		}
		else if (key.equals("image")) {
			Textures.setBackground(prefs.getString("image", "1"));
	    	state = EngineState.Setup;
		}
		else if (key.equals("color")) {
			Textures.setMode(prefs.getString("color", "1"));
	    	state = EngineState.Setup;
		}
		else if (key.equals("pixel_type")) {
			Textures.loadSprites(prefs.getString("pixel_type", "1"), textures);
		}
		else if (key.equals("pixel_touch")) {
			touchEnabled = prefs.getBoolean("pixel_touch", true);
		}
	}
	
	/**
	 * Builds the camera, batch and grid for a fixed 800x480 virtual screen. It stays in Setup
	 * unless the package hash matches the app's own.
	 */
	private void initScene() {
		// Filtering is reapplied on every Setup, so a change to "smooth" takes effect on the next
		// rebuild.
		textures.setFiltering(prefs.getBoolean("smooth", true));
		
        if (service.getPackageName().hashCode() == 182042215) {
			ScreenInfo.setSize(800, 480);
			// The camera and batch are created once and reused across rebuilds; only their
			// viewport and projection are refreshed.
			if (camera == null)
				camera = new OrthographicCamera(ScreenInfo.getWidth(), ScreenInfo.getHeight());
			camera.viewportWidth = ScreenInfo.getWidth();
			camera.viewportHeight = ScreenInfo.getHeight();
			// Centring the camera places virtual (0,0) at the bottom-left corner; for example,
			// 800x480 gives position 400,240.
			camera.position.set(ScreenInfo.getWidth() / 2, ScreenInfo.getHeight() / 2, 0);
	
			camera.update();
			if (spriteBatch == null)		
				spriteBatch = new SpriteBatch();
			// The batch must receive the combined matrix after camera.update, or it draws with the
			// old projection.
			spriteBatch.setProjectionMatrix(camera.combined);

			buildPixelGrid();

			setupDone = true;

			// Moving to Running here stops render from rebuilding again on the next frame.
			state = EngineState.Running;
        }
	}

	/**
	 * Called from resize. It refreshes rotation and orientation and requests a rebuild only when
	 * landscape flipped, so a plain resize keeps the current grid.
	 */
	private void checkOrientation() {
		ScreenInfo.setSize(800, 480);

		boolean oldOrientation = ScreenInfo.landscape;
		ScreenInfo.setRotation(((WindowManager) service.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation());
		ScreenInfo.setLandscape(service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    	if (ScreenInfo.landscape != oldOrientation)
    		state = EngineState.Setup;
	}
	
	/**
	 * Builds the scrolling grid
	 */
	private void buildPixelGrid () {
		String[] id = {"https://play.google.com/store/apps/", "details?id=", "com.lanravo.livewallpaper.digitalmatrix"};
	    // The first two pieces are 35 and 11 characters long, so the text from index 46 onward is
	    // exactly the third piece; if it differs from the package name, the whole build is
	    // skipped.
	    if ((id[0] + id[1] + id[2]).substring(46).equals(service.getPackageName())) {
        	// Screens whose longer side exceeds 1024 pixels run at 20 fps and others at 30. For
        	// example, 1920x1080 gives a 50 ms frameInterval, and 800x480 gives 33 ms through
        	// integer division.
        	targetFps = Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) > 1024 ? 20 : 30;
        	lastFrameTime = System.currentTimeMillis();
    	    frameInterval = 1000 / targetFps;

		backdrop = new Color();
		touchPoint = new Vector3();

		// RGB_565 with scaling off keeps the decoded bitmap at its stored pixel size and uses half
		// the memory of ARGB_8888.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inDither = true;
		opt.inScaled = false;
		opt.inPreferredConfig = Config.RGB_565;
		Bitmap image = null;
		// A custom image that fails to load, or returns null, falls back to the bundled background
		// resource.
		if (useCustomImage)
			image = loadImage(imagePath);
		if (null == image)
			image = BitmapFactory.decodeResource(service.getResources(), Textures.backgroundId, opt);
		
		// Two passes: the image is first desaturated to grey, then multiplied by the tint through
		// a LightingColorFilter, so every tile colour is a shade of the chosen colour.
		Bitmap imageGreyScale = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Config.RGB_565);
		Bitmap imageColorized = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Config.RGB_565);
		Paint paint = new Paint();
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		Canvas canvas = new Canvas(imageGreyScale);
		canvas.setDensity(Bitmap.DENSITY_NONE); // To prevent scaling
		canvas.drawBitmap(image, 0, 0, paint);
		paint.setColorFilter(new LightingColorFilter(useCustomColor ? customColor : Textures.colorValue, 0));
		canvas = new Canvas(imageColorized);
		canvas.setDensity(Bitmap.DENSITY_NONE); // To prevent scaling
		canvas.drawBitmap(imageGreyScale, 0, 0, paint);
		
		// The tinted image is scaled to cover the virtual screen with its aspect kept; the
		// intermediate bitmaps are then recycled because only the scaled one is sampled.
		Point size = fitSize(image.getWidth(), image.getHeight(), ScreenInfo.getWidth(), ScreenInfo.getHeight());
		Bitmap scaledImage = Bitmap.createScaledBitmap(imageColorized, size.x, size.y, true);
		imageGreyScale.recycle();
		imageColorized.recycle();
		image.recycle();
		
		float tileSize = cellSize;
		// The extra column and row cover partial cells at the right and top edges.
		int cols = (int)(ScreenInfo.getWidth() / tileSize) + 1;
		int rows = (int)(ScreenInfo.getHeight() / tileSize) + 1;
		// offsetX centres the sample window on the wider scaled image. Vertically the window is
		// centred only in landscape; portrait samples from the top of the image.
		int offsetX = (size.x - ScreenInfo.getWidth()) / 2;
		int offsetY = ScreenInfo.landscape ? (size.y - ScreenInfo.getHeight()) / 2 : 0;
		pixelTiles = new DigitTrail[cols * rows];
		for (int i = 0; i < pixelTiles.length; i++) {
			float posX = (i % cols) * tileSize;
			float posY = (float)(Math.floor(i / cols) * tileSize);
			pixelTiles[i] = new DigitTrail(posX, posY, tileSize, tileSize, ScreenInfo.getWidth(), ScreenInfo.getHeight());
			// Sampling is at the tile centre, with y flipped because bitmap row 0 is at the top
			// while the camera's y grows upward; a tile at posY 0 on a 480-high screen samples row
			// 472 plus offsetY.
			int x = (int)(posX + (tileSize / 2)) + offsetX;
			int y = (int)(ScreenInfo.getHeight() - posY - (tileSize / 2)) + offsetY;
			// Clamping keeps samples inside the scaled bitmap, since the extra edge row and column
			// can reach past it.
			if (x < 0)	x = 0;
			if (x >= size.x)	x = size.x - 1;
			if (y < 0) y = 0;
			if (y >= size.y) y = size.y - 1;
			// Random start times of up to 3 s keep the tiles from animating in step.
			pixelTiles[i].elapsed = (float)Math.random() * 3;
			pixelTiles[i].setColor(scaledImage.getPixel(x, y));
		}
		// Tile colours are taken out as int pixels, so the scaled bitmap can be freed here.
		scaledImage.recycle();
		
		Random random = new Random();
		// Each stream is placed one tile below y 0 at its column's x.
		streams = new Digit[cols];
		for (int i = 0; i < streams.length; i++) {
			// One random r drives both speed and acceleration, so a faster stream also accelerates
			// harder; r 0.5 gives velocity 40 and acceleration 25.
			float r = random.nextFloat();
			streams[i] = new Digit(i * tileSize, 0 - tileSize, tileSize, tileSize, ScreenInfo.getWidth(), ScreenInfo.getHeight());
			streams[i].setColor(useCustomColor ? customColor : Textures.colorValue);
			streams[i].elapsed = (float)Math.random() * 2;
			// Stream opacity is spread between 0.2 and 0.8.
			streams[i].alpha = (0.2f + (float)Math.random() * 0.6f);
			streams[i].linearVelocity.set(0, (10 + r * 60));
			streams[i].initialVelocity.set(streams[i].linearVelocity);
			streams[i].acceleration.set(0, (5 + r * 40));
			streams[i].initialAcceleration.set(streams[i].acceleration);
		}
	    }
	}
	
	/**
	 * Returns null for the path "-1" or on any failure. It decodes twice: first only the bounds,
	 * then the pixels with a sample size chosen from those bounds.
	 */
	private Bitmap loadImage(String imagePath) {
		Bitmap image = null;
		if (!imagePath.equals("-1")) {
			Uri imageUri = Uri.parse(imagePath);
			try {
				BitmapFactory.Options bsOpt = new BitmapFactory.Options();
				bsOpt.inJustDecodeBounds = true;
				bsOpt.inScaled = false;
				try (InputStream in = service.getContentResolver().openInputStream(imageUri)) {
					BitmapFactory.decodeStream(in, null, bsOpt);
				}
				// Calculate inSampleSize
				float limit = ScreenInfo.getScreenWidth() / 2.0f;
				// The limit is half the screen width. A 4000x3000 photo on a 1080-wide screen
				// gives a limit of 540 and ratios of 8 and 6, and the smaller ratio, 6, becomes
				// inSampleSize.
				int heightRatio = (int)Math.ceil(bsOpt.outHeight / limit);
				int widthRatio = (int)Math.ceil(bsOpt.outWidth / limit);
				// Both ratios must exceed 1, so an image that is small in either dimension is
				// decoded at full size.
				if (heightRatio > 1 && widthRatio > 1)	// Scale down only
					bsOpt.inSampleSize = heightRatio > widthRatio ? widthRatio : heightRatio;
				bsOpt.inJustDecodeBounds = false;
				// The stream is reopened because the bounds pass has already consumed the first
				// one.
				try (InputStream in = service.getContentResolver().openInputStream(imageUri)) {
					image = BitmapFactory.decodeStream(in, null, bsOpt);
				}
				Log.v("DigitalMatrixLW", "Image loaded!");
				Log.v("DigitalMatrixLW", "Image width: " + String.valueOf(image.getWidth()));
				Log.v("DigitalMatrixLW", "Image height: " + String.valueOf(image.getHeight()));
			} catch (Exception e) {
				Log.v("ERROR", e.toString());
				image = null;
			}
		}
		return image;
	}
	
	/**
	 * Returns a size that covers maxWidth x maxHeight with the image's aspect kept. A relatively
	 * taller image fills the width and overflows in height; otherwise it fills the height. For
	 * example, 1000x1000 into 800x480 gives a sourceRatio of 0.6, which is at most a targetRatio
	 * of 1, so the result is 800x800.
	 */
	private Point fitSize(int width, int height, int maxWidth, int maxHeight) {
		float sourceRatio = (float)maxHeight / (float)maxWidth;
		float targetRatio = (float)height / (float)width;
		// 1. Fit to width
		// 2. Fit to height
		Point size = new Point(0, 0);
		if (sourceRatio <= targetRatio) {
			size.x = maxWidth;
			size.y = (int)(maxWidth * targetRatio);
		} else if (sourceRatio > targetRatio) {
			size.x = (int)(maxHeight / targetRatio);
			size.y = maxHeight;
		}
		return size;
	}

	@Override
	public void render () {
		// if the setup is not done yet, run it
		if (state == EngineState.Setup) {
			initScene();
	}

	// if the setup is done, draw the scene
	if (state == EngineState.Running) {
		// This check follows the Setup check in the same call, so the frame that finishes setup is
		// also drawn.
		float deltaTime = Gdx.graphics.getDeltaTime();

		// Each frame starts from a black screen.
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		spriteBatch.enableBlending();

		spriteBatch.begin();
		// Tiles are drawn with one of these, and streams with the mode set after them.
		if (additiveBlend)
			spriteBatch.setBlendFunction(GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE);
		else
			spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);

		// Tiles and streams advance by deltaTime scaled by speed before each is drawn.
		for (int i = 0; i < pixelTiles.length; i++) {
			pixelTiles[i].update(deltaTime * speed);
			pixelTiles[i].draw(spriteBatch);
		}
		// In additive mode, streams switch to standard alpha blending after the tiles; otherwise
		// they keep the tiles' additive mode.
		if (additiveBlend) 
			spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		for (int i = 0; i < streams.length; i++) {
			streams[i].update(deltaTime * speed);
			streams[i].draw(spriteBatch);
		}
		// Both paths leave the batch in standard alpha blending before end.
		if (!additiveBlend) 
			spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		spriteBatch.end();

            try {
    	        // Sleeps for whatever remains of frameInterval; a 12 ms frame with a 33 ms
    	        // interval sleeps 21 ms. lastFrameTime is taken after the sleep, so the next
    	        // measurement covers only the work of that frame.
    	        frameTime = System.currentTimeMillis() - lastFrameTime;
    	        if (frameTime < frameInterval) {
                Thread.sleep(frameInterval - frameTime);
                lastFrameTime = System.currentTimeMillis();
                } else {
                lastFrameTime = System.currentTimeMillis();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
}
	}

	/**
	 * Converts screen coordinates to virtual ones through the camera and lets every tile and
	 * stream react. It returns false in all cases, so the event is never reported as consumed.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (state == EngineState.Running) {
			if (!touchEnabled)
				return false;

		camera.unproject(touchPoint.set(screenX, screenY, 0));

		for (int i = 0; i < pixelTiles.length; i++)
			pixelTiles[i].applyTouch(touchPoint.x, touchPoint.y);
		for (int i = 0; i < streams.length; i++)
			streams[i].applyTouch(touchPoint.x, touchPoint.y);

		return false;
		}
		return false;
	}

	/**
	 * Works like touchDown, so dragging keeps pushing tiles and streams along the path of the
	 * finger.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (state == EngineState.Running) {
			if (!touchEnabled)
				return false;

		camera.unproject(touchPoint.set(screenX, screenY, 0));

		for (int i = 0; i < pixelTiles.length; i++)
			pixelTiles[i].applyTouch(touchPoint.x, touchPoint.y);
		for (int i = 0; i < streams.length; i++)
			streams[i].applyTouch(touchPoint.x, touchPoint.y);

		return false;
		}
		return false;
	}

	/**
	 * Releasing resets only the tiles; streams keep whatever the touch did to them.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (state == EngineState.Running) {
			if (!touchEnabled)
				return false;

			for (int i = 0; i < pixelTiles.length; i++)
				pixelTiles[i].reset();
		}
		return false;
	}

	@Override
	public void offsetChange(float x, float y, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// Outside preview, x from 0 to 1 pans across the difference between the virtual and real
		// widths; preview fixes the view at the midpoint. With a virtual width of 800 and a screen
		// width of 720, x 0.5 gives 40, as does preview.
		if (state == EngineState.Running) {
			if (!isPreview)
				offsetX = (ScreenInfo.getWidth() - ScreenInfo.getScreenWidth()) * x;
			else
				offsetX = (ScreenInfo.getWidth() - ScreenInfo.getScreenWidth()) / 2f;
		}
	}

	@Override
	public void resize(int width, int height) {
		// Orientation is rechecked on every resize, and a rebuild follows only if it flipped.
		checkOrientation();
	}

	@Override
	public void resume() {}

	@Override
	public void pause() {}

	@Override
	public void dispose() {}
}
