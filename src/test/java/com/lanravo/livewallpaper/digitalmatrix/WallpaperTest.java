package com.lanravo.livewallpaper.digitalmatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	static final int CENTRE_TILE = 15 * 51 + 25; // at (400, 240), the middle of the 800x480 grid

	/**
	 * Field initializers run for every test, so each test gets a fresh engine, which hide()
	 * destroys.
	 */
	WallpaperService.Engine engine = WallpaperHost.start(1080, 1920);
	MatrixWallpaperEngine scene = WallpaperHost.scene();
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);

	@After
	public void hide() {
		WallpaperHost.preview = false;
		engine.onDestroy();
	}

	@Test
	public void runsAndDrawsTheTintedGrid() {
		WallpaperHost.frames(1);
		assertEquals(EngineState.Running, scene.state);
		// 51 columns by 31 rows, with one stream per column.
		assertEquals(51 * 31, scene.pixelTiles.length);
		assertEquals(51, scene.streams.length);

		// Greyed and tinted green: the dark ground and the light disc of the backdrop.
		Set<Float> greens = new HashSet<>();
		for (DigitTrail tile : scene.pixelTiles) {
			assertEquals(0, tile.red, 0);
			assertEquals(0, tile.blue, 0);
			greens.add(tile.green);
		}
		// More than one green value shows that both the light disc and the dark ground were
		// sampled.
		assertTrue(greens.size() > 1);
		assertEquals(1, scene.streams[0].green, 0);
		assertEquals(0, scene.streams[0].red, 0);

		Digit stream = scene.streams[3];
		float y = stream.position.y, elapsed = stream.elapsed;
		WallpaperHost.frames(5);
		assertTrue(stream.position.y > y);
		assertTrue(stream.elapsed > elapsed);
		assertTrue(scene.pixelTiles[0].elapsed > 0);
	}

	@Test
	public void streamsResetOnlyPastTheResetLine() {
		// The reset line is at 480: y 480 keeps the digit moving, and 481 sends it back to its
		// start y of -16.
		Digit digit = new Digit(16, -16, 16, 16, 800, 480);
		digit.initialVelocity.set(0, 20);
		digit.linearVelocity.set(0, 50);
		digit.position.set(16, 480);
		// A zero delta moves nothing, so only the reset check can change the digit.
		digit.update(0);
		assertEquals(480, digit.position.y, 0);
		assertEquals(50, digit.linearVelocity.y, 0);

		// One past the line restores both the start position and the initial velocity of 20.
		digit.position.set(16, 481);
		digit.update(0);
		assertEquals(-16, digit.position.y, 0);
		assertEquals(20, digit.linearVelocity.y, 0);
	}

	@Test
	public void touchRepelsAndLiftSendsTilesHome() {
		WallpaperHost.frames(1);
		DigitTrail tile = scene.pixelTiles[CENTRE_TILE];
		Digit stream = scene.streams[25];
		stream.position.set(400, 250);
		stream.linearVelocity.x = 0;

		WallpaperHost.touch(engine, MotionEvent.ACTION_DOWN, 560, 960);
		// Pressing pushes the centre tile's target left of its home x of 400.
		assertTrue(tile.targetPosition.x < 400);
		assertTrue(stream.linearVelocity.x != 0);
		// A move replaces the earlier push: x returns home and y is pushed past 240.
		WallpaperHost.touch(engine, MotionEvent.ACTION_MOVE, 540, 1000);
		assertEquals(400, tile.targetPosition.x, 0);
		assertTrue(tile.targetPosition.y > 240);

		// Lifting sends the target back to its home at (400, 240).
		WallpaperHost.touch(engine, MotionEvent.ACTION_UP, 540, 1500);
		assertEquals(400, tile.targetPosition.x, 0);
		assertEquals(240, tile.targetPosition.y, 0);
	}

	@Test
	public void touchStopsAtTheRadiusEdge() {
		DigitTrail tile = new DigitTrail(100, 100, 16, 16, 800, 480);
		// A touch 60 away does nothing; 59.9 away pushes the tile.
		assertFalse(tile.applyTouch(160, 100));
		assertTrue(tile.applyTouch(159.9f, 100));
		// The target moves 60 away from the touch side: 100 - 60 = 40.
		assertEquals(40, tile.targetPosition.x, 0.01);

		Digit digit = new Digit(100, 100, 16, 16, 800, 480);
		assertFalse(digit.applyTouch(100, 160));
		assertTrue(digit.applyTouch(100, 159.9f));
	}

	@Test
	public void settingsReachTheRunningWallpaper() {
		WallpaperHost.frames(1);
		DigitTrail[] before = scene.pixelTiles;

		// Changing the colour returns the scene to Setup at once, and the next frame rebuilds the
		// tiles.
		prefs.edit().putString("color", "2").commit();
		assertEquals(EngineState.Setup, scene.state);
		WallpaperHost.frames(1);
		// Arrays compare by identity, so this checks that a new array was built.
		assertNotEquals(before, scene.pixelTiles);
		DigitTrail tile = scene.pixelTiles[0];
		assertTrue(tile.red > 0);
		assertEquals(tile.red, tile.green, 0.03); // RGB_565 keeps 5 or 6 bits a channel
		assertEquals(tile.red, tile.blue, 0.03);
		assertEquals(1, scene.streams[0].red, 0);

		prefs.edit().putBoolean("smooth", false).commit();
		WallpaperHost.frames(1);
		assertSame(TextureFilter.Nearest, scene.textures.sourceTexture.getMagFilter());

		// Cleared so the assertion sees only the value set by this change.
		Textures.primarySprite = null;
		prefs.edit().putString("pixel_type", "2").commit();
		assertSame(scene.textures.glyphRow2, Textures.primarySprite);

		// With touch off, the centre tile keeps its home target.
		prefs.edit().putBoolean("pixel_touch", false).commit();
		WallpaperHost.touch(engine, MotionEvent.ACTION_DOWN, 540, 960);
		assertEquals(400, scene.pixelTiles[CENTRE_TILE].targetPosition.x, 0);

		// Home-screen scrolling moves the view across the wider grid; a preview stays centred.
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// Offset 1 scrolls to the far edge: 800 - 1080 = -280.
		assertEquals(800 - 1080, scene.offsetX, 0);
		WallpaperHost.preview = true;
		// The preview flag is read only on a visibility change, so the wallpaper is hidden and
		// shown again.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// A preview stays centred: -280 / 2 = -140.
		assertEquals((800 - 1080) / 2f, scene.offsetX, 0);
	}
}
