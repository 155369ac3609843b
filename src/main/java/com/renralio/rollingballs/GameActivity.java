/*
 * Runs a tilt-driven ball game on AndEngine with Box2D physics. It loads textures, fonts and
 * sounds first, then builds one scene holding the walls, menu buttons and labels, and fills that
 * scene with holes and balls for each level. Scene children are found by tag and shown or hidden,
 * and a button's touch area is registered only while the button should respond. Device
 * acceleration replaces the physics world's gravity. The reached level is saved in
 * SharedPreferences: finishing a level advances and saves it, while failing rebuilds the same
 * level and may load an interstitial ad that shows itself once loaded.
 */
package com.renralio.rollingballs;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renralio.rollingballs.objects.Ball;
import com.renralio.rollingballs.objects.Button;
import com.renralio.rollingballs.objects.Hole;
import com.renralio.rollingballs.utils.Tags;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garlevio.rollingtheball.R;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.CropResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Game activity; the engine calls onCreateEngineOptions, onCreateResources, onCreateScene and
 * onPopulateScene in that order, so fields filled in an earlier step can be read in a later one.
 */
public class GameActivity extends BaseGameActivity implements IAccelerationListener {

	/**
	 * Size of the scene in world units; the centers and wall lengths derive from these, e.g.
	 * centerX is 480 / 2 = 240 and centerY is 800 / 2 = 400.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 800;
	float ballSpeedMultiplier = 3.0f;
	private PhysicsWorld mPhysicsWorld;
	Scene scene;

	BitmapTextureAtlas tableAtlas;
	ITextureRegion tableTextureRegion;
	BitmapTextureAtlas holeAtlas;
	ITextureRegion holeTextureRegion;
	BitmapTextureAtlas whiteBallAtlas;
	ITextureRegion whiteBallTextureRegion;
	BitmapTextureAtlas blueBallAtlas;
	ITextureRegion blueBallTextureRegion;
	BitmapTextureAtlas buttonAtlas;
	ITextureRegion buttonTextureRegion;

	/**
	 * Visible edges taken from the crop policy in onCreateScene; walls, holes and the level label
	 * are placed relative to them.
	 */
	public float centerX, centerY, left, right, top, bottom;

	Font labelFont;
	Font mainFont;
	Text nameText;
	Text endText;
	Text levelText;

	Sound clickSound;
	Sound ballSound;
	Sound winSound;
	Sound loseSound;

	CropResolutionPolicy crop;
	Random r = new Random();

	/**
	 * Level being played, starting at 1; StartLevel builds levels 1 to 30 and shows the end screen
	 * for any other number.
	 */
	int currentLevel = 1;
	/**
	 * Balls left on the current level; CreateLevel sets it and DecreaseBallsCount lowers it, never
	 * below zero.
	 */
	int ballsCount;
	/**
	 * These scales size the sprites and also the hole's capture distance in CreateLevel, so
	 * changing one changes both.
	 */
	float ballScale = 0.2f;
	float holeScale = 0.5f;
	float nameTextScale = 0.8f;
	/**
	 * Title positions: namePos1 is used when only Play and Exit show, namePos2 when Continue also
	 * shows above Play.
	 */
	Vector2 namePos1, namePos2;

