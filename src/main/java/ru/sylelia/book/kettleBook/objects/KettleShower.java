/*
 * A kettle character built from body-part sprites plus a hidden washing animation, played by a
 * frame counter. start resets the pose and position, builds fresh leg actions and arms the
 * counter. On frame 1, act queues the walk: leg and arm swings, the jump sound and the group's
 * path. On frame 60 it plays the water sound, and on frame 85 it plays it again, switches to WASH
 * and swaps the face parts for the wash animation. startwash plays that animation, and getType
 * reports the current phase.
 */
package ru.sylelia.book.kettleBook.objects;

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

public class KettleShower extends Group {

    public enum AnimType {
        WALK, WASH, STOP
    }

    AnimType type;

    SimpleActor body,    eyes,    mouth,    handright,    handleft,    legright,    legleft;
    AnimationActor walk,face;

    /**
     * Counts frames, not seconds, so the triggers depend on frame rate: at 60 fps the water sound
     * comes after about 1 s and again after about 1.4 s.
     */
    int lifetime = 0;
    boolean animation = false;
    Sound jump, shower, water;

    SequenceAction groupfadein;
    SequenceAction bodyact, legsact, legsact2;

    public AnimType getType() {
        return type;
    }


    public KettleShower(ResourceManager manager, String atlas, Sound jump, Sound water, Sound shower) {
        setName("kettle");
        this.jump = jump;
        this.shower = shower;
        this.water = water;
        // This is the group's place on the page; start moves it back here after a walk.
        setBounds(231, 222, 275, 400);

        type = AnimType.STOP;

        body = new SimpleActor(manager, atlas, "herobody", 22, 21);
        eyes = new SimpleActor(manager, atlas, "heroeyes", 100 , 108);
        mouth = new SimpleActor(manager, atlas, "heromouth", 110 , 85);
        handright = new SimpleActor(manager, atlas, "herohand", 0, 44);

        face = new AnimationActor(manager, atlas, "hero_hands2",43,24);
        face.setDuration(2.5f);
        face.addSound(shower);
        face.setTouchable(Touchable.disabled);
        face.setRotation(10f);
        face.setVisible(false);
        handleft = new SimpleActor(manager, atlas, "herohand", 85, 40);
        // A negative x scale mirrors the hand sprite for the left side.
        handleft.setScaleX(-1);
        handleft.setOriginPath(1f, 1f);
        handright.setOriginPath(1f, 1f);

        legright = new SimpleActor(manager, atlas, "leg", 86, 0);
        legleft = new SimpleActor(manager, atlas, "leg", 146, 0);

        legright.setOriginPath(0.1f, 1f);
        legleft.setOriginPath(0.1f, 1f);

        // The order of addActor sets the draw order: legs and hands go behind the body, and the
        // wash animation goes on top.
        addActor(legleft);
        addActor(legright);

        addActor(handleft);
        addActor(handright);
        addActor(body);
        addActor(eyes);
        addActor(mouth);
        addActor(face);

        bodyact = new SequenceAction(Actions.repeat(4, Actions.sequence(Actions.moveBy(0, 10, 0.3f), Actions.moveBy(0, -15, 0.3f))), Actions.moveBy(0, 50, 0.3f), Actions.moveBy(0, -50, 0.3f));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (animation) {
            lifetime++;
            // Frame 1 queues the whole walk once; later frames only check the frame-60 and
            // frame-85 triggers.
            if (lifetime == 1) {
                setType(AnimType.WALK);

                // Four repeats of the 0.7 s leg sequence take 2.8 s, close to the group's path of
                // eight 0.3 s moves, a 0.2 s delay and a 0.3 s tilt, 2.9 s in all.
                legleft.addAction(Actions.repeat(4, legsact));
                legright.addAction(Actions.repeat(4, legsact2));
                jump.play();
                // Each hand's four 0.4 s swings add up to zero, so the hands end where they began
                // after 1.6 s.
                handleft.addAction(Actions.sequence(Actions.rotateBy(20, 0.4f), Actions.rotateBy(-20, 0.4f),Actions.rotateBy(20, 0.4f), Actions.rotateBy(-20, 0.4f)));
                handright.addAction(Actions.sequence(Actions.rotateBy(-20, 0.4f), Actions.rotateBy(20, 0.4f), Actions.rotateBy(20, 0.4f), Actions.rotateBy(-20, 0.4f)));
                // Summed, the path moves the kettle 600 px right and 5 px up, then tilts the group
                // by -15 degrees.
                addAction(Actions.sequence(Actions.moveBy(60, 20, 0.3f), Actions.moveBy(60, -20, 0.3f), Actions.moveBy(60, 20, 0.3f), Actions.moveBy(60, -20,
                0.3f), Actions.moveBy(80, 20, 0.3f), Actions.moveBy(60, -20, 0.3f), Actions.moveBy(130, 255, 0.3f),  Actions.moveBy(90, -250, 0.3f),Actions.delay(0.2f),Actions.rotateBy(-15,0.3f)));
            }
            if (lifetime == 60) {
                water.play();
            }
            // From here the wash pose is shown, but the animation itself is started separately by
            // startwash.
            if (lifetime == 85) {
                water.play();
                setType(AnimType.WASH);
                eyes.setVisible(false);
                handleft.setVisible(false);
                handright.setVisible(false);
                mouth.setVisible(false);
                face.setVisible(true);
            }

        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Puts the group's tint and alpha on the batch before the children draw.
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        super.draw(batch, parentAlpha);
    }

    /**
     * Resetting lifetime to 0 and the wash pose lets a later call replay the whole walk sequence.
     */
    public void start() {
        animation = true;
        lifetime = 0;
        setType(AnimType.WALK);
        // A finished walk returns its leg sequences to the pool, so each walk gets new ones.
        legsact = Actions.sequence(Actions.rotateBy(45, 0.2f), Actions.rotateBy(-45, 0.2f), Actions.rotateBy(-35, 0.1f), Actions.rotateBy(35, 0.2f));
        legsact2 = Actions.sequence(Actions.rotateBy(-45, 0.2f), Actions.rotateBy(45, 0.2f), Actions.rotateBy(35, 0.1f), Actions.rotateBy(-35, 0.2f));
        eyes.setVisible(true);
        handleft.setVisible(true);
        handright.setVisible(true);
        mouth.setVisible(true);
        face.setVisible(false);
        // Undoes the walk, which leaves the group about 600 px to the right and tilted by -15
        // degrees.
        setPosition(231, 222);
        setRotation(0);
    }

    public void startwash() {
        face.startAnimation();
    }

    public void setType(AnimType type) {
        this.type = type;
    }
}
