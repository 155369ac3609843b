// Stand-in for AndEngine's AccelerationData: the pull in the scene's axes.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {

	private final float mX, mY;

	public AccelerationData(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
