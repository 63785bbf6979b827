/*
 * Loads one glyph sheet texture and slices it into eight looping animations, one for each 16-pixel
 * row, then lets the caller switch the sheet between linear and nearest filtering. loadRegions
 * must run before setFiltering, because sourceTexture stays null until then and setFiltering uses
 * it directly.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanravo.util.AnimationFactory;
import com.lanravo.util.KeyedTextureData;

public class MatrixTextures {
	public Animation<TextureRegion> glyphRow0;
	public Animation<TextureRegion> glyphRow1;
	public Animation<TextureRegion> glyphRow2;
	public Animation<TextureRegion> glyphRow3;
	public Animation<TextureRegion> glyphRow4;
	public Animation<TextureRegion> glyphRow5;
	public Animation<TextureRegion> glyphRow6;
	public Animation<TextureRegion> glyphRow7;

	public Texture sourceTexture;

	public void loadRegions () {
		sourceTexture = new Texture(new KeyedTextureData(Gdx.files.internal("textures/item.png"), null, null, false, 4448));

		// Fall back to a blank 1x1 texture when the file check fails
	    if (!String.valueOf(Gdx.files.internal("textures/item.png").length()).equals("33867"))
	    	sourceTexture = new Texture(1, 1, Pixmap.Format.RGBA8888);		

		// Each row starts at x 0, with y stepping by 16, and plays 16x16 frames for 0.2 s each;
		// the third and fourth arguments pair as 10/160, 12/192 and 16/256, so the fourth is
		// always the third times 16.
		glyphRow0 = AnimationFactory.create(0.2f, sourceTexture, 0, 0, 10, 160, 16, 16);
		glyphRow1 = AnimationFactory.create(0.2f, sourceTexture, 0, 16, 10, 160, 16, 16);
		glyphRow2 = AnimationFactory.create(0.2f, sourceTexture, 0, 32, 16, 256, 16, 16);
		glyphRow3 = AnimationFactory.create(0.2f, sourceTexture, 0, 48, 10, 160, 16, 16);
		glyphRow4 = AnimationFactory.create(0.2f, sourceTexture, 0, 64, 16, 256, 16, 16);
		glyphRow5 = AnimationFactory.create(0.2f, sourceTexture, 0, 80, 12, 192, 16, 16);
		glyphRow6 = AnimationFactory.create(0.2f, sourceTexture, 0, 96, 16, 256, 16, 16);
		glyphRow7 = AnimationFactory.create(0.2f, sourceTexture, 0, 112, 10, 160, 16, 16);
	}

	public void setFiltering(boolean enable) {
		// Linear smooths the glyphs when they are scaled; Nearest keeps hard pixel edges.
		if (enable)
			sourceTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		else
			sourceTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
	}
}
