// Stand-in for libGDX's Animation (shrunk name a): key frames shown for a fixed time each.
package com.badlogic.gdx.graphics.g2d;

public class a {
	final float frameDuration;
	final TextureRegion[] frames;

	public a(float frameDuration, TextureRegion... frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	/** The key frame at the given time; looping wraps around, otherwise the last frame stays. */
	public TextureRegion a(float stateTime, boolean looping) {
		int index = (int) (stateTime / frameDuration);
		return frames[looping ? index % frames.length : Math.min(index, frames.length - 1)];
	}
}
