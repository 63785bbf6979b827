// Stand-in for libGDX's Texture.TextureFilter (shrunk name s).
package com.badlogic.gdx.graphics;

public enum s { Nearest, Linear }
