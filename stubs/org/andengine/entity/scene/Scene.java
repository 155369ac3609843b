// Stand-in for AndEngine's Scene: the root entity, its background and its touch areas.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void setBackground(final SpriteBackground pBackground) {
	}

	public void registerTouchArea(final Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final Entity pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	// Hands the touch to the registered areas that hold the point, until one takes it.
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (Entity area : new ArrayList<Entity>(mTouchAreas)) {
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, (x - area.getX()) / area.getScaleX() + area.getWidth() / 2, (y - area.getY()) / area.getScaleY() + area.getHeight() / 2)) {
				return true;
			}
		}
		return false;
	}
}
