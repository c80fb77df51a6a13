/*
 * Holds every texture, the font and the sounds as static fields that the screens read directly,
 * plus the shared preferences store. load() fills the media fields, so it must run before any
 * screen draws. playSound checks the stored "soundOn" flag before each play.
 */
package com.sollazo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Assets {

	public static final int HIDE_ADS = 0;
	public static final int SHOW_ADS = 1;

	/**
	 * Logical world size; both screens size their cameras and lay out every rectangle in these
	 * units.
	 */
	public static final int SCREEN_WIDTH = 320;
	public static final int SCREEN_HEIGHT = 480;

	public static Texture mainBackground;
	public static Texture mainMenu;
	public static Texture pauseMenu;
	public static Texture ready;
	public static Texture gameOver;
	public static Texture arrow;
	public static Texture highScoresRegion;
	public static Texture background;
	public static Texture pause;
	public static Texture items;
	public static Texture player1;
	public static Texture player2;
	public static Texture platform;
	public static Texture ball;
	public static Texture bobHit;
	public static Texture exit;
	public static Texture soundOff;
	public static Texture soundOn;
	public static Texture win;
	public static Texture lose;
	public static Texture draw;

	public static BitmapFont font;

	/**
	 * Created during class initialisation, so Gdx.app must already exist the first time Assets is
	 * touched; the screens keep "soundOn", "bestScoreP1" and "bestScoreP2" here.
	 */
	public static Preferences prefs = Gdx.app.getPreferences("hokey");
	private static final float WAIT_TIME = 5f;

	public static Sound jumpSound;

	public static Sound clickSound;

	/**
	 * Each call makes a new texture from the internal assets folder, so the four loads of
	 * "data/pause.png" below produce four separate textures.
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	/**
	 * Until this runs every texture, sound and font field is null.
	 */
	public static void load() {
		background = loadTexture("data/background.png");
		mainBackground = loadTexture("data/main.png");
		mainMenu = loadTexture("data/mainmenu.png");
		pauseMenu = loadTexture("data/pausemenu.png");
		ready = loadTexture("data/ready.png");
		gameOver = loadTexture("data/pause.png");
		highScoresRegion = loadTexture("data/pause.png");
		arrow = loadTexture("data/pause.png");
		pause = loadTexture("data/pause.png");
		player1 = loadTexture("data/player1.png");
		player2 = loadTexture("data/player2.png");
		ball = loadTexture("data/ball.png");

		soundOn = loadTexture("data/soundon.png");
		soundOff = loadTexture("data/soundoff.png");
		exit = loadTexture("data/exit.png");
		win = loadTexture("data/win.png");
		lose = loadTexture("data/lose.png");

		draw = loadTexture("data/draw.png");

		font = new BitmapFont(Gdx.files.internal("data/font.fnt"),
				Gdx.files.internal("data/font.png"), false);

		// The font colour is given as an RRGGBB hex string.
		font.setColor(Color.valueOf("0094FF"));

		jumpSound = Gdx.audio.newSound(Gdx.files.internal("data/jump.wav"));

		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/click.wav"));

	}

	/**
	 * A stored 0 means sound is on, and getInteger returns 0 for a missing key, so sound plays
	 * until the menu toggle stores 1; every sound plays at half volume.
	 */
	public static void playSound(Sound sound) {
		if (prefs.getInteger("soundOn") == 0) {
			sound.play(0.5f);
		}
	}

}
