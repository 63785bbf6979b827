// Stand-in for libGDX's AndroidApplicationConfiguration: the three flags the wallpaper sets,
// under the short names of the shrunk build the app shipped, since their use doesn't show which
// settings they are. No sensor or GL surface is set up here, so they only hold their values.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean a = true;
	public boolean i = true;
	public boolean j = true;
}
