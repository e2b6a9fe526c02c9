/*
 * Floats one SimpleActor from the right edge of the screen to the left, bobbing as it goes, and
 * either loops it or hides it at the end.
 */
package ru.sylelia.book.neighborsBook.objects;

import com.badlogic.gdx.scenes.scene2d.Group;

import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.objects.SimpleActor;

public class MoveGroup extends Group {

    private SimpleActor actor;
    private float time = 0;
    private float y_mov;
    private float speed = 0;
    private boolean forever = true;

    public MoveGroup(SimpleActor actor, float speed, float y) {
        this.y_mov = y;
        this.actor = actor;
        this.speed = speed;
        this.setWidth(actor.getWidth());
        this.setHeight(actor.getHeight());
        this.setX(Constants.SC_WIDTH);
        this.addActor(actor);
    }


    public MoveGroup(SimpleActor actor, float speed, float y, boolean forever) {
        this(actor, speed, y);
        this.forever = forever;

    }

    @Override
    public void act(float delta) {
       super.act(delta);

        // While hidden nothing moves or counts, so a group hidden after a one-way pass stays put
        // until made visible again.
        if (this.isVisible()) {
            if (!this.actor.isAnimation()) {
                this.actor.startAnimation();
            }
            time += delta;
            // sin keeps the bob within 20 of y_mov, and with time in seconds one cycle takes about
            // 6.28 seconds.
            this.setY(y_mov + 20 * (float) Math.sin(time));
            this.setX(this.getX() - speed);
            if (this.getX() < -this.getWidth()) {
                if (!forever) {
                    this.setVisible(false);
                }
                this.setX(Constants.SC_WIDTH);
            }
        }

    }
}
