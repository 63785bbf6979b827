// Stand-in for libGDX's Color (shrunk name c); the engine only creates one.
package com.badlogic.gdx.graphics;

public class c {
}
