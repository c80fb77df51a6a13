package com.sollazo;

import com.badlogic.gdx.Game;

public class SollaZo extends Game {

	IActivityRequestHandler myRequestHandler;

	public SollaZo(IActivityRequestHandler myRequestHandler) {
		this.myRequestHandler = myRequestHandler;
	}

	@Override
	public void create() {
		// Assets is touched only here, once Gdx.app exists.
		Assets.load();
		setScreen(new MainMenuScreen(this, myRequestHandler));
	}
}
