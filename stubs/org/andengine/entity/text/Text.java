// Stand-in for AndEngine's Text: an entity holding its text and font. No drawing.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mText = pText;
	}

	public Font getFont() {
		return mFont;
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * Any length is accepted; AndEngine throws OutOfCharactersException beyond the character count
	 * fixed at construction.
	 */
	public void setText(final CharSequence pText) {
		mText = pText;
	}
}
