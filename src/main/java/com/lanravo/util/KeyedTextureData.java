package com.lanravo.util;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;

/**
 * Texture data of a keyed file. It keeps the file, format and key as given and decodes nothing,
 * so the texture made from it stays empty.
 */
public class KeyedTextureData implements TextureData {
	public final FileHandle file;
	public final Pixmap pixmap;
	public final Pixmap.Format format;
	public final boolean useMipMaps;
	public final int key;

	public KeyedTextureData(FileHandle file, Pixmap pixmap, Pixmap.Format format, boolean useMipMaps, int key) {
		this.file = file;
		this.pixmap = pixmap;
		this.format = format;
		this.useMipMaps = useMipMaps;
		this.key = key;
	}

	/**
	 * For a Custom type libGDX uploads only through consumeCustomData, which does nothing here, so
	 * the pixmap is never uploaded.
	 */
	@Override
	public TextureDataType getType() { return TextureDataType.Custom; }

	@Override
	public boolean isPrepared() { return true; }

	@Override
	public void prepare() {}

	@Override
	public Pixmap consumePixmap() { return pixmap; }

	@Override
	public boolean disposePixmap() { return false; }

	@Override
	public void consumeCustomData(int target) {}

	/**
	 * Width and height are always 0, whatever the file or pixmap holds.
	 */
	@Override
	public int getWidth() { return 0; }

	@Override
	public int getHeight() { return 0; }

	@Override
	public Pixmap.Format getFormat() { return format; }

	@Override
	public boolean useMipMaps() { return useMipMaps; }

	/**
	 * Not managed, so libGDX does not reload it after a lost GL context.
	 */
	@Override
	public boolean isManaged() { return false; }
}
