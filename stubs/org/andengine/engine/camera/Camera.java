// Stand-in for AndEngine's Camera: the scene's area the game is laid out on; nothing is drawn through it.
package org.andengine.engine.camera;

public class Camera {

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
