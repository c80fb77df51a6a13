/*
 * Runs a two-player table game in a zero-gravity Box2D world. Player1 follows the touch point in
 * the lower half, player2 is steered by forces or velocities in the upper half, and a goal is
 * scored when the ball leaves the screen at the top or bottom. Each render clears the screen and
 * draws the debug bodies, then runs the state and timer update. It then moves and draws both
 * players and the ball, draws the menu and score text, and steps the world only while running.
 * state moves from READY to RUNNING, toggles with PAUSED, and becomes OVER once the 60-second
 * countdown drops below 1.
 */
package com.sollazo;

import static com.sollazo.Assets.SCREEN_HEIGHT;
import static com.sollazo.Assets.SCREEN_WIDTH;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Timer;

public class GameScreen extends GameScreenBase {

	/**
	 * Every running frame steps the world STEP_SPEED times at BOX_STEP, which simulates 50/45 ≈
	 * 1.11 s per frame whatever the frame delta is.
	 */
	static final int BOX_VELOCITY_ITERATIONS = 6;
	static final int BOX_POSITION_ITERATIONS = 2;
	static final float BOX_STEP = 1 / 45f;
	static final int STEP_SPEED = 50;
	
	/**
	 * Values held by state; drawMenu and updateRunning switch on them.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_OVER = 4;

	
	World world;
	Box2DDebugRenderer debugRenderer;
	Player player1;
	Player player2;
	Ball ball;
	Rectangle exitBounds;

	Rectangle ustKenar;
	Rectangle altKenar;
	Rectangle solKenar;
	Rectangle sagKenar;
	Rectangle ustGol;
	Rectangle altGol;

	boolean pointInPlayer1;
	boolean pointInPlayer2;
	
	int player1Score = 0;
	int player2Score = 0;
	
	int state = GAME_READY;
	
	Rectangle resumeBounds;
	Rectangle quitBounds;
	Rectangle pauseBounds;
	
	

	private int bestScoreP1;
	private int bestScoreP2;

	private IActivityRequestHandler myRequestHandler;
	/**
	 * Seconds left in the match; it only counts down while running and is shown truncated to an
	 * int.
	 */
	float kalanSure = 60;

	public GameScreen(Game game, IActivityRequestHandler myRequestHandler) {
		super(game, myRequestHandler);

		this.myRequestHandler = myRequestHandler;

		// The pause button is the 64×64 top-right corner, which covers the 30×30 pause icon that
		// drawMenu places at (270, 425).
		this.pauseBounds = new Rectangle(256, 416, 64, 64);
		// 320/2 - 96 = 64 centres a 192-wide button; resume spans y 240–276 and quit sits directly
		// below at 204–240.
		this.resumeBounds = new Rectangle(SCREEN_WIDTH / 2 - 192 / 2, 240, 192,
				36);
		this.quitBounds = new Rectangle(SCREEN_WIDTH / 2 - 192 / 2, 204, 192,
				36);
		this.exitBounds = new Rectangle(SCREEN_WIDTH / 2 - 150 / 2, 190, 150,
				41);

		// Zero gravity, with sleeping bodies allowed.
		world = new World(new Vector2(0f, 0f), true);

		player1 = new Player(new Vector2(SCREEN_WIDTH / 2 - Player.RADIUS, 120
				- Player.RADIUS), world, BodyDef.BodyType.DynamicBody);
		player2 = new Player(new Vector2(SCREEN_WIDTH / 2 - Player.RADIUS, 360
				- Player.RADIUS), world, BodyDef.BodyType.DynamicBody);

		// The ball's corner is (144, 154), which puts its centre at (160, 170), 70 below the
		// midline in player1's half.
		ball = new Ball(SCREEN_WIDTH / 2 - Ball.RADIUS, SCREEN_HEIGHT / 2
				- Ball.RADIUS - 70, world);

		ustKenar = new Rectangle(0, SCREEN_HEIGHT - 30, SCREEN_WIDTH, 0.1f);
		altKenar = new Rectangle(0, 0, SCREEN_WIDTH, 0.1f);

		// Borders

		setKenar(10, 0, 0.1f, SCREEN_HEIGHT);
		// setAsBox takes half-extents, so each wall is twice the given size around (x, y); the
		// side walls sit at x = 10 and x = 310.
		setKenar(SCREEN_WIDTH - 10, 0, 0.1f, SCREEN_HEIGHT);
		// Each end wall has half-width 110, so walls centred at x = 0 and x = 320 cover 0–110 and
		// 210–320 and leave a 100-wide goal mouth from 110 to 210 at y = 470 and at y = 10.
		setKenar(0, SCREEN_HEIGHT - 10, SCREEN_WIDTH / 2 - 50, 0.1f);
		setKenar(SCREEN_WIDTH, SCREEN_HEIGHT - 10, SCREEN_WIDTH / 2 - 50, 0.1f);
		setKenar(0, 10, SCREEN_WIDTH / 2 - 50, 0.1f);
		setKenar(SCREEN_WIDTH, 10, SCREEN_WIDTH / 2 - 50, 0.1f);

		bestScoreP1 = Assets.prefs.getInteger("bestScoreP1");
		bestScoreP2 = Assets.prefs.getInteger("bestScoreP2");

		debugRenderer = new Box2DDebugRenderer();

		// With auto-clear on, forces are wiped after every step, so a force applied before the 50
		// sub-steps only acts on the first of them.
		world.setAutoClearForces(true);

	}

