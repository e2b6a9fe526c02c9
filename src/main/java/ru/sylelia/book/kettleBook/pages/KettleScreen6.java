/*
 * Builds the sixth kettle page: a background, an animated kettle and spider, and two composite
 * groups. One group is a figure made of a body, two hands and a particle effect; the other is a
 * pile of dirty dishes with three hands. Each helper attaches a sound to one hand, sizes and
 * positions its group, and gives it the inherited clickEffect listener, so screenInit only adds
 * the groups to the stage.
 */
package ru.sylelia.book.kettleBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import ru.sylelia.book.kettleBook.KettleScreen;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.ParticleEffectActor;
import ru.sylelia.book.objects.SimpleActor;

public class KettleScreen6 extends KettleScreen {


    public KettleScreen6(int index) {
        super(index);
        resSoundKey = new String[]{"hoz", "dirtydishes6", "spider", "teapot"};
        // The empty music key list leaves this page without a background track.
        resMusicKey = new String[]{};
    }

    @Override
    public void screenInit() {
        super.screenInit();

        SimpleActor fon = new SimpleActor(book.bookResource, key, "fon6", 0, 0);

        AnimationActor kettle = new AnimationActor(getSceneAnimation("hero"), 448, 145);
        kettle.setDuration(8);
        kettle.addSound(resSoundMap.get("teapot"));

        AnimationActor spider = new AnimationActor(getSceneAnimation("spider"), 850, 625);
        spider.addSound(resSoundMap.get("spider"));

        stage.addActor(fon);
        stage.addActor(kettle);
        stage.addActor(spider);


        // The figure group sits at the origin, 300 by 900, with a 2 second duration for its hands
        // and particle effect.
        stage.addActor(hoz(0, 0, 300, 900, 2, resSoundMap.get("hoz")));

        stage.addActor(dirtyDishes(875, 330, 350, 320, resSoundMap.get("dirtydishes6")));
    }

    /**
     * Child order sets drawing order: hand2 behind the body, hand1 in front of it, and the
     * particle effect on top.
     */
    private Group hoz(float x, float y, float w, float h, float d, Sound sound) {
        Group hoz = new Group();

        SimpleActor body = new SimpleActor(getSceneImg("hoz"), 0, 0);
        AnimationActor hand1 = new AnimationActor(getSceneAnimation("hozhand1"), 160, 155);
        AnimationActor hand2 = new AnimationActor(getSceneAnimation("hozhand0"), 180, 170);
        hand1.setDuration(d);
        hand2.setDuration(d);

        ParticleEffect pe = new ParticleEffect();
        // Loads the effect from the internal effect folder, taking its images from the same
        // folder. The first emitter is placed at (0, 0) so that the actor's (370, 550) alone
        // positions it.
        pe.load(Gdx.files.internal("effect/haha.p"), Gdx.files.internal("effect/"));
        pe.getEmitters().first().setPosition(0, 0);

        ParticleEffectActor particle = new ParticleEffectActor(pe, 370, 550, d);

        hand1.addSound(sound);

        hoz.addActor(hand2);
        hoz.addActor(body);
        hoz.addActor(hand1);
        hoz.setName("hoz");
        hoz.addActor(particle);

        // Hit detection skips hand1, but taps over it still fall within the group's bounds.
        hand1.setTouchable(Touchable.disabled);

        hoz.setBounds(x, y, w, h);

        hoz.addListener(clickEffect);

        return hoz;
    }

    private Group dirtyDishes(float x, float y, float w, float h, Sound sound) {
        Group dirtyDishes = new Group();

        AnimationActor hand1 = new AnimationActor(getSceneAnimation("hand1"), 70, 0);
        AnimationActor hand2 = new AnimationActor(getSceneAnimation("hand2"), 215, 126);
        AnimationActor hand3 = new AnimationActor(getSceneAnimation("hand3"), 0, 253);

        hand1.addSound(sound);

        // hand2 is drawn first, with hand1 and hand3 over it.
        dirtyDishes.addActor(hand2);
        dirtyDishes.addActor(hand1);
        dirtyDishes.addActor(hand3);
        dirtyDishes.setName("dirti");

        // Makes the dishes group itself touchable, so taps inside its 350 by 320 bounds reach
        // clickEffect.
        dirtyDishes.setTouchable(Touchable.enabled);

        dirtyDishes.setBounds(x, y, w, h);

        dirtyDishes.addListener(clickEffect);

        return dirtyDishes;
    }
}
