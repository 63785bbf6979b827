// Stand-in for libGDX's OrthographicCamera (shrunk name k): position, viewport, the combined
// orthographic matrix and unproject, as plain arithmetic.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.g;
import com.badlogic.gdx.math.j;

public class k {
	/** Position. */
	public final j a = new j();
	/** Combined projection and view matrix, column-major. */
	public final float[] f = new float[16];
	/** Viewport width and height. */
	public float j;
	public float k;

	public k(float viewportWidth, float viewportHeight) {
		j = viewportWidth;
		k = viewportHeight;
	}

	/** Update: an orthographic projection of the viewport centred on the position. */
	public void a() {
		java.util.Arrays.fill(f, 0);
		f[0] = 2 / j;
		f[5] = 2 / k;
		f[10] = -1;
		f[12] = -2 * a.a / j;
		f[13] = -2 * a.b / k;
		f[15] = 1;
	}

	/** Unproject: screen pixels (y down) of the whole graphics area to world coordinates. */
	public j a(j screen) {
		float ndcX = 2 * screen.a / g.b.e() - 1;
		float ndcY = 2 * (g.b.f() - screen.b - 1) / g.b.f() - 1;
		return screen.a((ndcX - f[12]) / f[0], (ndcY - f[13]) / f[5], screen.c);
	}
}
