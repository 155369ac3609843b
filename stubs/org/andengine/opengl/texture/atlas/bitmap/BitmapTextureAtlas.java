// Stand-in for AndEngine's BitmapTextureAtlas: a texture of a given size. Nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

	private final int mWidth, mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void addEmptyTextureAtlasSource(final int pTextureX, final int pTextureY, final int pWidth, final int pHeight) {
		// Negative positions pass here; AndEngine's atlas rejects them with
		// IllegalArgumentException.
		if (pTextureX + pWidth > mWidth || pTextureY + pHeight > mHeight) {
			throw new IllegalArgumentException("Supplied source does not fit into the texture atlas");
		}
	}

	@Override
	public void load() {
	}
}
