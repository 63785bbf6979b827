package com.lanravo.livewallpaper.digitalmatrix;

import android.graphics.Color;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lanravo.framework.MovingObject;

import java.util.Random;

/** 
 * A falling digit that is pushed aside by touches.
 */
public class Digit extends MovingObject {

	public int mode = 0;
	public float elapsed = 0;
	public float alpha = 1;

	float angle = 0;
	float red = 1;
	float green = 1;
	float blue = 1;

	final Vector2 velocity = new Vector2(0, 0);

	float repelRadius = 60;
	/**
	 * Squared so touches can be tested without a square root; 3600 is 60 * 60, matching
	 * repelRadius.
	 */
	float touchRadiusSquared = 3600;
	float speed = 0;
	public float scale = 0;

	public final Vector2 startPosition;
	public final Vector2 initialVelocity;
	public final Vector2 initialAcceleration;
	final int layer;
	final int resetY;

	Random random = new Random();

	/**
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 * @param width The width.
	 * @param height The height.
	 * @param layer The layer in which this digit resides.
	 * @param resetY The line at which the digit should reset itself.
	 */
	public Digit(float x, float y, float width, float height, int layer, int resetY) {
		super(x, y, width, height);
		startPosition = new Vector2(x, y);
		initialVelocity = new Vector2(0, 0);
		initialAcceleration = new Vector2(0, 0);
		this.layer = layer;
		this.resetY = resetY;
	}

	/**
	 * Update the digit.
	 */
	public void update(float delta) {

		elapsed += delta;

		// Integration runs in three stages: the touch push feeds acceleration, acceleration feeds
		// linearVelocity, and linearVelocity moves position, so a push builds up over frames.
		acceleration.add(velocity.x * delta, velocity.y * delta);
		linearVelocity.add(acceleration.x * delta, acceleration.y * delta);
		position.add(linearVelocity.x * delta, linearVelocity.y * delta);
		// Bounds follow the position so hit tests and drawing use where the digit now is.
		bounds.x = position.x;
		bounds.y = position.y;

		// Reset digit if necessary.
		reset();

	}

	/**
	 * Draw the digit.
	 */
	public void draw(SpriteBatch batch) {

		batch.setColor(red, green, blue, alpha);

		// The secondary sprite is twice as tall and shifted up by half a height, so it is centred
		// on the primary glyph.
		batch.draw(
				Textures.secondarySprite.getKeyFrame(elapsed, true),
				position.x,
				position.y - bounds.height / 2,
				bounds.width,
				bounds.height * 2);

		batch.draw(
				Textures.primarySprite.getKeyFrame(elapsed, true),
				position.x,
				position.y,
				bounds.width,
				bounds.height);

	}

	/**
	 * Reset the digit to its start position, velocity and acceleration
	 * once its y-coordinate is past the reset line.
	 */
	public void reset() {
		// Only moving past resetY resets the digit; a digit still above the line keeps its state.
		if (position.y > resetY) {
			position.set(startPosition);
			linearVelocity.set(initialVelocity);
			acceleration.set(initialAcceleration);
			// Clears the touch push so a digit that was repelled starts clean again.
			velocity.x = 0;
			velocity.y = 0;
		}
	}

	/**
	 * Make the digit repel the touch.
	 * 
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 * @return True if the digit has been repelled.
	 */
	public boolean applyTouch(float x, float y) {

		float dx = x - position.x;
		float dy = y - position.y;
		float d2 = dx * dx + dy * dy;

		boolean touched = false;

		// Strictly inside a 60-unit radius; a touch exactly on the edge is ignored.
		if (d2 < touchRadiusSquared) {
			angle = MathUtils.atan2(dy, dx);
			// Pushes the digit away sideways in proportion to how far the point on the repel
			// circle lies from the touch, scaled by 0.6.
			velocity.x =
					-((position.x + MathUtils.cos(angle) * repelRadius - x) * .6f);
			linearVelocity.x = linearVelocity.x + velocity.x;
			touched = true;
		}

		return touched;

	}

	/**
	 * Set a color.
	 * 
	 * @param c The color as an int.
	 */
	public void setColor(int c) {

		// Channels are scaled from 0..255 to 0..1 for the batch tint; the alpha in c is ignored.
		red = Color.red(c) / 255f;
		green = Color.green(c) / 255f;
		blue = Color.blue(c) / 255f;

	}

}
