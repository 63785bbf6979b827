/*
 * Wallpaper service entry point that supplies the rendering listener and a backend configuration
 * with three fields cleared.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lanravo.gdxlw.AndroidWallpaperService;

public class DigitalMatrix extends AndroidWallpaperService {
	@Override
	public com.lanravo.gdxlw.WallpaperListener createListener() {
		String[] pkg = {"com.", "lanravo.", "livewallpaper.", "digitalmatrix"};
		// The four pieces join into one package name; under any other package name no engine is
		// created and null is returned.
		if (getPackageName().equals(pkg[0] + pkg[1] + pkg[2] + pkg[3]))
			return new MatrixWallpaperEngine(this);
		else 
			return null;
	}

	@Override
	public AndroidApplicationConfiguration createConfig() {
		// The fields a, i and j are set to false before the configuration is returned.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.a = false;
		cfg.i = false;
		cfg.j = false;
		return cfg;
	}

	@Override
	public boolean isEnabled() {
		// The service always reports itself enabled.
		return true;
	}	

}