	/**
	 * The BodyDef keeps its default static type, and density 0 suits an immovable wall.
	 */
	private void setKenar(float x, float y, float width, float height) {

		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.position.set(new Vector2(x, y));

		Body groundBody = world.createBody(groundBodyDef);

		PolygonShape groundBox = new PolygonShape();

		groundBox.setAsBox(width, height);

		groundBody.createFixture(groundBox, 0.0f);
		groundBox.dispose();

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0.0f, 0.0f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batcher.setProjectionMatrix(camera.combined);

		// The bodies are outlined before the batch begins, so the sprites are drawn over them.
		debugRenderer.render(world, camera.combined);

		world.clearForces();

		batcher.begin();

		batcher.draw(Assets.background, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		
		// State and touch changes are handled before drawing, so a pause or game over shows in the
		// same frame.
		updateRunning(delta);

		drawPlayer1();
		drawBall();
		drawPlayer2();

		drawMenu(delta);

		batcher.end();

		// Stepping comes after drawing, so the sprites show the positions from the previous
		// frame's simulation. Skipping it in the ready, paused and over states freezes every body.
		if(state==GAME_RUNNING){
			for (int i = 0; i < STEP_SPEED; i++) {
				world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS,
						BOX_POSITION_ITERATIONS);
			}
		}

	}

	/**
	 * While the screen is touched and the game is running, player1 is teleported to the touch
	 * point and clamped to x in [10, 320-10-2R] and y in [10, 240-2R]. Its velocity is zeroed
	 * every frame, so collisions never leave it drifting.
	 */
	private void drawPlayer1() {

		// Player1 /////////////////////////////////////////////////////////////////////////////////////////

		if (Gdx.input.isTouched() && state == GAME_RUNNING) {

			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);

			this.player1.setTransform(touchPos.x - Player.RADIUS, touchPos.y - Player.RADIUS);
			/* ball speed calculation when collides with bottom-left corner area */if (ball.getX() < 12
					&& ball.getY() < 12) {
				// Ball within 12 units of the bottom-left corner; setSpeed doubles this to (0.5,
				// 4), which lifts it out up and to the right.
				ball.setSpeed(0.25f, 2);
			}
			/* ball speed calculation when collides with bottom-right corner area */if (ball.getX()
					+ Ball.RADIUS * 2 > SCREEN_WIDTH - 12
					&& ball.getY() < 12) {
				// This is the mirror of the corner case above: the ball gets (-0.5, 4) after
				// doubling.
				ball.setSpeed(-0.25f, 2);
			}

			if (player1.getX() < 10) {
				this.player1.setX(10);
			}
			if (player1.getX() > SCREEN_WIDTH - 10 - Player.RADIUS * 2) {
				this.player1.setX(SCREEN_WIDTH - 10 - Player.RADIUS * 2);
			}
			if (player1.getY() < 10) {
				this.player1.setY(10);
			}
			// Player1's bottom edge is held so its top edge stays at or below the midline, y =
			// 240.
			if (player1.getY() > SCREEN_HEIGHT / 2 - Player.RADIUS * 2) {
				this.player1.setY(SCREEN_HEIGHT / 2 - Player.RADIUS * 2);
			}

			this.player1.savePlayerStateList();

		}

