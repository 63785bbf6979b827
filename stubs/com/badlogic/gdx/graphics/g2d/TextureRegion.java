// Stand-in for libGDX's TextureRegion: a rectangle of a texture, in pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.q;

public class TextureRegion {
	public final q texture;
	public final int x, y, width, height;

	public TextureRegion(q texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
