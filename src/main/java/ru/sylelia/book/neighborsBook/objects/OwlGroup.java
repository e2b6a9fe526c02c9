/*
 * Plays an owl's hammer-blow gag from separately drawn head, body, legs, two puffs and an animated
 * hammer. startAnimation queues a pooled SequenceAction on each part that has no running actions,
 * so calls made during a run add nothing. The sequences are timed against each other: the owl
 * pulses, swells and fades out between 0.9 and 1.15 seconds in, just as the puffs burst, and the
 * hammer hides at 2 seconds, ready for the next call.
 */
package ru.sylelia.book.neighborsBook.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Pool;

import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.helpers.ResourceManager;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class OwlGroup extends Group {


    int lifetime = 0;
    int duration = 59;
    boolean animation = false;
    SimpleActor head;
    SimpleActor body;
    SimpleActor legs;
    SimpleActor cloud;
    SimpleActor cloud1;
    AnimationActor hammer;

    Pool<SequenceAction> pool = new Pool<SequenceAction>(){
        @Override
        protected SequenceAction newObject() {
            return new SequenceAction();
        }
    };

    public OwlGroup(ResourceManager manager, String atlas){

        this.setBounds(788, 208, 150, 400);

        this.head = new SimpleActor(manager, atlas,"head", 45, 375);
        this.body = new SimpleActor(manager, atlas,"body", 1, 202);
        this.legs = new SimpleActor(manager, atlas,"legs", 55, 0);
        this.cloud = new SimpleActor(manager, atlas,"boom", -50, 150);
        this.cloud1 = new SimpleActor(manager, atlas,"boom", -50, 150);
        this.hammer = new AnimationActor(manager, atlas, "hammer", -10, 430);

        this.hammer.setScale(0.7f, 0.7f);
        this.hammer.setDuration(3f);
        this.hammer.setVisible(false);

        // Puffs ignore touches, so taps reach whatever lies under them.
        this.cloud.setTouchable(Touchable.disabled);
        this.cloud1.setTouchable(Touchable.disabled);
        this.cloud.setVisible(false);

        this.cloud.setOriginPath(0.5f, 0.5f);
        this.cloud1.setOriginPath(0.5f, 0.5f);


        this.cloud1.setVisible(false);

        this.cloud.setScale(0.1f);
        this.cloud1.setScale(0.1f);

        // Draw order follows addActor order, so cloud1 puffs behind the owl, cloud in front of it,
        // and the hammer on top.
        this.addActor(cloud1);
        this.addActor(legs);
        this.addActor(body);
        this.addActor(head);
        this.addActor(cloud);
        this.addActor(hammer);


        for (Actor actor : this.getChildren()) {
            PositionHelper.setOriginXYinCenter(actor);
        }

    }

    public void startAnimation() {
        // The hammer's own sequence hides it after 2 seconds, so a later call shows it and starts
        // its animation again.
        if (!hammer.isVisible()) {
            hammer.setVisible(true);
            hammer.startAnimation();
        }

        if (body.getActions().size <= 0) {
            SequenceAction boom = pool.obtain();
            // Three 0.3-second pulses take 0.9 s; then the body swells to 1.5 and fades out by
            // 1.15 s, stays gone 0.5 s and is back by 1.9 s.
            boom.addAction(Actions.repeat(3, Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.15f), Actions.scaleTo(1.0f, 1.0f, 0.15f))));
            boom.addAction(Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.25f), Actions.fadeOut(0.25f)));
            boom.addAction(Actions.delay(0.5f));
            boom.addAction(Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.25f), Actions.fadeIn(0.25f)));
            body.addAction(boom);
        }

        if (head.getActions().size <= 0) {

            SequenceAction boom = pool.obtain();
            // The head keeps the body's timing while blending to red over the same 0.9 s, and
            // snaps back to white while invisible so it returns in its normal color.
            boom.addAction(Actions.parallel(Actions.repeat(3, Actions.sequence(Actions.scaleTo(1.02f, 1.02f, 0.15f), Actions.scaleTo(1.0f, 1.0f, 0.15f))), Actions.color(Color.RED, 0.9f)));
            boom.addAction(Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.25f), Actions.fadeOut(0.25f)));
            boom.addAction(Actions.delay(0.5f));
            boom.addAction(Actions.color(Color.WHITE));
            boom.addAction(Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.25f), Actions.fadeIn(0.25f)));
            head.addAction(boom);
        }

        if (legs.getActions().size <= 0) {

            SequenceAction boom = pool.obtain();
            // The legs keep the same 0.9 / 0.25 / 0.5 / 0.25 timing without scaling, so the whole
            // owl vanishes and returns together.
            boom.addAction(Actions.show());
            boom.addAction(Actions.delay(0.9f));
            boom.addAction(Actions.fadeOut(0.25f));
            boom.addAction(Actions.delay(0.5f));
            boom.addAction(Actions.fadeIn(0.25f));
            legs.addAction(boom);
        }

        if (cloud.getActions().size <= 0) {
            SequenceAction boom = pool.obtain();
            // Each run resets the puff to scale 0.1 and full alpha before it grows to 2x while
            // fading over 0.5 s; cloud1 starts at 0.85 s and this one at 0.95 s, so the two bursts
            // overlap.
            boom.addAction(Actions.delay(0.95f));
            boom.addAction(Actions.show());
            boom.addAction(Actions.scaleTo(0.1f, 0.1f));
            boom.addAction(Actions.alpha(1));
            boom.addAction(Actions.parallel(Actions.scaleTo(2.0f, 2.0f, 0.5f), Actions.alpha(0, 0.5f)));
            boom.addAction(Actions.hide());
            cloud.addAction(boom);
        }

        if (hammer.getActions().size <= 0) {
            SequenceAction boom = pool.obtain();
            boom.addAction(Actions.delay(2.0f));
            boom.addAction(Actions.hide());
            hammer.addAction(boom);
        }

        if (cloud1.getActions().size <= 0) {
            SequenceAction boom = pool.obtain();
            boom.addAction(Actions.delay(0.85f));
            boom.addAction(Actions.show());
            boom.addAction(Actions.scaleTo(0.1f, 0.1f));
            boom.addAction(Actions.alpha(1));
            boom.addAction(Actions.parallel(Actions.scaleTo(2.0f, 2.0f, 0.5f), Actions.alpha(0, 0.5f)));
            boom.addAction(Actions.hide());
            cloud1.addAction(boom);
        }


    }

    public void act(float delta) {
        super.act(delta);

        // Logs every child's name on each act call.
        for (Actor act : getChildren())
            Gdx.app.log("actors owl", act.getName());

    }
}
