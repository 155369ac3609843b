// Stand-in for AndEngine's CropResolutionPolicy: the camera fills the view, and what overflows it is cropped.
package org.andengine.engine.options.resolutionpolicy;

public class CropResolutionPolicy {

	private final float mCameraWidth, mCameraHeight;
	private float mLeft, mRight, mBottom, mTop;

	public CropResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
		mRight = pCameraWidth;
		mTop = pCameraHeight;
	}

	/**
	 * Takes plain pixel sizes; AndEngine's policy reads measure specs and sets the view's measured
	 * size.
	 */
	public void onMeasure(final int pViewWidth, final int pViewHeight) {
		final float scale = Math.max(pViewWidth / mCameraWidth, pViewHeight / mCameraHeight);
		final float marginX = (mCameraWidth - pViewWidth / scale) / 2;
		final float marginY = (mCameraHeight - pViewHeight / scale) / 2;
		mLeft = marginX;
		mRight = mCameraWidth - marginX;
		mBottom = marginY;
		mTop = mCameraHeight - marginY;
	}

	public float getLeft() {
		return mLeft;
	}

	public float getRight() {
		return mRight;
	}

	public float getBottom() {
		return mBottom;
	}

	public float getTop() {
		return mTop;
	}
}
