package com.lanravo.util;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds an animation from a row of equal cells in a texture.
 */
public class AnimationFactory {
	/**
	 * @param frameDuration Seconds each frame shows.
	 * @param x The left edge of the row.
	 * @param y The top edge of the row.
	 * @param frameCount The number of frames.
	 * @param spanWidth The width of the row; frames past it wrap to its start.
	 * @param cellWidth The width of a frame.
	 * @param cellHeight The height of a frame.
	 */
	public static Animation<TextureRegion> create(float frameDuration, Texture texture,
			int x, int y, int frameCount, int spanWidth, int cellWidth, int cellHeight) {
		TextureRegion[] frames = new TextureRegion[frameCount];
		// The offset wraps modulo spanWidth while y stays fixed: with cellWidth 16 and spanWidth
		// 64, frame 5 starts at x + 80 % 64 = x + 16.
		for (int i = 0; i < frameCount; i++)
			frames[i] = new TextureRegion(texture, x + (i * cellWidth) % spanWidth, y, cellWidth, cellHeight);
		return new Animation<>(frameDuration, frames);
	}
}
