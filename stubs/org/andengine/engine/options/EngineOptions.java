// Stand-in for AndEngine's EngineOptions: what the engine is created with.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.CropResolutionPolicy;

public class EngineOptions {

	public static class RenderOptions {
		/**
		 * Dithering is ignored here; AndEngine stores it.
		 */
		public RenderOptions setDithering(final boolean pDithering) {
			return this;
		}
	}

	public static class AudioOptions {
		private boolean mNeedsSound;

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
			return this;
		}

		public boolean needsSound() {
			return mNeedsSound;
		}
	}

	private final boolean mFullscreen;
	private final CropResolutionPolicy mResolutionPolicy;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();

	/**
	 * Orientation and camera are dropped here, unlike AndEngine, which keeps both.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final CropResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mResolutionPolicy = pResolutionPolicy;
	}

	public boolean isFullscreen() {
		return mFullscreen;
	}

	public CropResolutionPolicy getResolutionPolicy() {
		return mResolutionPolicy;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}
}
