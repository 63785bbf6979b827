// Stand-in for libGDX's SpriteBatch (shrunk name b). It draws nothing: there is no GL here.
package com.badlogic.gdx.graphics.g2d;

public class b {
	boolean drawing;

	/** Set projection matrix. */
	public void a(float[] projection) {}

	/** Enable blending. */
	public void f() {}

	/** Begin. */
	public void b() { drawing = true; }

	/** End. */
	public void d() { drawing = false; }

	/** Set blend function. */
	public void a(int src, int dst) {}

	/** Set color. */
	public void a(float red, float green, float blue, float alpha) {}

	/** Draw a region. */
	public void a(TextureRegion region, float x, float y, float width, float height) {
		if (!drawing)
			throw new IllegalStateException("b() must be called before drawing");
	}
}
