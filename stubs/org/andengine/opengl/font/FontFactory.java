// Stand-in for AndEngine's FontFactory: opens the font's asset, so a missing one fails.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) throws IOException {
		// Only checks that the asset opens; AndEngine loads the typeface from it.
		pAssetManager.open(sAssetBasePath + pAssetPath).close();
		return new Font(pTexture, pSize);
	}
}
