// Stand-in for libGDX's Vector3 (shrunk name j): x, y, z as a, b, c.
package com.badlogic.gdx.math;

public class j {
	public float a, b, c;

	/** Set. */
	public j a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}
}
