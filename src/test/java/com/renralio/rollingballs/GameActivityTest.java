/*
 * Plays GameActivity under Robolectric as a user would and checks the resulting AndEngine scene.
 * launch saves optional progress, adds a fake accelerometer and runs the activity to resume. It
 * stores the controller and activity in fields the other helpers read, so every test calls it
 * first. tap, tilt and seconds feed in touches, accelerometer readings and looper time. Assertions
 * then find scene children by their Tags value and check visibility, text, counts, positions,
 * toasts, saved progress and log lines.
 */
package com.renralio.rollingballs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renralio.rollingballs.objects.Ball;
import com.renralio.rollingballs.utils.Tags;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Set by launch; helpers that read them throw NullPointerException before it runs.
	 */
	private ActivityController<GameActivity> controller;
	private GameActivity a;

	/**
	 * Progress of 0 saves nothing, so progress() later reads its default 1. The accelerometer is
	 * added before setup(), which runs the lifecycle through resume.
	 */
	private GameActivity launch(int savedProgress) {
		Context context = RuntimeEnvironment.getApplication();
		if (savedProgress > 0) {
			context.getSharedPreferences("Save", 0).edit().putInt("progress", savedProgress).commit();
		}
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		return a = controller.get();
	}

	private SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	// A finger's tap on the game's view at a point of the scene.
	private void tap(float x, float y) {
		View view = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		// Maps the visible span a.left to a.right onto the view's width: with left 0, right 480
		// and a 480-pixel view, x 240 gives px 240.
		float px = (x - a.left) / (a.right - a.left) * view.getWidth();
		// Scene y grows upward and view y downward, so it counts from a.top: top 800, bottom 0, an
		// 800-pixel view and y 550 give py 250.
		float py = (a.top - y) / (a.top - a.bottom) * view.getHeight();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
	}

	private void tilt(float x, float y) {
		SensorManager sensorManager = sensors();
		// Reaches every listener registered with the shadowed manager, using the sensor that
		// launch added.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, 0 }).build());
	}

	private void seconds(double s) {
		// Runs the main-looper work due in that span; the cast truncates, so 0.02 becomes 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
	}

	/**
	 * Only direct scene children are searched; an empty list means none carries the tag, and one()
	 * then throws.
	 */
	private List<Entity> tagged(int tag) {
		List<Entity> found = new ArrayList<Entity>();
		for (int i = 0; i < a.scene.getChildCount(); i++) {
			if (a.scene.getChildByIndex(i).getTag() == tag) {
				found.add((Entity) a.scene.getChildByIndex(i));
			}
		}
		return found;
	}

	private Entity one(int tag) {
		return tagged(tag).get(0);
	}

	private String text(int tag) {
		return ((Text) one(tag)).getText().toString();
	}

	// A well-aimed tilt: the ball's body over the hole, then a frame.
	private void pot(Entity ball) {
		Entity hole = one(Tags.HOLE);
		((Ball) ball).GetBody().setTransform(hole.getX() / 32, hole.getY() / 32, 0);
		seconds(0.02);
	}

	private void assertMenu(boolean withContinue) {
		assertEquals("Rolling Balls", text(Tags.NAME_LABEL));
		// The menu counts as shown only with its label and both buttons visible and no ball or
		// hole left.
		assertTrue(one(Tags.NAME_LABEL).isVisible() && one(Tags.PLAY_BUTTON).isVisible() && one(Tags.EXIT_BUTTON).isVisible());
		assertEquals(withContinue, one(Tags.CONTINUE_BUTTON).isVisible());
		assertTrue(tagged(Tags.WHITE_BALL).isEmpty() && tagged(Tags.HOLE).isEmpty());
	}

	private void assertLevel(int level, int balls, int holes) {
		assertEquals("Level " + level, text(Tags.LEVEL_LABEL));
		assertTrue(one(Tags.LEVEL_LABEL).isVisible());
		assertEquals(1, tagged(Tags.BLUE_BALL).size());
		// The count includes the single blue ball.
		assertEquals(balls - 1, tagged(Tags.WHITE_BALL).size());
		assertEquals(holes, tagged(Tags.HOLE).size());
		assertFalse(one(Tags.PLAY_BUTTON).isVisible());
	}

	private int progress() {
		return a.getSharedPreferences("Save", 0).getInt("progress", 1);
	}

	@Test
	public void startShowsTheMainMenuWithoutContinueUntilThereIsProgress() {
		launch(0);
		assertMenu(false);
		// Tapping where Continue sits must do nothing while it is hidden.
		tap(240, 550); // where Continue would be
		assertMenu(false);
	}

	@Test
	public void playStartsLevelOne() {
		launch(5);
		tap(240, 400);
		// Play starts at level 1 even with 5 saved, and saved progress reads 1 afterward.
		assertLevel(1, 5, 1);
		assertEquals(1, progress());
		assertEquals("Roll the balls in the hole.\nBlue ball should be the last!", ShadowToast.getTextOfLatestToast());
		assertEquals(240, one(Tags.HOLE).getX(), 0.01);
		assertEquals(a.bottom + 32, one(Tags.HOLE).getY(), 0.01);
	}

	@Test
	public void tiltPullsTheBallsAndTheWallsHoldThem() {
		launch(0);
		tap(240, 400);
		tilt(-9.8f, 0); // right edge held low
		seconds(3);
		for (Entity ball : tagged(Tags.WHITE_BALL)) {
			assertTrue(ball.getX() > 300 && ball.getX() < a.right);
		}
		tilt(0, 9.8f); // upright
		seconds(3);
		for (Entity ball : tagged(Tags.WHITE_BALL)) {
			assertTrue(ball.getY() < 200 && ball.getY() > a.bottom);
		}
	}

	@Test
	public void aPottedWhiteBallIsCountedOffAndShrinksAway() {
		launch(0);
		tap(240, 400);
		Entity white = one(Tags.WHITE_BALL);
		pot(white);
		assertEquals(4, a.GetBallsCount());
		seconds(1);
		assertFalse(white.isVisible());
		assertEquals(1, tagged(Tags.HOLE).size());
	}

	@Test
	public void theBlueBallLastWinsTheLevel() {
		launch(0);
		tap(240, 400);
		for (Entity white : tagged(Tags.WHITE_BALL)) {
			pot(white);
		}
		pot(one(Tags.BLUE_BALL));
		seconds(0.1);
		assertEquals("Level Complete!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, progress());
		assertLevel(2, 10, 1);
	}

	@Test
	public void theBlueBallBeforeTheWhiteOnesFailsTheLevelAndSometimesShowsAnAd() {
		launch(0);
		tap(240, 400);
		long seed = 7;
		// Both use the same seed: if the game draws one nextBoolean from a.r per failure, as these
		// asserts expect, coin predicts which failures show an ad.
		a.r = new Random(seed);
		Random coin = new Random(seed);
		int shown = 0, expected = 0;
		for (int i = 0; i < 8; i++) {
			pot(one(Tags.BLUE_BALL));
			seconds(0.1);
			assertEquals("Level Failed", ShadowToast.getTextOfLatestToast());
			assertLevel(1, 5, 1);
			expected += coin.nextBoolean() ? 1 : 0;
			// ShadowLog keeps the whole test's entries, so the count restarts from zero each round
			// and is compared with the running total.
			shown = 0;
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				// Each shown interstitial logs its unit id once.
				shown += item.msg.contains("ca-app-pub-3940256099942544/1033173712") ? 1 : 0;
			}
			assertEquals(expected, shown);
		}
		assertTrue(shown > 0 && shown < 8);
	}

	@Test
	public void continueStartsTheSavedLevel() {
		launch(7);
		assertMenu(true);
		tap(240, 550);
		assertLevel(7, 35, 2);
	}

	@Test
	public void eightHolesStandAtTheCornersAndTheMiddlesOfTheEdges() {
		launch(19);
		tap(240, 550);
		assertLevel(19, 65, 8);
		// Holes sit 32 units inside each visible edge, with 240 and 400 as the middles; positions
		// must match exactly.
		float l = a.left + 32, r = a.right - 32, b = a.bottom + 32, t = a.top - 32;
		float[][] places = { { l, b }, { r, b }, { 240, b }, { 240, t }, { l, t }, { r, t }, { l, 400 }, { r, 400 } };
		List<Entity> holes = tagged(Tags.HOLE);
		for (float[] place : places) {
			boolean found = false;
			for (Entity hole : holes) {
				found |= hole.getX() == place[0] && hole.getY() == place[1];
			}
			assertTrue(found);
		}
	}

	@Test
	public void movingHolesBounceInsideTheCrop() {
		launch(4);
		tap(240, 550);
		assertLevel(4, 20, 1);
		Entity hole = one(Tags.HOLE);
		float x = hole.getX(), y = hole.getY();
		for (int i = 0; i < 100; i++) {
			seconds(0.1);
			assertTrue(hole.getX() >= a.left && hole.getX() <= a.right && hole.getY() >= a.bottom && hole.getY() <= a.top);
		}
		// A delta of 1 requires the hole to have moved more than one unit along x.
		assertNotEquals(x, hole.getX(), 1);
	}

	@Test
	public void afterTheLastLevelOkGoesBackToTheMenu() {
		launch(31);
		// Progress 31 makes Continue open the end screen rather than a level.
		tap(240, 550);
		assertTrue(one(Tags.END_LABEL).isVisible() && one(Tags.OK_BUTTON).isVisible());
		assertTrue(text(Tags.END_LABEL).startsWith("Congratulations!"));
		tap(240, 300);
		assertFalse(one(Tags.END_LABEL).isVisible());
		assertMenu(true);
	}

	@Test
	public void backKeyClearsTheTableAndShowsTheMenu() {
		launch(0);
		tap(240, 400);
		// Down then up makes one Back press; 50 ms then pass for posted work.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		seconds(0.05);
		assertMenu(false);
		assertTrue(tagged(Tags.BLUE_BALL).isEmpty());
	}

	@Test
	public void exitFinishesTheActivity() {
		launch(0);
		tap(240, 250);
		assertTrue(a.isFinishing());
	}

	@Test
	public void pauseReleasesTheAccelerometerAndResumeTakesItAgain() {
		launch(0);
		assertFalse(shadowOf(sensors()).getListeners().isEmpty());
		controller.pause();
		assertTrue(shadowOf(sensors()).getListeners().isEmpty());
		controller.resume();
		assertFalse(shadowOf(sensors()).getListeners().isEmpty());
	}
}
