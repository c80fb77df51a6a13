/*
 * Shows the main menu and turns touches into one of three actions. Play hides ads and opens a new
 * GameScreen, Exit quits the app, and the sound icon flips the stored sound flag. Each render runs
 * update and then draw; update returns straight after a screen change or exit, so no other button
 * is tested on that touch.
 */
package com.sollazo;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class MainMenuScreen implements Screen {

	Game game;

	OrthographicCamera camera;
	SpriteBatch batcher;

	Rectangle playBounds;
	Rectangle exitBounds;
	Rectangle soundBounds;

	Vector3 touchPoint;

	/**
	 * A cached copy of the stored "soundOn" flag, where 0 means sound is on; this matches
	 * Assets.playSound and picks the icon in draw.
	 */
	private int soundOn;

	IActivityRequestHandler myRequestHandler;

	public MainMenuScreen(Game game, IActivityRequestHandler myRequestHandler) {

		this.game = game;

		// The 320×480 camera is centred on the field, so unprojected touches land in the same
		// units as the button rectangles.
		camera = new OrthographicCamera(Assets.SCREEN_WIDTH,
				Assets.SCREEN_HEIGHT);
		camera.position.set(Assets.SCREEN_WIDTH / 2, Assets.SCREEN_HEIGHT / 2, 0);

		batcher = new SpriteBatch();

		// Play spans y 218–258 and exit spans 160–200, since 480/3 = 160; both rows fall inside
		// the menu image drawn at y 150–250.
		playBounds = new Rectangle(10, 218,
				Assets.SCREEN_WIDTH - 20, 40);
		exitBounds = new Rectangle(10, Assets.SCREEN_HEIGHT / 3,
				Assets.SCREEN_WIDTH - 20, 40);

		soundBounds = new Rectangle(10, 10, 48, 48);
		touchPoint = new Vector3();

		soundOn = Assets.prefs.getInteger("soundOn");

		this.myRequestHandler = myRequestHandler;

		// A null handler is allowed, and ad calls are then skipped.
		if (this.myRequestHandler != null) {

			this.myRequestHandler.showAds(true);

		}

	}

	public void update(float deltaTime) {

		if (Gdx.input.justTouched()) {

			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (OverlapTester.pointInRectangle(playBounds, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				
				if (this.myRequestHandler != null) {

					this.myRequestHandler.showAds(false);
				}
				
				game.setScreen(new GameScreen(game,this.myRequestHandler));
				// Returning right after setScreen stops the other bounds from being tested against
				// the touch that left this screen.
				return;
			}

			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				
				Gdx.app.exit();
				
				return;
			}

			if (OverlapTester.pointInRectangle(soundBounds, touchPoint.x,
					touchPoint.y)) {
				// Flips between 0 (on) and 1 (off).
				if (soundOn == 0) {
					soundOn = 1;
				} else {
					soundOn = 0;
				}

				Assets.prefs.putInteger("soundOn", soundOn);

				Assets.prefs.flush();

				// The flag is saved before the click plays, so turning sound on clicks at once
				// while turning it off stays silent.
				Assets.playSound(Assets.clickSound);
			}

		}
	}

	public void draw(float deltaTime) {

		Gdx.gl.glClearColor(0.0f, 0.0f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batcher.setProjectionMatrix(camera.combined);

		batcher.begin();

		batcher.draw(Assets.mainBackground, 0, 0, Assets.SCREEN_WIDTH,
				Assets.SCREEN_HEIGHT);

		// The 150×100 menu image is centred horizontally at x = 85 and shifted 40 below centre.
		batcher.draw(Assets.mainMenu, (Assets.SCREEN_WIDTH / 2) - (150 / 2),
				Assets.SCREEN_HEIGHT / 2 - 100 / 2 - 40, 150, 100);

		if (soundOn == 0) {
			batcher.draw(Assets.soundOn, soundBounds.x, soundBounds.y,
					soundBounds.width, soundBounds.height);
		} else {
			batcher.draw(Assets.soundOff, soundBounds.x, soundBounds.y,
					soundBounds.width, soundBounds.height);
		}

		batcher.end();
	}

	@Override
	public void render(float delta) {

		update(delta);
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// setScreen calls this from inside render(), which still draws with the batch.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				dispose();
			}
		});
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Runs once, from the runnable posted in hide.
		batcher.dispose();
	}
}
