// Stand-in for AndEngine's Engine: the update loop on the main Looper at a fixed frame, the scene, touch and the sound manager. No drawing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.CropResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine implements Runnable {

	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final SoundManager mSoundManager;
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public SoundManager getSoundManager() {
		if (mSoundManager == null) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
		}
		return mSoundManager;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(this);
	}

	/**
	 * Updates run on the main thread, and every frame moves the scene on by a fixed 16 ms however
	 * long really passed; AndEngine runs them on its own update thread with the measured time.
	 */
	@Override
	public void run() {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(FRAME_MILLIS / 1000f);
		}
		if (mRunning) {
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	}

	// The view shows the part of the camera that the crop leaves visible: view pixels (y down) to scene units (y up).
	public boolean onTouchEvent(final MotionEvent pEvent, final int pViewWidth, final int pViewHeight) {
		final CropResolutionPolicy crop = mEngineOptions.getResolutionPolicy();
		final float x = crop.getLeft() + pEvent.getX() * (crop.getRight() - crop.getLeft()) / pViewWidth;
		final float y = crop.getTop() - pEvent.getY() * (crop.getTop() - crop.getBottom()) / pViewHeight;
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
	}
}
