package com.sollazo;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * The Screen methods that a subclass does not write stay ScreenAdapter's empty ones.
 */
public abstract class GameScreenBase extends ScreenAdapter {

	Game game;

	OrthographicCamera camera;
	SpriteBatch batcher;

	Vector3 touchPoint;

	public GameScreenBase(Game game, IActivityRequestHandler myRequestHandler) {

		this.game = game;

		// The same 320×480 y-up view of the table as MainMenuScreen's.
		camera = new OrthographicCamera(Assets.SCREEN_WIDTH,
				Assets.SCREEN_HEIGHT);
		camera.position.set(Assets.SCREEN_WIDTH / 2, Assets.SCREEN_HEIGHT / 2, 0);

		batcher = new SpriteBatch();
		touchPoint = new Vector3();
	}
}
