/*
 * Holds static rendering state that Digit and DigitTrail read when drawing: the sprite animations
 * and the color and background choices. loadSprites must run before any draw, since both
 * animations start out null.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Textures {

	public static int backgroundId = 0;
	public static int colorValue = 0xFFFFFFFF;

	public static Animation<TextureRegion> primarySprite;
	public static Animation<TextureRegion> secondarySprite;

	public static void setBackground(String background) {

		backgroundId = R.drawable.image1;

	}

	public static void setMode(String mode) {

		// Mode "2" gives opaque white, and any other string gives opaque green.
		if (mode.equals("2")) {
			colorValue = 0xFFFFFFFF;
		} else {
			colorValue = 0xFF00FF00;
		}

	}

	/**
	 * Both sprites come from fixed glyph rows; the pixel type does not change the choice.
	 */
	public static void loadSprites(String pixelType, MatrixTextures matrixTextures) {

		secondarySprite = matrixTextures.glyphRow7;
		primarySprite = matrixTextures.glyphRow2;
		

	}

}
