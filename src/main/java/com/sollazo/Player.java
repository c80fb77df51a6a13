/*
 * Wraps a Box2D circle body for the player and keeps its last five positions. The constructor
 * builds the body and stores the first sample; calling savePlayerStateList once per step lets
 * getBallXState and getBallYState report the average movement per save. Public coordinates are the
 * top-left corner of the circle's bounding box, while the body sits at its centre, so every getter
 * and setter shifts by RADIUS.
 */
package com.sollazo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Player {
    // Variables
    public static float RADIUS = 24;

    // arrays for saving last 5 locations
    private float[] playerXList  = new float[5];
    /**
     * Index 0 holds the newest sample and index 4 the oldest; both arrays are shifted together.
     */
    private float[] playerYList  = new float[5];
    public Vector2 startPos;

    // Physics body
    BodyDef bodyDef;
    Body body;
    CircleShape dynamicCircle;

    // constructor
    public Player(Vector2 sPos, World world, BodyDef.BodyType bodyType){
        startPos = sPos;

        // setup physical body
        bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        // Box2D places the body by its centre, so the given top-left corner is moved by RADIUS on
        // both axes.
        bodyDef.position.set(sPos.x+RADIUS, sPos.y+RADIUS);
        body = world.createBody(bodyDef);

        dynamicCircle = new CircleShape();
        dynamicCircle.setRadius(RADIUS);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = dynamicCircle;
        fixtureDef.density = 0.75f;
        fixtureDef.friction = 0f;
        fixtureDef.restitution = 0.5f; // Make it bounce a little bit

        body.setLinearVelocity(0, 0);
        body.setFixedRotation(true);
        body.createFixture(fixtureDef);
        // createFixture copies the shape into the fixture, so the shape can be freed once the
        // fixture exists.
        dynamicCircle.dispose();
        body.setBullet(true);

        // Seeds index 0 with the start position; the other slots keep 0 until four more saves.
        savePlayerStateList();
    }

    /**
     * Each pass writes the carried value into slot i and carries the old slot i on, so every entry
     * moves one slot toward index 4 and the old index 4 is dropped.
     */
    public void savePlayerStateList(){
        float newValX = body.getPosition().x;
        float newValY = body.getPosition().y;
        float lastValX, lastValY;

        for (int i =0; i<5; i++) {
            lastValX = playerXList[i];
            playerXList[i] = newValX;
            newValX = lastValX;

            lastValY = playerYList[i];
            playerYList[i] = newValY;
            newValY = lastValY;
        }
    }


    public float getBallXState(){
        return getBallState(playerXList);
    }

    public float getBallYState(){
        return getBallState(playerYList);
    }

    /**
     * The differences telescope to (list[0] - list[4]) / 4; for an x history of 10, 8, 6, 4, 2
     * this gives (10 - 2) / 4 = 2 per save.
     */
    private float getBallState(float[] list){
        float vSum = 0;
        for (int i =0; i<4; i++)
            vSum += list[i] - list[i+1];

        return vSum/4;
    }

    public Vector2 getLocation() {
        return body.getWorldCenter();
    }

    public Vector2 getLocationTexture() {
        Vector2 v = body.getWorldCenter();
        v.x-=RADIUS;
        v.y-=RADIUS;
        return v;
    }

    /**
     * Takes the top-left corner like the constructor and keeps the body's current angle.
     */
    public void setTransform(float x, float y) {
        body.setTransform(RADIUS+x, RADIUS+y, body.getAngle());
    }

    public void setDefaultPosition() {
        setTransform(startPos.x, startPos.y);
    }

    public float getX() { return body.getPosition().x - RADIUS; }
    public void setX(float x) {
        body.setTransform(RADIUS+x, body.getPosition().y , body.getAngle());
    }
    public float getY() { return body.getPosition().y - RADIUS; }
    public void setY(float y) { body.setTransform(body.getPosition().x, RADIUS+y, body.getAngle()); }
}
