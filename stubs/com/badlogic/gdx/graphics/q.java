// Stand-in for libGDX's Texture (shrunk name q). It keeps its source and filters and draws
// nothing: there is no GL here.
package com.badlogic.gdx.graphics;

public class q {
	public final TextureData data;
	public s minFilter = s.Nearest;
	public s magFilter = s.Nearest;

	public q(TextureData data) {
		this.data = data;
	}

	/** A blank texture of the given size. */
	public q(int width, int height, n format) {
		this.data = null;
	}

	public void a(s minFilter, s magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}
}
