package com.sollazo;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {

	/**
	 * Edges count as inside.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y
				&& r.y + r.height >= y;
	}

	/**
	 * Both getters return bottom-left corners, so the centres are one RADIUS further on each axis.
	 * Circles that only touch count as overlapping.
	 */
	public static boolean overlaps(Player player, Ball ball) {
		float dx = (player.getX() + Player.RADIUS) - (ball.getX() + Ball.RADIUS);
		float dy = (player.getY() + Player.RADIUS) - (ball.getY() + Ball.RADIUS);
		float reach = Player.RADIUS + Ball.RADIUS;
		return dx * dx + dy * dy <= reach * reach;
	}
}
