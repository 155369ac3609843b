// Stand-in for AndEngine's SpriteBackground: the sprite behind the scene. No drawing.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {

	public SpriteBackground(final Sprite pSprite) {
	}
}