		// Zeroing velocity cancels any push the ball gave during the last steps.
		this.player1.body.setLinearVelocity(0, 0);
		batcher.draw(Assets.player1, this.player1.getLocationTexture().x,
				this.player1.getLocationTexture().y, Player.RADIUS * 2,
				Player.RADIUS * 2);

	}

	/**
	 * Moves player2: defends while the ball is in its half, otherwise heads
	 * back to its start point.
	 */
	private void drawPlayer2() {
		if (state == GAME_RUNNING) {
			// Compares the ball's centre, not its corner, with the midline at y = 240.
			if (ball.getY() + Ball.RADIUS > SCREEN_HEIGHT / 2) {
				/* the ball is in player2's half: go after it */
				player2defence();
			} else {
				/* the ball is in player1's half: return to the start point */
				player2offence();
			}

			/*
			 * Keep player2 inside its half
			 */
			if (player2.getX() < 12) {
				// Player2 is held to x in [12, 320-12-2R] and y in [240, 468-2R]; its bottom edge
				// may rest on the midline.
				this.player2.setX(12);
			}
			if (player2.getX() > SCREEN_WIDTH - 12 - Player.RADIUS * 2) {
				this.player2.setX(SCREEN_WIDTH - 12 - Player.RADIUS * 2);
			}
			if (player2.getY() > SCREEN_HEIGHT - 12 - Player.RADIUS * 2) {
				this.player2.setY(SCREEN_HEIGHT - 12 - Player.RADIUS * 2);
			}
			if (player2.getY() < SCREEN_HEIGHT / 2) {
				this.player2.setY(SCREEN_HEIGHT / 2);
			}

			this.player2.savePlayerStateList();
		}

		batcher.draw(Assets.player2, player2.getX(), player2.getY(),
				Player.RADIUS * 2, Player.RADIUS * 2);

	}

	/**
	 * Pushes player2 towards the ball in defence.
	 */
	private void player2defence() {

		// The horizontal and vertical distance from player2's position plus Player.RADIUS to the
		// ball's centre gives the direction of the push.
		float movX = (ball.getX() - player2.getX() + Ball.RADIUS) - Player.RADIUS;
		float movY = (ball.getY() - player2.getY() + Ball.RADIUS) - Player.RADIUS;

		// If the ball sits in the top-left corner, the push is shifted 50 to the right and the
		// ball gets (1, -2), which setSpeed doubles to (2, -4) toward the field.
		if (ball.getX() < 12 && ball.getY() + Ball.RADIUS * 2 > SCREEN_HEIGHT
				- 12) {
			movX += 50;
			ball.setSpeed(1, -2);
		}
		if (ball.getX() + Ball.RADIUS * 2 > SCREEN_WIDTH - 12
				&& ball.getY() + Ball.RADIUS * 2 > SCREEN_HEIGHT - 12) {
			movX -= 50;
			ball.setSpeed(-1, -2);
		}

		// The x component is weighted by 4/5 and y by 1/2, then normalised so that only direction
		// counts. For example, (50, 100) becomes (40, 50), which normalises to about (0.62, 0.78).
		Vector2 mov = new Vector2(movX / 5 * 4, movY / 2);
		mov.nor();

		// scl turns the identity into diag(s, s, 1), so mul scales the unit vector by 17 × mass
		// and gives player2 an acceleration of 17 whatever its mass.
		Matrix3 m3 = new Matrix3();
		m3.scl(17 * this.player2.body.getMass());
		mov.mul(m3);

		this.player2.body.applyForce(mov, this.player2.body.getPosition(), true);

	}

	/**
	 * Moves player2 back towards its start point.
	 */
	private void player2offence() {

		// Aims at a point near (160, 360); the velocity is normalised to length 1, so player2
		// drifts back at 1 unit/s, about 1.1 units per rendered frame.
		float dxToGoal = SCREEN_WIDTH / 2 - player2.getX();
		float dxOffset = dxToGoal - Player.RADIUS;

		float dyToGoal = (SCREEN_HEIGHT - 120) - player2.getY();
		float dyOffset = dyToGoal - Player.RADIUS;

		Vector2 mov = new Vector2(dxOffset, dyOffset);
		mov.nor();
		this.player2.body.setLinearVelocity(mov);

	}

	private void drawBall() {

		this.ball.update(0);

		if (state == GAME_RUNNING) {

			// Each player overlapping the ball overwrites its velocity, player2 after player1, so
			// player2 wins when both touch.
			calcBallState(player1, 1);
			calcBallState(player2, 2);

			/* ball speed calculation when collides with bottom-left corner area */if (ball.getX() < 12
					&& ball.getY() < 12) {
				ball.setSpeed(0.25f, 2);
			}
			/* ball speed calculation when collides with bottom-right corner area */if (ball.getX()
					+ Ball.RADIUS * 2 > SCREEN_WIDTH - 12
					&& ball.getY() < 12) {
				ball.setSpeed(-0.25f, 2);
			}

		}

		// The ball is fully past the top (bottom edge above 480) or fully past the bottom (top
		// edge below 0); exactly one of the two inner branches then holds.
		if (ball.getY() > SCREEN_HEIGHT || ball.getY() + Ball.RADIUS * 2 < 0) {

			int y = 0;

			if (ball.getY() > SCREEN_HEIGHT){

				player1Score++;
				
				// After player1 scores, the ball restarts 70 above centre in player2's half; after
				// player2 scores, it restarts 70 below centre.
				y = y + 70;

			}
			if (ball.getY() < 0){

				player2Score++;
				
				y = y - 70;

			}
			Assets.playSound(Assets.jumpSound);

			this.ball.setX(SCREEN_WIDTH / 2 - Ball.RADIUS);
			this.ball.setY(SCREEN_HEIGHT / 2 - Ball.RADIUS
					+ y);

			ball.xState = 0;
			ball.yState = 0;
			ball.setSpeed(0, 0); // nullifies current state			
			player2.setDefaultPosition();
			// One second after a player1 goal, player2 is nudged down one unit; hide() clears
			// these tasks.
			if (y == 70) {
				float delay = 1; // seconds
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						player2.setY(player2.getY() - 1);
					}
				}, delay);
			}
			

		}

		batcher.draw(Assets.ball, this.ball.getX(), this.ball.getY(),
				Ball.RADIUS * 2, Ball.RADIUS * 2);

	}

	/**
	 * The ball takes the velocity recorded on the player for every frame the two overlap.
	 */
	private void calcBallState(Player player, int num) {

		/* if a player hits the ball, the ball speed is changed */
		if (OverlapTester.overlaps(player, ball)) {

			ball.setSpeed(player.getBallXState(),
					player.getBallYState());

		}
	}

	private void drawMenu(float deltaTime) {
		
		switch (state) {
		case GAME_READY:
			batcher.draw(Assets.ready, SCREEN_WIDTH / 2 - 150 / 2,
					240 - 50 / 2, 150, 50);
			break;

		case GAME_RUNNING:
			batcher.draw(Assets.pause, 270, SCREEN_HEIGHT - 30 - 25, 30, 30);
			break;

		case GAME_PAUSED:
			batcher.draw(Assets.pauseMenu, SCREEN_WIDTH / 2 - 150 / 2,
					SCREEN_HEIGHT / 2 - 100 / 2, 150, 100);
			break;

		// Exactly one of the three score comparisons holds, so resim is always set before it is
		// drawn.
		case GAME_OVER:
			Texture resim = null;
			if (player1Score > player2Score) {
				resim = Assets.win;
			}
			if (player1Score < player2Score) {
				resim = Assets.lose;
			}
			if (player1Score == player2Score) {
				resim = Assets.draw;
			}
			batcher.draw(resim, SCREEN_WIDTH / 2 - 150 / 2,
					SCREEN_HEIGHT / 2, 150, 41);
			batcher.draw(Assets.exit, exitBounds.x, exitBounds.y,
					exitBounds.width, exitBounds.height);
			if (bestScoreP1 + bestScoreP2 > 0) {
			}

			break;
		}
		

		// Casting truncates, so 59.7 seconds left shows as 59; the two scores sit at y = 270 and y
		// = 230, either side of the midline.
		Assets.font.draw(batcher,String.valueOf((int)kalanSure),16,SCREEN_HEIGHT-20);
		Assets.font.draw(batcher,String.valueOf(player2Score),16,SCREEN_HEIGHT-210);
		Assets.font.draw(batcher,String.valueOf(player1Score),16,SCREEN_HEIGHT-250);

	}

	@Override
	public void hide() {
		// setScreen calls this from inside render(), which still draws the bodies, so the world is
		// released after the frame, and the goal nudge can no longer reach it.
		Timer.instance().clear();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				dispose();
			}
		});
	}

	/**
	 * Runs once from the runnable posted by hide and releases the native Box2D world, the debug
	 * renderer and the batch.
	 */
	@Override
	public void dispose() {
		world.dispose();
		debugRenderer.dispose();
		batcher.dispose();
	}

	/**
	 * Only a running game is paused, so a system pause leaves the ready and over states alone.
	 */
	@Override
	public void pause() {
		if (state == GAME_RUNNING){
			state = GAME_PAUSED;
		}
	}

	private void updateRunning(float deltaTime) {

		if(state ==GAME_RUNNING){
			kalanSure -= deltaTime;
		}
		
		// This is checked in every state, so the game ends as soon as the display would read 0.
		if (kalanSure < 1) {
			state = GAME_OVER;
		}

		if (Gdx.input.justTouched()) {

			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			switch (state) {
			// Any touch starts the match.
			case GAME_READY:
				state = GAME_RUNNING;
				break;
			case GAME_RUNNING:
				if (OverlapTester.pointInRectangle(pauseBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					state = GAME_PAUSED;
				}
				break;
			case GAME_PAUSED:
				if (OverlapTester.pointInRectangle(resumeBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					state = GAME_RUNNING;
					// Breaking here keeps a touch on the shared edge at y = 240 from also reaching
					// the quit check.
					break;
				}
				if (OverlapTester.pointInRectangle(quitBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new MainMenuScreen(game, myRequestHandler));
				}
				break;
			case GAME_OVER:
				if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new MainMenuScreen(game, myRequestHandler));
				}
				break;
			}
		}
	}

}
