/*
 * Keeps a digit glyph near its start position and eases it toward a target position on every
 * frame. applyTouch sets that target. If a touch is within 60 units, the target is placed 60 units
 * from the digit, on the side away from the touch. Otherwise the target goes back to the start.
 * update then closes 10% of the remaining gap on each call, so the speed of movement depends on
 * the frame count, not on delta.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import android.graphics.Color;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lanravo.framework.MovingObject;

/** 
 * A trailing, touchable digit.
 */
public class DigitTrail extends MovingObject {

	float elapsed = 0;
	float alpha = 1;
	float angle = 0;
	float lerpRate = .1f;
	float trailRadius = 60;
	float touchRadiusSquared = 3600;
	float red = 1;
	float green = 1;
	float blue = 1;

	final Vector2 startPosition;
	final Vector2 targetPosition;
	final int index;
	final int layer;

	public DigitTrail(
			float x, float y, float width, float height, int index, int layer) {
		super(x, y, width, height);
		startPosition = new Vector2(x, y);
		targetPosition = new Vector2(x, y);
		this.index = index;
		this.layer = layer;
	}

	public void update(float delta) {

		elapsed += delta;

		// Move towards target.
		position.x += (targetPosition.x - position.x) * lerpRate;
		position.y += (targetPosition.y - position.y) * lerpRate;

	}

	public void draw(SpriteBatch batch) {

		batch.setColor(red, green, blue, alpha);

		batch.draw(
				Textures.primarySprite.getKeyFrame(elapsed, true),
				position.x,
				position.y,
				bounds.width,
				bounds.height);

	}

	public boolean applyTouch(float x, float y) {

		boolean touched = false;

		float dx = x - position.x;
		float dy = y - position.y;
		float d2 = dx * dx + dy * dy;

		// 3600 is 60 squared, so comparing squared distances needs no square root; for example,
		// dx=30 and dy=40 give 2500, which is under 3600 and counts as a hit.
		if (d2 < touchRadiusSquared) {
			angle = MathUtils.atan2(dy, dx);
			targetPosition.x = position.x - MathUtils.cos(angle) * trailRadius;
			targetPosition.y = position.y - MathUtils.sin(angle) * trailRadius;
			touched = true;
		} else {
			targetPosition.set(startPosition);
		}

		return touched;

	}

	public void reset() {
		targetPosition.set(startPosition);
	}

	/**
	 * Set a color.
	 * 
	 * @param c The color as an int.
	 */
	public void setColor(int c) {

		red = Color.red(c) / 255f;
		green = Color.green(c) / 255f;
		blue = Color.blue(c) / 255f;

	}

}
