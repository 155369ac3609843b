// Stand-in for AndEngine's ScaleModifier: scales its entity linearly over its duration, then tells its listener.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier implements IEntityModifier {

	private final float mDuration, mFromScale, mToScale;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEntityModifierListener pListener) {
		mDuration = pDuration;
		mFromScale = pFromScale;
		mToScale = pToScale;
		mListener = pListener;
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(mDuration, mFromScale, mToScale, mListener);
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mSecondsElapsed == 0) {
			mListener.onModifierStarted(this, pItem);
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		pItem.setScale(mFromScale + (mToScale - mFromScale) * mSecondsElapsed / mDuration);
		if (mSecondsElapsed < mDuration) {
			return false;
		}
		// Each later update finishes again here; AndEngine ignores updates once finished and
		// returns the seconds used, not a flag.
		mListener.onModifierFinished(this, pItem);
		return true;
	}
}
