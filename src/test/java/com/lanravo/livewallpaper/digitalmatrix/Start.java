package com.lanravo.livewallpaper.digitalmatrix;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the launcher screen and the settings screen, and runs the wallpaper for a few
 * frames with one touch, printing what each shows. Run it with mvn -B test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() {
		AppLauncher launcher = Robolectric.setupActivity(AppLauncher.class);
		System.out.println("AppLauncher: " + ((Button) launcher.findViewById(R.id.preview)).getText()
				+ " | " + ((Button) launcher.findViewById(R.id.settings)).getText());

		Settings settings = Robolectric.setupActivity(Settings.class);
		PreferenceScreen screen = settings.getPreferenceScreen();
		System.out.println("Settings:");
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference p = screen.getPreference(i);
			System.out.println("  " + p.getKey() + ": " + p.getTitle());
		}

		// A portrait surface, 1080 by 1920.
		WallpaperService.Engine engine = WallpaperHost.start(1080, 1920);
		// Each frame advances the main looper by 16 ms.
		WallpaperHost.frames(3);
		MatrixWallpaperEngine scene = WallpaperHost.scene();
		System.out.println("Wallpaper: " + scene.state + ", " + scene.pixelTiles.length + " tiles, "
				+ scene.streams.length + " streams");
		// Prints tiles 0, 400, 800 and 1200 of the 1581.
		for (int i = 0; i < scene.pixelTiles.length; i += 400) {
			DigitTrail tile = scene.pixelTiles[i];
			System.out.printf("  tile %d at (%.0f, %.0f) colour (%.2f, %.2f, %.2f)%n", i, tile.position.x,
					tile.position.y, tile.red, tile.green, tile.blue);
		}
		// Stream 25 is the middle one of 51.
		Digit stream = scene.streams[25];
		System.out.printf("  stream 25 at (%.1f, %.1f)%n", stream.position.x, stream.position.y);
		// The point (540, 960) is the centre of the 1080 by 1920 surface.
		WallpaperHost.touch(engine, MotionEvent.ACTION_DOWN, 540, 960);
		WallpaperHost.frames(3);
		// 15 * 51 + 25 = 790, the tile WallpaperTest places at (400, 240).
		System.out.printf("  after a touch at the centre and 3 frames: stream 25 at (%.1f, %.1f), tile %d at (%.1f, %.1f)%n",
				stream.position.x, stream.position.y, 15 * 51 + 25, scene.pixelTiles[15 * 51 + 25].position.x,
				scene.pixelTiles[15 * 51 + 25].position.y);
	}
}
