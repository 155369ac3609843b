// Stand-in for AndEngine's BaseGameActivity: creates the engine, runs the game's lifecycle once its view has a size, hands on touches and the accelerometer.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseGameActivity extends Activity {

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	private Engine mEngine;
	private boolean mGameCreated;
	private boolean mGamePaused = true;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private SensorEventListener mSensorListener;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		if (mEngine.getEngineOptions().isFullscreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Always locks portrait and ignores the orientation given in EngineOptions, which
		// AndEngine applies.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(new View(this) {
			@Override
			protected void onSizeChanged(int pWidth, int pHeight, int pOldWidth, int pOldHeight) {
				mEngine.getEngineOptions().getResolutionPolicy().onMeasure(pWidth, pHeight);
				// The game is created the first time the view gets a size; AndEngine creates it
				// when the GL surface is first created and reloads resources on later ones.
				if (!mGameCreated) {
					onCreateGame();
				}
			}

			@Override
			public boolean onTouchEvent(MotionEvent pEvent) {
				return mEngine.onTouchEvent(pEvent, getWidth(), getHeight());
			}
		});
	}

	private interface Step {
		void run() throws IOException;
	}

	private static void step(final Step pStep) {
		try {
			pStep.run();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void onCreateGame() {
		step(() -> onCreateResources(() -> step(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			step(() -> onPopulateScene(pScene, () -> mGameCreated = true));
		}))));
		if (mGameCreated) {
			onResumeGame();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGameCreated && mGamePaused) {
			onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGameCreated && !mGamePaused) {
			onPauseGame();
		}
	}

	public void onResumeGame() {
		mGamePaused = false;
		mEngine.start();
	}

	public void onPauseGame() {
		mGamePaused = true;
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensorListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent pEvent) {
				// The scene's axes are the device's; the sensor reads the reaction to gravity, so the pull is its opposite.
				pAccelerationListener.onAccelerationChanged(new AccelerationData(-pEvent.values[0], -pEvent.values[1]));
			}

			@Override
			public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
			}
		};
		return sensorManager.registerListener(mSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor() {
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(mSensorListener);
		return true;
	}
}
