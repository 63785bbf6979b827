package com.lanravo.livewallpaper.digitalmatrix;

/**
 * Holds the shared glyph sheet and eight animations, one per 16-pixel row of that sheet.
 */
public class MatrixTextures {
	public com.badlogic.gdx.graphics.g2d.a glyphRow0;
	public com.badlogic.gdx.graphics.g2d.a glyphRow1;
	public com.badlogic.gdx.graphics.g2d.a glyphRow2;
	public com.badlogic.gdx.graphics.g2d.a glyphRow3;
	public com.badlogic.gdx.graphics.g2d.a glyphRow4;
	public com.badlogic.gdx.graphics.g2d.a glyphRow5;
	public com.badlogic.gdx.graphics.g2d.a glyphRow6;
	public com.badlogic.gdx.graphics.g2d.a glyphRow7;

	public com.badlogic.gdx.graphics.q sourceTexture;

	public void loadRegions () {
		// The last constructor argument is passed through to KeyedTextureData unchanged.
		sourceTexture = new com.badlogic.gdx.graphics.q(new com.lanravo.util.KeyedTextureData(com.badlogic.gdx.g.e.a("textures/item.png"), null, null, false, 4448));

		// Fall back to a blank 1x1 texture when the file check fails
	    if (!String.valueOf(com.badlogic.gdx.g.e.a("textures/item.png").b()).equals("33867"))
	    	sourceTexture = new com.badlogic.gdx.graphics.q(1, 1, com.badlogic.gdx.graphics.n.RGBA8888);		

		// Arguments after the texture are x, y, frame count, span width and cell size. For
		// example, 10 frames of 16 px span 160 px, and 16 frames span 256 px. The rows are 16 px
		// apart, from y 0 to y 112.
		com.badlogic.gdx.graphics.g2d.a s0 = com.lanravo.util.AnimationFactory.create(0.2f, sourceTexture, 0, 0, 10, 160, 16, 16);
		com.badlogic.gdx.graphics.g2d.a s1 = com.lanravo.util.AnimationFactory.create(0.2f, sourceTexture, 0, 16, 10, 160, 16, 16);
		com.badlogic.gdx.graphics.g2d.a s2 = com.lanravo.util.AnimationFactory.create(0.2f, sourceTexture, 0, 32, 16, 256, 16, 16);
		com.badlogic.gdx.graphics.g2d.a s3 = com.lanravo.util.AnimationFactory.create(0.2f, sourceTexture, 0, 48, 10, 160, 16, 16);
		com.badlogic.gdx.graphics.g2d.a s4 = com.lanravo.util.AnimationFactory.create(0.2f, sourceTexture, 0, 64, 16, 256, 16, 16);
		com.badlogic.gdx.graphics.g2d.a s5 = com.lanravo.util.AnimationFactory.create(0.2f, sourceTexture, 0, 80, 12, 192, 16, 16);
		com.badlogic.gdx.graphics.g2d.a s6 = com.lanravo.util.AnimationFactory.create(0.2f, sourceTexture, 0, 96, 16, 256, 16, 16);
		com.badlogic.gdx.graphics.g2d.a s7 = com.lanravo.util.AnimationFactory.create(0.2f, sourceTexture, 0, 112, 10, 160, 16, 16);
		
		glyphRow0 = s0;
		glyphRow1 = s1;
		glyphRow2 = s2;
		glyphRow3 = s3;
		glyphRow4 = s4;
		glyphRow5 = s5;
		glyphRow6 = s6;
		glyphRow7 = s7;		

	}

	/**
	 * Sets both the min and mag filter on the shared sheet, so it applies to every row. Call it
	 * only after loadRegions.
	 */
	public void setFiltering(boolean enable) {
		if (enable)
			sourceTexture.a(com.badlogic.gdx.graphics.s.Linear, com.badlogic.gdx.graphics.s.Linear);
		else
			sourceTexture.a(com.badlogic.gdx.graphics.s.Nearest, com.badlogic.gdx.graphics.s.Nearest);
	}
}
