package com.lanravo.framework;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * An object with a position, a velocity and an acceleration, and bounds of its size at its
 * position.
 */
public class MovingObject {
	public final Vector2 position;
	public final Vector2 linearVelocity = new Vector2(0, 0);
	public final Vector2 acceleration = new Vector2(0, 0);
	public final Rectangle bounds;

	public MovingObject(float x, float y, float width, float height) {
		position = new Vector2(x, y);
		// The bounds start at the position and size given, but nothing in this class moves them
		// when position later changes.
		bounds = new Rectangle(x, y, width, height);
	}
}
