// Stand-in for libGDX's Pixmap.Format (shrunk name n).
package com.badlogic.gdx.graphics;

public enum n { RGBA8888 }
