// Stand-in for libGDX's Vector2, with the shrunk build's method names.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Set. */
	public Vector2 a(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/** Set to another vector. */
	public Vector2 a(Vector2 v) {
		return a(v.x, v.y);
	}

	/** Add. */
	public Vector2 b(float x, float y) {
		return a(this.x + x, this.y + y);
	}
}
