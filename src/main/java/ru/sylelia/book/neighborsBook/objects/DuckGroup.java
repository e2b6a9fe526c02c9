/*
 * Draws a flying duck from a body and two wing sprites and slides it across the screen. The
 * constructor sets up endless flapping and bobbing actions. act moves the group right by speed on
 * every call until it passes the screen width. There it parks and waits for setSpeed.
 */
package ru.sylelia.book.neighborsBook.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.helpers.ResourceManager;
import ru.sylelia.book.objects.SimpleActor;

public class DuckGroup extends Group {

    private static final String DUCK = "duckbody";
    private static final String WINGUP = "wingup";
    private static final String WINGDOWN = "wingdown";
    private static final float DELAY = 0.4f;

    private float speed;
    private static int index;

    private boolean isSound = false;

    public DuckGroup(ResourceManager manager, String atlas, float x, float y, float speed, float scale){
        this.setScale(scale);
        this.speed = speed;
        this.setTouchable(Touchable.enabled);

        SimpleActor duck = new SimpleActor(manager, atlas, DUCK, 0, 92);
        SimpleActor wingup = new SimpleActor(manager, atlas, WINGUP, 64, 128);
        SimpleActor wingdown = new SimpleActor(manager, atlas, WINGDOWN, 66, 0);

        wingdown.setOrigin(wingdown.getWidth() / 2, wingdown.getHeight());
        wingup.setOrigin(wingdown.getWidth() / 2, 0);

        this.setX(x);
        this.setY(y);
        // Bounds are twice the body's height so they cover the wings above and below it.
        this.setBounds(x, y, duck.getWidth(), duck.getHeight() * 2);

        addActor(duck);
        addActor(wingup);
        addActor(wingdown);

        // Both wing sequences last 1.6 seconds (0.4 + 0.4 + 0.8): the upper wing shows in the
        // first 0.8 and the lower wing in the second, so exactly one is visible at a time. The
        // body bobs 5 down and back on the same 1.6-second cycle.
        final SequenceAction sequenceUp = new SequenceAction(Actions.show(), Actions.scaleTo(1, 1, DELAY), Actions.scaleTo(1, 0.2f, DELAY), Actions.hide(), Actions.delay(DELAY * 2));
        final SequenceAction sequenceDown = new SequenceAction(Actions.hide(), Actions.delay(DELAY * 2), Actions.show(), Actions.scaleTo(1, 1, DELAY), Actions.scaleTo(1, 0.2f, DELAY));
        final SequenceAction sequenceBody = new SequenceAction(Actions.moveBy(0, -5, DELAY * 2), Actions.moveBy(0, 5, DELAY * 2));

        wingup.addAction(Actions.forever(sequenceUp));
        wingdown.addAction(Actions.forever(sequenceDown));
        duck.addAction(Actions.forever(sequenceBody));


    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void act(float delta) {
        // Speed is added per call, not scaled by delta; past SC_WIDTH the speed drops to 0 and the
        // duck waits just off the left edge.
        this.setX(getX() + speed);
        if (this.getX() > Constants.SC_WIDTH) {
            speed = 0;
            this.setX(-this.getWidth());
        }
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
