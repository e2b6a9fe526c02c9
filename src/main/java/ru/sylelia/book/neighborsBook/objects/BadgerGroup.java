/*
 * Plays a badger's walk-on cutscene from separate body-part sprites, driven by a counter of act
 * calls rather than by time. start() fades the group in and arms the timeline. Each act call then
 * advances lifetime; at fixed counts it switches the AnimType and queues moves. A second block
 * maps the current AnimType to the visible pose, the sounds and the hand or head actions. Outside
 * code can poll isAnimationfinish for the end of the run.
 */
package ru.sylelia.book.neighborsBook.objects;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import ru.sylelia.book.helpers.ResourceManager;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class BadgerGroup extends Group {

    public enum AnimType {WALK, HEADUP, WALKFADEIN, STOP;
    }

    /**
     * Counts act calls since start(), not seconds: at 60 calls per second, the head-up switch
     * comes about one second in and the fade-out past 145 about 2.4 seconds in.
     */
    int lifetime = 0;

    boolean animationfinish = false;
    boolean animation = false;
    BadgerGroup.AnimType type;
    SimpleActor head;
    SimpleActor hand;
    SimpleActor body;
    AnimationActor walk;
    SimpleActor stopwalk;
    SimpleActor interier;

    SequenceAction handact;
    SequenceAction bodyact;
    SequenceAction headact;

    SequenceAction groupfadein;

    Sound walkSound;
    Sound headSound;

    public BadgerGroup (ResourceManager manager, String atlas, Sound walkSound, Sound headSound) {

        this.setName("badger");
        this.type = AnimType.STOP;
        this.walkSound = walkSound;
        this.headSound = headSound;
        // Places the group one full width (275) left of x = 0, so the first moveTo to (240, 100)
        // brings it in from the left.
        this.setBounds(-275, 0, 275, 400);


        this.head = new SimpleActor(manager, atlas, "badgerhead", 115, 253);
        this.hand = new SimpleActor(manager, atlas, "hand_right", 50, 30);

        this.body = new SimpleActor(manager, atlas, "barsuk_body", 0, 50);
        this.walk = new AnimationActor(manager, atlas, "walk", 10, 2);
        this.walk.setDuration(2.1f);
        this.stopwalk =  new SimpleActor(manager, atlas, "badgerstop", 10, 2);
        this.interier  = new SimpleActor(manager, atlas, "interier", 50, 100);

        this.walk.setTouchable(Touchable.disabled);

        // Pivots are fractions of each sprite's size, so the hand swings from near its top and the
        // head nods from near its left edge.
        this.hand.setOrigin(hand.getWidth() * 0.63f, hand.getHeight() * 0.9f);
        // The part sequences are built once and reused; act restarts one each time it re-adds it,
        // and each returns its part to the starting angle.
        this.handact = new SequenceAction(Actions.rotateBy(-9, 1), Actions.delay(0.5f), Actions.rotateBy(9, 1));

        this.body.setOrigin(body.getWidth() * 0.4f, body.getHeight() * 0.3f);
        this.bodyact = new SequenceAction(Actions.rotateBy(10, 1), Actions.rotateBy(-10, 1));

        this.head.setOrigin(head.getWidth() * 0.06f, head.getHeight() * 0.64f);
        this.headact = new SequenceAction(Actions.rotateBy(15, 0.5f), Actions.rotateBy(-15, 0.5f), Actions.delay(3f));

        this.groupfadein = new SequenceAction(Actions.fadeIn(1));

        this.addActor(stopwalk);
        this.addActor(walk);
        this.addActor(body);
        this.addActor(head);
        this.addActor(hand);


    }

    public boolean isAnimationfinish() {
        return animationfinish;
    }

    public void setAnimationfinish(boolean animationfinish) {
        this.animationfinish = animationfinish;
    }

    public void setType(BadgerGroup.AnimType type){
        this.type = type;
    }

    public void act(float delta) {
        super.act(delta);


        if (this.animation){
            lifetime++;

            if (lifetime == 1) {
                this.setType(AnimType.WALK);
                this.addAction(Actions.moveTo(240, 100, 2.1f));
            }

            if (lifetime == 60) {
               this.setType(AnimType.HEADUP);
            }

            if (lifetime == 110) {
                type = AnimType.WALKFADEIN;
                this.addAction(Actions.moveTo(560, 190, 2));
            }

            // From 146 on this runs on every call, setting the finish flag and queueing another
            // one-second fade-out each time.
            if (lifetime > 145) {
                this.setAnimationfinish(true);
                this.addAction(Actions.fadeOut(1));
            }

            // The walk cycle and its looping sound start only when not already running, so running
            // this every frame keeps a single loop; the hand wave is re-queued whenever its last
            // run has ended.
            if (AnimType.WALK == type) {
                if (!this.walk.isAnimation()) {
                    walk.startAnimation();
                    walkSound.loop();
                }

                if (hand.getActions().size <=0) {
                    hand.addAction(handact);
                    handact.restart();
                }
                this.stopwalk.setVisible(false);
            }

            if (AnimType.HEADUP == type) {
                // Stops the loop started in WALK; the nod and its sound fire only when the head is
                // idle, and with the 3-second tail the sound repeats at most once per 4 seconds.
                walkSound.stop();
                this.stopwalk.setVisible(true);
                this.walk.setVisible(false);

                if (head.getActions().size <=0) {
                    headSound.play();
                    head.addAction(headact);
                    headact.restart();
                }
            }

            if (AnimType.STOP == type) {
                this.stopwalk.setVisible(true);
                this.walk.setVisible(false);
            }

            // Shows the walking sprite again for the second move, without restarting walkSound.
            if (AnimType.WALKFADEIN == type) {
                this.walk.setVisible(true);
                this.stopwalk.setVisible(false);
                if (!this.walk.isAnimation()) {
                    walk.startAnimation();
                }
            }


        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Sets the batch color from this group's color, with alpha scaled by parentAlpha, before
        // the children draw.
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);

        super.draw(batch, parentAlpha);
    }

    /**
     * Resets the frame counter so the timeline replays from lifetime 1, fading back in after an
     * earlier run faded the group out.
     */
    public void start() {
        this.addAction(Actions.fadeIn(1));
        this.animation = true;
        lifetime = 0;
        this.setType(AnimType.WALK);
    }
}
