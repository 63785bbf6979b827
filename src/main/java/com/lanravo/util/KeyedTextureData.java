package com.lanravo.util;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.TextureData;

/**
 * Texture data of a keyed file. It keeps the file, format and key as given and decodes nothing.
 */
public class KeyedTextureData implements TextureData {
	public final g.FileHandle file;
	public final Object pixmap;
	public final com.badlogic.gdx.graphics.n format;
	public final boolean useMipMaps;
	public final int key;

	public KeyedTextureData(g.FileHandle file, Object pixmap, com.badlogic.gdx.graphics.n format, boolean useMipMaps, int key) {
		this.file = file;
		this.pixmap = pixmap;
		this.format = format;
		this.useMipMaps = useMipMaps;
		this.key = key;
	}
}
