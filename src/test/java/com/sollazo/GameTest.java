/*
 * Drives the whole game through Phone. Each test starts a freshly launched app, taps or drags at
 * game coordinates (320x480, y up), then checks the screen, GameScreen's fields, the banner, the
 * stored settings, the textures drawn or the sounds played. Phone.drag sends a down and an up
 * event and draws a frame after each, so even a single tap advances the game by two frames.
 */
package com.sollazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.sollazo.phone.Phone;
import com.sollazo.phone.SoundStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each part of the game started from AndroidLauncher and driven by taps in game units, then the state rules. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private Phone phone;

	@Before
	public void start() {
		// A new Phone per test launches the activity again and rebinds Assets.prefs, so every test
		// begins on the main menu.
		phone = new Phone();
	}

	private GameScreen match() {
		// A tap on the play band, the point playBandStartsMatch checks; the match opens in
		// GAME_READY.
		phone.drag(160, 238);
		return (GameScreen) phone.game().getScreen();
	}

	private GameScreen running() {
		GameScreen screen = match();
		// In GAME_READY any tap only starts the match, and the tap's two frames already run the
		// clock and the world.
		phone.drag(160, 100);
		return screen;
	}

	/** A batch that keeps the textures drawn through it. */
	private static SpriteBatch recording(List<Texture> drawn) {
		// Only this five-argument draw overload is recorded, so a texture drawn through any other
		// overload is missed.
		return new SpriteBatch() {
			@Override
			public void draw(Texture texture, float x, float y, float width, float height) {
				drawn.add(texture);
				super.draw(texture, x, y, width, height);
			}
		};
	}

	private static float distance(Player player, Ball ball) {
		// The ball's getters give its bottom-left corner, so adding Ball.RADIUS measures to its
		// centre.
		return player.getLocation().dst(ball.getX() + Ball.RADIUS, ball.getY() + Ball.RADIUS);
	}

	@Test
	public void startShowsMenuFullScreenWithRequestedBanner() {
		assertTrue(phone.game().getScreen() instanceof MainMenuScreen);
		assertEquals(View.VISIBLE, phone.banner().getVisibility());
		assertTrue(phone.banner().isLoading());
		// Masks the window flags so that only the FLAG_FULLSCREEN bit is tested.
		assertTrue((phone.activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNotNull(Assets.font);
		assertNotNull(Assets.jumpSound);
	}

	@Test
	public void bannerHidesDuringMatchAndReturnsWithMenu() {
		running();
		assertEquals(View.GONE, phone.banner().getVisibility());
		// The pause button, then the quit band of the pause menu.
		phone.drag(288, 448);
		phone.drag(160, 222);
		assertTrue(phone.game().getScreen() instanceof MainMenuScreen);
		assertEquals(View.VISIBLE, phone.banner().getVisibility());
	}

	@Test
	public void playBandStartsMatch() {
		// y 270 lies outside the play band, so the menu stays; match() then taps at y 238.
		phone.drag(160, 270);
		assertTrue(phone.game().getScreen() instanceof MainMenuScreen);
		assertEquals(GameScreen.GAME_READY, match().state);
	}

	@Test
	public void exitBandFinishesActivity() {
		phone.drag(160, 180);
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void soundIconSwitchesStoredSettingIconAndClick() {
		List<Texture> drawn = new ArrayList<>();
		((MainMenuScreen) phone.game().getScreen()).batcher = recording(drawn);
		SoundStandIn.last.clearPlayed();
		phone.drag(30, 30);
		// The two reads use different defaults (0 here, 1 below), so each check fails when the key
		// was never written instead of passing on the default.
		assertEquals(1, phone.activity.getSharedPreferences("hokey", Context.MODE_PRIVATE).getInt("soundOn", 0));
		assertTrue(drawn.contains(Assets.soundOff));
		assertFalse(drawn.contains(Assets.soundOn));
		// The first tap stores 1, draws soundOff and plays no click; the second stores 0, draws
		// soundOn and clicks.
		assertFalse(Phone.played("click"));
		drawn.clear();
		phone.drag(30, 30);
		assertEquals(0, phone.activity.getSharedPreferences("hokey", Context.MODE_PRIVATE).getInt("soundOn", 1));
		assertTrue(drawn.contains(Assets.soundOn));
		assertFalse(drawn.contains(Assets.soundOff));
		assertTrue(Phone.played("click"));
	}

	@Test
	public void matchWaitsForTapThenClockAndWorldRun() {
		GameScreen screen = match();
		// A nonzero speed makes any world step show up as a change in the ball's x.
		screen.ball.setSpeed(10, 0);
		float x = screen.ball.getX();
		phone.frame();
		assertEquals(GameScreen.GAME_READY, screen.state);
		assertEquals(60, screen.kalanSure, 0);
		assertEquals(x, screen.ball.getX(), 0);
		phone.drag(160, 100);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		assertTrue(screen.kalanSure < 60);
		assertTrue(screen.ball.getX() > x);
	}

	@Test
	public void player1FollowsFingerInBottomHalfAndStrikes() {
		GameScreen screen = running();
		// The corner is the finger minus RADIUS, so the striker's centre sits under the finger.
		phone.drag(100, 60);
		assertEquals(100 - Player.RADIUS, screen.player1.getX(), 1);
		assertEquals(60 - Player.RADIUS, screen.player1.getY(), 1);
		// The point is far outside the bottom half, so the striker is expected to be held at x
		// 320-10-2R and y 240-2R, within the right margin and below the midline.
		phone.drag(400, 400);
		assertEquals(320 - 10 - 2 * Player.RADIUS, screen.player1.getX(), 1);
		assertEquals(240 - 2 * Player.RADIUS, screen.player1.getY(), 1);
		// Upward steps of 20 into the ball, which waits at y 154..186.
		phone.drag(160, 60, 160, 80, 160, 100, 160, 120, 160, 140);
		// The expected 20 equals the step between drag points, and since it is above five,
		// setSpeed passes it on without doubling.
		assertEquals(20, screen.ball.yState, 0.01);
		assertTrue(screen.ball.body.getLinearVelocity().y > 0);
	}

	@Test
	public void player2DefendsTopHalfAndOtherwiseGoesBack() {
		GameScreen screen = running();
		// With the ball in the top half, one frame should bring player2 closer to it.
		screen.ball.setTransform(40, 380);
		float before = distance(screen.player2, screen.ball);
		phone.frame();
		assertTrue(distance(screen.player2, screen.ball) < before);
		// With the ball back in the bottom half and player2 moved off its start, the next frame
		// should head it toward startPos.
		screen.ball.setTransform(144, 60);
		screen.player2.setTransform(40, 400);
		before = screen.player2.startPos.dst(40, 400);
		phone.frame();
		assertTrue(screen.player2.startPos.dst(screen.player2.getX(), screen.player2.getY()) < before);
		// Pushed below the midline, player2 is expected back at y 240 or above after one frame.
		screen.player2.setY(100);
		phone.frame();
		assertTrue(screen.player2.getY() >= 240);
	}

	@Test
	public void goalsScoreForTheRightPlayerAndResetBall() {
		GameScreen screen = running();
		SoundStandIn.last.clearPlayed();
		// Moving player2 away first makes its return to startPos after the goal visible.
		screen.player2.setTransform(40, 400);
		screen.ball.setY(490);
		phone.frame();
		assertEquals(1, screen.player1Score);
		assertEquals(0, screen.player2Score);
		// For player2's goal against it, the ball restarts with its centre at 310, 70 above the
		// midline; after player1's goal below, at 170.
		assertEquals(240 - Ball.RADIUS + 70, screen.ball.getY(), 1);
		assertEquals(screen.player2.startPos.y, screen.player2.getY(), 2);
		assertTrue(Phone.played("jump"));
		screen.ball.setY(-40);
		phone.frame();
		assertEquals(1, screen.player1Score);
		assertEquals(1, screen.player2Score);
		assertEquals(240 - Ball.RADIUS - 70, screen.ball.getY(), 1);
	}

	@Test
	public void pauseByButtonAndBackgroundThenResumeAndQuit() {
		GameScreen screen = running();
		phone.drag(288, 448);
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		float clock = screen.kalanSure;
		// While paused, a frame leaves the clock unchanged.
		phone.frame();
		assertEquals(clock, screen.kalanSure, 0);
		phone.drag(160, 258);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		// Sending the activity to the background and back; the next frame must show the match
		// paused.
		phone.controller.pause();
		phone.controller.resume();
		phone.frame();
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		phone.drag(160, 222);
		assertTrue(phone.game().getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void clockEndShowsWinLoseOrDrawAndExitReturnsToMenu() {
		GameScreen screen = running();
		List<Texture> drawn = new ArrayList<>();
		screen.batcher = recording(drawn);
		screen.player1Score = 2;
		// With one second left, the next frame is expected to end the match.
		screen.kalanSure = 1;
		phone.frame();
		assertEquals(GameScreen.GAME_OVER, screen.state);
		assertTrue(drawn.contains(Assets.win));
		// drawn is never cleared, so each check only holds because that texture had not been drawn
		// before.
		screen.player2Score = 3;
		phone.frame();
		assertTrue(drawn.contains(Assets.lose));
		screen.player1Score = 3;
		phone.frame();
		assertTrue(drawn.contains(Assets.draw));
		phone.drag(160, 210);
		assertTrue(phone.game().getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void onlyRunningMatchPausesAndEachStateTakesItsOwnTaps() {
		GameScreen screen = match();
		// Pausing from GAME_READY is ignored.
		screen.pause();
		assertEquals(GameScreen.GAME_READY, screen.state);
		// In GAME_READY the pause button's point only starts the match.
		phone.drag(288, 448);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		// The resume band does nothing while the match runs.
		phone.drag(160, 258);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		phone.drag(288, 448);
		phone.drag(160, 300);
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		// Even from GAME_PAUSED, the next frame with half a second left must end the match.
		screen.kalanSure = 0.5f;
		phone.frame();
		assertEquals(GameScreen.GAME_OVER, screen.state);
		screen.pause();
		phone.drag(160, 300);
		assertEquals(GameScreen.GAME_OVER, screen.state);
	}
}
