/*
 * Wraps a Box2D dynamic circle so callers can work with the ball's bottom-left texture corner
 * while the body keeps its centre. Each getter subtracts RADIUS and each setter adds it back.
 * setSpeed sets the body velocity and also records it in xState and yState.
 */
package com.sollazo;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Ball {

	World world;
	BodyDef bodyDef;
	Body body;
	CircleShape dynamicCircle;

	/**
	 * Used both as the fixture radius and as the offset between the texture corner and the body
	 * centre.
	 */
	public static float RADIUS = 16.0f;

	public float xState;
	public float yState;

	public Ball(float X, float Y, World world) {

		this.world = world;

		this.bodyDef = new BodyDef();
		this.bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Box2D positions a body by its centre, so the corner passed in is shifted by one radius
		// on each axis.
		this.bodyDef.position.set(X + RADIUS, Y + RADIUS);
		this.body = world.createBody(this.bodyDef);

		this.dynamicCircle = new CircleShape();
		this.dynamicCircle.setRadius(RADIUS);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = this.dynamicCircle;
		fixtureDef.density = 0.25f;
		fixtureDef.friction = 0f;
		// With restitution 0.5 the ball keeps about half its speed along the contact normal on
		// each bounce, and with zero friction it skims along walls.
		fixtureDef.restitution = 0.5f;

		this.body.setLinearVelocity(0, 0);
		// Bullet mode turns on continuous collision against other dynamic bodies, which keeps the
		// fast ball from passing through the players between steps.
		this.body.setBullet(true);
		this.body.createFixture(fixtureDef);
		// The shape is only needed to build the fixture, so it is released straight after
		// createFixture.
		this.dynamicCircle.dispose();
		this.body.setFixedRotation(true);

		this.xState = 0; // ilk ball yaratılırken stateleri sıfırlanır
		this.yState = 0;

	}

	/**
	 * Any component with a magnitude under 5 is doubled before it is applied. For example, (0.25,
	 * 2) becomes (0.5, 4), (-3, 6) becomes (-6, 6), and 0 stays 0.
	 */
	public void setSpeed(float vX, float vY) {

		if (Math.abs(vX) < 5) {
			vX *= 2;
		}

		if (Math.abs(vY) < 5) {
			vY *= 2;
		}

		this.body.setLinearVelocity(vX, vY);

		this.xState = vX;
		this.yState = vY;

	}

	public void update(float delta) {
	}

	/**
	 * A body centre at x = 160 gives getX() = 144.
	 */
	public float getX() {
		return this.body.getPosition().x - RADIUS;
	}

	public void setX(float x) {
		this.body.setTransform(x + RADIUS, this.body.getPosition().y,
				this.body.getAngle());
	}

	public float getY() {
		return this.body.getPosition().y - RADIUS;
	}

	public void setY(float y) {
		this.body.setTransform(this.body.getPosition().x, y + RADIUS,
				this.body.getAngle());
	}

	public void setTransform(float x, float y) {
		this.body.setTransform(x + RADIUS, y + RADIUS, this.body.getAngle());
	}

}
