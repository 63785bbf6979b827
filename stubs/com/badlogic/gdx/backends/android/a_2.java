// Stand-in for libGDX's AndroidApplicationConfiguration (shrunk name a_2): the flags the
// wallpaper sets. No sensor or GL surface is set up here, so they only hold their values.
package com.badlogic.gdx.backends.android;

public class a_2 {
	public boolean a = true;
	public boolean i = true;
	public boolean j = true;
}
