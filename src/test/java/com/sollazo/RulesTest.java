/*
 * Checks the rules directly, without Phone or an activity. Bodies are made in a gravity-free Box2D
 * world, and the tests check OverlapTester's hit tests, how Ball.setSpeed scales its components,
 * and how Player turns its saved positions into a striking speed.
 */
package com.sollazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Test;

/** The rules under the game: hit tests, the ball's speed and the striker's motion. */
public class RulesTest {

	private final World world = new World(new Vector2(0, 0), true);

	@Test
	public void pointInRectangleCountsEdgesAsInside() {
		Rectangle band = new Rectangle(10, 218, 300, 40);
		// The band spans x 10..310 and y 218..258; its corners count, and a point 0.1 past an edge
		// does not.
		assertTrue(OverlapTester.pointInRectangle(band, 10, 218));
		assertTrue(OverlapTester.pointInRectangle(band, 310, 258));
		assertFalse(OverlapTester.pointInRectangle(band, 9.9f, 230));
		assertFalse(OverlapTester.pointInRectangle(band, 160, 258.1f));
	}

	@Test
	public void strikerAndBallOverlapWhileCirclesTouch() {
		Player player = new Player(new Vector2(100, 100), world, BodyDef.BodyType.DynamicBody);
		// Both corners put the centres at the same point, then the ball moves off by (dx, dy).
		Ball ball = new Ball(108, 108, world);
		// Touching at dx 40 means the two radii sum to 40; half a unit further apart, there is no
		// overlap.
		ball.setTransform(148, 108);
		assertTrue(OverlapTester.overlaps(player, ball));
		ball.setTransform(148.5f, 108);
		assertFalse(OverlapTester.overlaps(player, ball));
		// Here dx = dy = 29, about 41.0 apart, which is beyond reach although each axis is within
		// 40, so the test is a circle, not a box.
		ball.setTransform(137, 137);
		assertFalse(OverlapTester.overlaps(player, ball));
	}

	@Test
	public void ballSpeedDoublesOnlyComponentsBelowFive() {
		Ball ball = new Ball(0, 0, world);
		// Both components are below five in size, so both are doubled.
		ball.setSpeed(0.25f, -4.9f);
		assertEquals(0.5f, ball.xState, 1e-5);
		assertEquals(-9.8f, ball.body.getLinearVelocity().y, 1e-5);
		// 5 is not below five, and -6 is beyond it, so both pass unchanged.
		ball.setSpeed(5, -6);
		assertEquals(5, ball.body.getLinearVelocity().x, 1e-5);
		assertEquals(-6, ball.yState, 1e-5);
	}

	@Test
	public void strikerStateIsMeanStepOfLastFivePositions() {
		Player player = new Player(new Vector2(0, 0), world, BodyDef.BodyType.DynamicBody);
		// Five saves at y 2..10 give (10-2)/4 = 2, the mean step between the five positions.
		for (int y = 2; y <= 10; y += 2) {
			player.setY(y);
			player.savePlayerStateList();
		}
		assertEquals(2, player.getBallYState(), 1e-5);
		assertEquals(0, player.getBallXState(), 1e-5);
		// The last five y values are now 4, 6, 8, 10 and 30, so the mean step is (30-4)/4 = 6.5.
		player.setY(30);
		player.savePlayerStateList();
		assertEquals((30 - 4) / 4f, player.getBallYState(), 1e-5);
	}
}