	SharedPreferences mPrefs;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Kept as a field because onCreateScene reads the crop edges from it to place the walls.
		crop = new CropResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, crop, mCamera);

		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {

		// Загрузка файлов текстур
		tableAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		holeAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		whiteBallAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		blueBallAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		buttonAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);

		// The base path is a static setting of the factory, so it must be set before the
		// createFromAsset calls that follow.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		tableTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tableAtlas, this.getAssets(), "table.png", 0, 0);
		holeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(holeAtlas, this.getAssets(), "hole.png", 0, 0);
		whiteBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(whiteBallAtlas, this.getAssets(), "ball1.png", 0, 0);
		blueBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blueBallAtlas, this.getAssets(), "ball2.png", 0, 0);
		buttonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonAtlas, this.getAssets(), "button.png", 0, 0);

		// Each atlas is loaded before any sprite that uses it is drawn.
		tableAtlas.load();
		holeAtlas.load();
		whiteBallAtlas.load();
		blueBallAtlas.load();
		buttonAtlas.load();

		FontFactory.setAssetBasePath("fonts/");

		final BitmapTextureAtlas font1Atlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font1Atlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
		// Fonts are rasterised at size 72 and the Text objects are scaled down later, to 0.8 for
		// the title and 0.5 for most other labels.
		labelFont = FontFactory.createFromAsset(this.getFontManager(), font1Atlas, this.getAssets(), "font1.ttf", 72, true, Color.WHITE);
		labelFont.load();

		final BitmapTextureAtlas font2Atlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font2Atlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
		mainFont = FontFactory.createFromAsset(this.getFontManager(), font2Atlas, this.getAssets(), "font2.ttf", 72, true, Color.WHITE);
		mainFont.load();

		SoundFactory.setAssetBasePath("sfx/");
		// If one sound fails to load, the error is printed and the sounds after it in this block
		// are not loaded.
		try {
			clickSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "click.mp3");
			ballSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "ball.mp3");
			winSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "win.mp3");
			loseSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "lose.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The engine moves on to onCreateScene only after this callback.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {

		scene = new Scene();
		// AndEngine positions sprites by their centre, so (240, 400) stretches the table over the
		// whole camera.
		scene.setBackground(new SpriteBackground(new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2, tableTextureRegion, this.getVertexBufferObjectManager())));

		// The second argument turns off body sleeping, so resting balls still react when the
		// device is tilted; the initial gravity is replaced by the first sensor reading.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		// Границы игрового поля
		centerX = CAMERA_WIDTH / 2;
		centerY = CAMERA_HEIGHT / 2;
		left = crop.getLeft();
		bottom = crop.getBottom();
		right = crop.getRight();
		top = crop.getTop();

		// Each wall is 2 units thick, placed 2 units outside a visible edge and spanning the full
		// camera width or height.
		Rectangle bottomBound = new Rectangle(centerX, bottom - 2, CAMERA_WIDTH, 2, this.getVertexBufferObjectManager());
		Rectangle topBound = new Rectangle(centerX, top + 2, CAMERA_WIDTH, 2, this.getVertexBufferObjectManager());
		Rectangle leftBound = new Rectangle(left - 2, centerY, 2, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
		Rectangle rightBound = new Rectangle(right + 2, centerY, 2, CAMERA_HEIGHT, this.getVertexBufferObjectManager());

		// Density 0, elasticity 0.5, friction 0.5; static bodies ignore density. No physics
		// connector is registered for the walls, so clearPhysicsConnectors in ClearScene leaves
		// them untouched.
		final FixtureDef boundFixture = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomBound, BodyDef.BodyType.StaticBody, boundFixture);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, topBound, BodyDef.BodyType.StaticBody, boundFixture);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftBound, BodyDef.BodyType.StaticBody, boundFixture);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightBound, BodyDef.BodyType.StaticBody, boundFixture);

		scene.attachChild(bottomBound);
		scene.attachChild(topBound);
		scene.attachChild(leftBound);
		scene.attachChild(rightBound);

		// Save
		mPrefs = getSharedPreferences("Save", MODE_PRIVATE);

		// Заголовок игры
		nameText = new Text(0, 0, labelFont, "Rolling Balls", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		nameText.setScale(nameTextScale);
		nameText.setTag(Tags.NAME_LABEL);
		nameText.setZIndex(6);
		nameText.setColor(Color.GREEN);
		scene.attachChild(nameText);

		// Кнопка Play
		Button playButton = new Button(scene, centerX, centerY, buttonTextureRegion, mainFont, "Play", this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The action runs on finger up or when the touch leaves the button; finger down
				// only plays the click.
				if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside()) {
					SetMainMenuVisible(false);
					// Play resets saved progress to 1, so the next menu hides Continue.
					currentLevel = 1;
					setLevelProgress(currentLevel);
					// No balls or holes are in the scene while the menu shows, so no clearing is
					// needed here.
					StartLevel(currentLevel, false);
					ShowToast("Roll the balls in the hole.\nBlue ball should be the last!");
				} else if (pSceneTouchEvent.isActionDown()) {
					clickSound.play();
				}
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				// Returning true marks the touch as handled by this button.
				return true;
			}
		};

		playButton.setTag(Tags.PLAY_BUTTON);
		playButton.setZIndex(5);
		playButton.setScale(0.5f);
		scene.registerTouchArea(playButton);
		scene.attachChild(playButton);

		// Кнопка Exit
		Button exitButton = new Button(scene, centerX, centerY - 150, buttonTextureRegion, mainFont, "Exit", this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside()) {
					finish();
				} else if (pSceneTouchEvent.isActionDown()) {
					clickSound.play();
				}
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				return true;
			}
		};

		exitButton.setTag(Tags.EXIT_BUTTON);
		exitButton.setZIndex(5);
		exitButton.setScale(0.5f);
		scene.registerTouchArea(exitButton);
		scene.attachChild(exitButton);

		// Кнопка Continue
		Button continueButton = new Button(scene, centerX, centerY + 150, buttonTextureRegion, mainFont, "Continue", this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside()) {
					SetMainMenuVisible(false);
					// Continue resumes the saved level; a saved value above 30 leads StartLevel
					// straight to the end screen.
					currentLevel = getLevelProgress();
					StartLevel(currentLevel, false);
				} else if (pSceneTouchEvent.isActionDown()) {
					clickSound.play();
				}
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				return true;
			}
		};

		continueButton.setTag(Tags.CONTINUE_BUTTON);
		continueButton.setZIndex(5);
		continueButton.setScale(0.5f);

		// Attached without a touch area; one is registered only when there is progress to
		// continue, in the check below.
		scene.attachChild(continueButton);

		// The title is centered between the top edge and a point 0.8 line heights above the
		// button's centre; e.g. with top 800 and Play at 400, y = 800 - (400 - 0.8L) / 2 = 600 +
		// 0.4L.
		namePos1 = new Vector2(centerX, top - (top - playButton.getY() - (nameText.getFont().getLineHeight() * nameTextScale)) / 2);
		namePos2 = new Vector2(centerX, top - (top - continueButton.getY() - (nameText.getFont().getLineHeight() * nameTextScale)) / 2);

		// Continue is offered only once the saved level is past 1, and the title moves up to make
		// room.
		if (getLevelProgress() > 1) {
			scene.registerTouchArea(continueButton);
			nameText.setPosition(namePos2.x, namePos2.y);
		} else {
			continueButton.setVisible(false);
			nameText.setPosition(namePos1.x, namePos1.y);
		}

		// Оверлей текущей уровень
		levelText = new Text(centerX, top - 50, mainFont, "Level " + currentLevel, new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		levelText.setScale(0.5f);
		levelText.setTag(Tags.LEVEL_LABEL);
		levelText.setZIndex(6);
		levelText.setColor(Color.GREEN);
		levelText.setAlpha(0.7f);
		levelText.setVisible(false);
		scene.attachChild(levelText);

		// Конечный текст
		endText = new Text(centerX, centerY + 50, mainFont, "Congratulations!\n\nYou complete all levels!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		endText.setScale(0.5f);
		endText.setTag(Tags.END_LABEL);
		endText.setZIndex(6);
		endText.setColor(Color.GREEN);
		endText.setVisible(false);
		scene.attachChild(endText);

		// Кнопка OK
		Button okButton = new Button(scene, centerX, centerY - 100, buttonTextureRegion, mainFont, "OK", this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside()) {
					SetEndMenuVisible(false);
					SetMainMenuVisible(true);
				} else if (pSceneTouchEvent.isActionDown()) {
					clickSound.play();
				}
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				return true;
			}
		};
		okButton.setTag(Tags.OK_BUTTON);
		okButton.setZIndex(5);
		okButton.setScale(0.4f);
		okButton.setVisible(false);

		scene.attachChild(okButton);

		// Sorting by z-index draws holes (2) under balls (3), with buttons (5) and labels (6) on
		// top.
		scene.sortChildren(true);
		// Registered as an update handler, so the physics world is stepped every frame along with
		// the scene.
		scene.registerUpdateHandler(mPhysicsWorld);

		// Загрузка объявления
		InitInterstitialAds();

		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	public PhysicsWorld getPhysicsWorld() {
		return mPhysicsWorld;
	}

	// Убрать все игровые объекты
	void ClearScene() {
		// Children are matched by tag; balls and holes remove themselves through Destroy, and the
		// level label is only hidden.
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i).getTag() == Tags.WHITE_BALL || scene.getChildByIndex(i).getTag() == Tags.BLUE_BALL) {
				Ball ball = (Ball) scene.getChildByIndex(i);
				ball.Destroy();
			} else if (scene.getChildByIndex(i).getTag() == Tags.HOLE) {
				Hole hole = (Hole) scene.getChildByIndex(i);
				hole.Destroy();
			} else if (scene.getChildByIndex(i).getTag() == Tags.LEVEL_LABEL) {
				scene.getChildByIndex(i).setVisible(false);
			}
		}
		// Drops every sprite-to-body link still held by the physics world.
		mPhysicsWorld.clearPhysicsConnectors();
	}

	// Показать или убрать главное меню
	void SetMainMenuVisible(Boolean isVisible) {
		// Play and Exit get their touch areas registered or removed along with their visibility,
		// so a hidden button can't be tapped.
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i).getTag() == Tags.PLAY_BUTTON || scene.getChildByIndex(i).getTag() == Tags.EXIT_BUTTON) {
				Button button = (Button) scene.getChildByIndex(i);
				if (isVisible) {
					scene.registerTouchArea(button);
				} else {
					scene.unregisterTouchArea(button);
				}
				button.setVisible(isVisible);
			} else if (scene.getChildByIndex(i).getTag() == Tags.CONTINUE_BUTTON) {
				Button button = (Button) scene.getChildByIndex(i);
				// Continue follows the menu only when saved progress is past level 1; otherwise it
				// stays hidden and the title uses the lower position.
				if (getLevelProgress() > 1) {
					if (isVisible) {
						scene.registerTouchArea(button);
					} else {
						scene.unregisterTouchArea(button);
					}
					button.setVisible(isVisible);
					nameText.setPosition(namePos2.x, namePos2.y);
				} else {
					button.setVisible(false);
					nameText.setPosition(namePos1.x, namePos1.y);
				}
			} else if (scene.getChildByIndex(i).getTag() == Tags.NAME_LABEL) {
				scene.getChildByIndex(i).setVisible(isVisible);
			}
		}
	}

	// Показать или убрать окно об окончании уровней
	void SetEndMenuVisible(Boolean isVisible) {
		// The level label is hidden in both cases, because the end screen replaces a level.
		levelText.setVisible(false);

		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i).getTag() == Tags.END_LABEL) {
				scene.getChildByIndex(i).setVisible(isVisible);
			} else if (scene.getChildByIndex(i).getTag() == Tags.OK_BUTTON) {
				Button button = (Button) scene.getChildByIndex(i);
				if (isVisible) {
					scene.registerTouchArea(button);
				} else {
					scene.unregisterTouchArea(button);
				}
				button.setVisible(isVisible);
			}
		}
	}

	// Начать уровень
	public void StartLevel(int level, Boolean clearScene) {
		// Callers pass true when a level is already on screen, as after a win or a loss.
		if (clearScene) {
			ClearScene();
		}
		levelText.setVisible(true);
		levelText.setText("Level " + level);

		// Arguments are ball count, hole count and hole speed, with speed 0 meaning fixed holes;
		// e.g. level 4 builds 20 balls and one hole moving at speed 30.
		switch (level) {
		case 1:
			CreateLevel(5, 1, 0.0f);
			break;
		case 2:
			CreateLevel(10, 1, 0.0f);
			break;
		case 3:
			CreateLevel(15, 1, 0.0f);
			break;
		case 4:
			CreateLevel(20, 1, 30.0f);
			break;
		case 5:
			CreateLevel(25, 1, 50.0f);
			break;
		case 6:
			CreateLevel(30, 2, 0.0f);
			break;
		case 7:
			CreateLevel(35, 2, 0.0f);
			break;
		case 8:
			CreateLevel(35, 2, 20.0f);
			break;
		case 9:
			CreateLevel(40, 3, 0.0f);
			break;
		case 10:
			CreateLevel(40, 3, 30.0f);
			break;
		case 11:
			CreateLevel(45, 4, 0.0f);
			break;
		case 12:
			CreateLevel(45, 4, 35.0f);
			break;
		case 13:
			CreateLevel(50, 5, 0.0f);
			break;
		case 14:
			CreateLevel(50, 5, 40.0f);
			break;
		case 15:
			CreateLevel(55, 6, 0.0f);
			break;
		case 16:
			CreateLevel(55, 6, 45.0f);
			break;
		case 17:
			CreateLevel(60, 7, 0.0f);
			break;
		case 18:
			CreateLevel(60, 7, 50.0f);
			break;
		case 19:
			CreateLevel(65, 8, 0.0f);
			break;
		case 20:
			CreateLevel(65, 8, 50.0f);
			break;
		case 21:
			CreateLevel(70, 1, 100.0f);
			break;
		case 22:
			CreateLevel(70, 2, 100.0f);
			break;
		case 23:
			CreateLevel(80, 3, 100.0f);
			break;
		case 24:
			CreateLevel(80, 4, 100.0f);
			break;
		case 25:
			CreateLevel(90, 5, 100.0f);
			break;
		case 26:
			CreateLevel(90, 6, 100.0f);
			break;
		case 27:
			CreateLevel(100, 7, 100.0f);
			break;
		case 28:
			CreateLevel(100, 8, 100.0f);
			break;
		case 29:
			CreateLevel(100, 5, 150.0f);
			break;
		case 30:
			CreateLevel(100, 8, 150.0f);
			break;

		// Any level outside 1 to 30, such as 31 after winning level 30, shows the end screen
		// instead of building a level.
		default:
			SetEndMenuVisible(true);
			break;
		}
	}

	// Создать уровень
	void CreateLevel(int ballsCount, int holesCount, float holeSpeed) {
		// Holes are built first because every Ball receives the finished holes array.
		Hole[] holes = new Hole[holesCount];

		for (int i = 0; i < holesCount; i++) {
			Vector2 pos = getHolePosition(i, holesCount);
			// A positive speed uses the Hole constructor that takes a moving flag and a speed; 0
			// uses the plain one.
			if (holeSpeed > 0) {
				holes[i] = new Hole(pos.x, pos.y, holeTextureRegion, this.getVertexBufferObjectManager(), this, true, holeSpeed);
			} else {
				holes[i] = new Hole(pos.x, pos.y, holeTextureRegion, this.getVertexBufferObjectManager(), this);
			}
			holes[i].setScale(holeScale);
			holes[i].setTag(Tags.HOLE);
			holes[i].setZIndex(2);
			scene.attachChild(holes[i]);

			// Capture distance is the scaled hole radius minus the scaled blue ball radius; e.g.
			// 128-wide textures would give 32 - 12.8 = 19.2.
			holes[i].SetMaxDistance(holeTextureRegion.getWidth() * holeScale / 2 - blueBallTextureRegion.getWidth() * ballScale / 2);
		}

		// The blue ball is created first, and every ball starts at the scene centre.
		Ball blueBall = new Ball(centerX, centerY, blueBallTextureRegion, this.getVertexBufferObjectManager(), holes, this);
		blueBall.setScale(ballScale);
		blueBall.setTag(Tags.BLUE_BALL);
		blueBall.setZIndex(3);
		blueBall.SetBody(1.49f);
		scene.attachChild(blueBall);

		// Starting at 1 makes the total, blue ball included, equal ballsCount; each white ball
		// gets a distinct SetBody value, e.g. 1.51 to 1.54 when ballsCount is 5.
		for (int i = 1; i < ballsCount; i++) {
			Ball whiteBall = new Ball(centerX, centerY, whiteBallTextureRegion, this.getVertexBufferObjectManager(), holes, this);
			whiteBall.setScale(ballScale);
			whiteBall.setTag(Tags.WHITE_BALL);
			whiteBall.setZIndex(3);
			whiteBall.SetBody(1.5f + i * 0.01f);
			scene.attachChild(whiteBall);
		}
		this.ballsCount = ballsCount;

		// Sorting again puts the new holes and balls into z order among the existing children.
		scene.sortChildren(true);
	}

	// Получить координаты лунки
	Vector2 getHolePosition(int id, int total) {
		Vector2 pos;
		// Half the scaled hole height, so a hole placed at this offset touches the edge it sits
		// against.
		float holeOffset = holeTextureRegion.getHeight() * holeScale / 2;
		// A single hole always sits at the bottom centre; with several, ids 0 to 7 fill the bottom
		// corners, bottom centre, top centre, top corners and the middles of the sides, in that
		// order.
		if (total == 1) {
			pos = new Vector2(centerX, bottom + holeOffset);
		} else {
			switch (id) {
			case 0:
				pos = new Vector2(left + holeOffset, bottom + holeOffset);
				break;
			case 1:
				pos = new Vector2(right - holeOffset, bottom + holeOffset);
				break;
			case 2:
				pos = new Vector2(centerX, bottom + holeOffset);
				break;
			case 3:
				pos = new Vector2(centerX, top - holeOffset);
				break;
			case 4:
				pos = new Vector2(left + holeOffset, top - holeOffset);
				break;
			case 5:
				pos = new Vector2(right - holeOffset, top - holeOffset);
				break;
			case 6:
				pos = new Vector2(left + holeOffset, centerY);
				break;
			case 7:
				pos = new Vector2(right - holeOffset, centerY);
				break;

			// StartLevel asks for at most 8 holes, so this case is not reached by the level table.
			default:
				pos = new Vector2(centerX, bottom + holeOffset);
				break;
			}
		}

		return pos;
	}

	// Когда все шары в лунке
	public void OnLevelComplete() {
		// Progress is saved before the next level starts, so Continue resumes there; after level
		// 30 this saves 31 and StartLevel shows the end screen.
		currentLevel++;
		setLevelProgress(currentLevel);
		winSound.play();
		ShowToast("Level Complete!");
		StartLevel(currentLevel, true);
	}

	// Когда синий шар попал в лунку раньше последнего белого
	public void OnLevelFailed() {
		loseSound.play();
		ShowToast("Level Failed");
		// The same level is rebuilt from scratch; the ad request follows and may not happen.
		StartLevel(currentLevel, true);
		showInterstitial();
	}

	// Шар выпал
	public void DecreaseBallsCount() {
		// The guard keeps the count from going below zero, and the sound plays only when a ball is
		// actually counted off.
		if (ballsCount > 0) {
			ballsCount--;
			ballSound.play();
		}
	}

	public int GetBallsCount() {
		return ballsCount;
	}

	// Получить текущий прогресс
	int getLevelProgress() {
		// Returns 1 when nothing has been saved yet.
		return mPrefs.getInt("progress", 1);
	}

	// Установить текущий прогресс
	void setLevelProgress(int progress) {
		SharedPreferences.Editor saveEditor = mPrefs.edit();
		saveEditor.putInt("progress", progress);
		// commit writes the value synchronously before returning.
		saveEditor.commit();
	}

	// Показать короткое сообщение
	public void ShowToast(final String text) {
		// The toast is built and shown on the UI thread because callers may run on the game's
		// update thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);

				// Пытаемся отцентрировать текст, вид тоста может быть не LinearLayout
				try {
					LinearLayout toastLayout = (LinearLayout) toast.getView();
					if (toastLayout != null && toastLayout.getChildCount() > 0) {
						TextView tv = (TextView) toastLayout.getChildAt(0);
						tv.setGravity(Gravity.CENTER);
					}
				} catch (ClassCastException cce) {
				}

				toast.show();
			}
		});
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();

		// The accelerometer is listened to only while the game is resumed and is released again in
		// onPauseGame.
		this.enableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();

		this.disableAccelerationSensor();
	}

	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {

	}

	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		// Acceleration is scaled by 5 to get gravity, e.g. an x reading of 2 gives 10; the pooled
		// vector is returned right after use.
		final Vector2 gravity = Vector2Pool.obtain(pAccelerationData.getX() * 5, pAccelerationData.getY() * 5);
		this.mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);
	}

	// Обработка нажатия кнопки "назад"
	@Override
	public void onBackPressed() {
		// Back never closes the activity; it tears down the level and shows the menu on the update
		// thread, where scene changes are made.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				ClearScene();
				SetMainMenuVisible(true);
			}
		});
	}

	private InterstitialAd interstitial;

	void InitInterstitialAds() {
		// The ad is set up once here, but it is only requested by showInterstitial.
		interstitial = new InterstitialAd(GameActivity.this);
		interstitial.setAdUnitId(getString(R.string.admob_interstetial_id));

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad is shown as soon as it finishes loading, so a load request also shows the
				// ad.
				interstitial.show();
				super.onAdLoaded();
			}
		});
	}

	// Показать полноэкранный баннер со случайным образом
	void showInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only about half of failed levels request an ad.
				if (r.nextBoolean()) {
					interstitial.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

}
