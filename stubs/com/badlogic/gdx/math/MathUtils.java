// Stand-in for libGDX's MathUtils, with the shrunk build's method names; angles in radians.
package com.badlogic.gdx.math;

public class MathUtils {
	/** Sine. */
	public static float a(float radians) { return (float) Math.sin(radians); }

	/** Cosine. */
	public static float b(float radians) { return (float) Math.cos(radians); }

	/** Arc tangent of y / x. */
	public static float a(float y, float x) { return (float) Math.atan2(y, x); }
}
