/*
 * Builds a sprite with a text label placed on the scene beside it, not as its child. Alpha,
 * visibility, z-order and modifiers are forwarded so the two move and fade together.
 */
package com.renralio.rollingballs.objects;

import java.util.HashMap;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Button extends Sprite {

	float textScale = .7f;
	public Text label;
	private HashMap<IEntityModifier, IEntityModifier> labelModifiers = new HashMap<IEntityModifier, IEntityModifier>();
	
	public Button(Scene scene, float pX, float pY, ITextureRegion pTextureRegion, Font font,
			String text, VertexBufferObjectManager pVertexBufferObjectManager) {
		
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		// The label sits 5 units below the button position.
		label = new Text(pX, pY - 5, font, text, pVertexBufferObjectManager);
		label.setScale(textScale);
		scene.attachChild(label);
	}

	@Override
	public void setAlpha(float pAlpha) {
		label.setAlpha(pAlpha);
		super.setAlpha(pAlpha);
	}
	
	@Override
	public void setZIndex(int pZIndex) {
		// Keeps the label one layer above the button.
		label.setZIndex(pZIndex + 1);
		super.setZIndex(pZIndex);
	}
	
	@Override
	public void setVisible(boolean pVisible) {
		label.setVisible(pVisible);
		super.setVisible(pVisible);
	}

	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		// Each entity gets its own copy of the modifier. The map records which copy belongs to
		// which original so it can be removed later.
		IEntityModifier labelModifier = pEntityModifier.deepCopy();
		labelModifiers.put(pEntityModifier, labelModifier);
		label.registerEntityModifier(labelModifier);
		super.registerEntityModifier(pEntityModifier);
	}
	
	@Override
	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		label.unregisterEntityModifier(labelModifiers.remove(pEntityModifier));
		return super.unregisterEntityModifier(pEntityModifier);
	}
}
