// Stand-in for AndEngine's Font: its texture and its line height. No glyphs are drawn.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {

	private final ITexture mTexture;
	private final float mLineHeight;

	Font(final ITexture pTexture, final float pLineHeight) {
		mTexture = pTexture;
		mLineHeight = pLineHeight;
	}

	public void load() {
		mTexture.load();
	}

	public float getLineHeight() {
		return mLineHeight;
	}
}
