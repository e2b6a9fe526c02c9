/*
 * Builds a storm page: the first click on the background turns a sweeping scene into a
 * thunderstorm, and later clicks add more lightning. screenInit creates the actors in drawing
 * order and gives the background the only click listener. The inner listener reads and sets the
 * israin flag to choose between the one-time storm sequence and a repeat flash. show starts the
 * looping background music, and the storm sequence stops it before it loops the rain sound.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.neighborsBook.objects.SeaGroup;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.ParticleEffectActor;
import ru.sylelia.book.objects.SimpleActor;

public class NeighborsScreen4 extends NeighborsScreen {
    ParticleEffectActor rain;                                                                 // Эффект дождя
    SimpleActor fon;                                                                                 // Фон всей страницы
    private SimpleActor light;                                                                       // Вспышка молнии при грозе
    AnimationActor badger,badger2;
    SimpleActor owlhand;
    private SeaGroup sea;
    boolean israin;                                                                                  // дождь уже начался, дальше клики дают только молнию
    ParticleEffect pe;

    public NeighborsScreen4(int index) {
        super(index);
        // These exact strings are the keys later fetched from resSoundMap and resMusicMap, so
        // renaming one here means renaming its lookups too.
        resSoundKey = new String[]{"sc4_sweep", "sc4_thunder", "sc4_steps","sc4_rain"};
        resMusicKey = new String[]{"bg4"};
    }
    @Override
    public void show() {
        super.show();
        resMusicMap.get("bg4").play();
        resMusicMap.get("bg4").setLooping(true);
    }
    @Override
    public void screenInit() {
        super.screenInit();

        fon = new SimpleActor(book.bookResource,key,"sc4_bg",0,0);
        badger = new AnimationActor(book.bookResource,key,"badger1",0,150);
        badger.addSound(resSoundMap.get("sc4_sweep"));
        badger.setDuration(2.1f);
        badger2 = new AnimationActor(book.bookResource,key,"budger2",-31,150);
        badger2.setVisible(false);
        israin = false;


        pe = new ParticleEffect();
        pe.load(Gdx.files.internal("effect/rain.p"),Gdx.files.internal("effect/"));
        pe.getEmitters().first().setPosition(0,500);

        rain = new ParticleEffectActor(pe,200,720,150);

        owlhand = getNewSpriteActor("zont", 625,655);
        owlhand.setOriginPath(0.4f,0.07f);
        owlhand.setScale(0.1f);
        // owlhand starts invisible at a tenth of its size. Its origin, at 40% of its width and 7%
        // of its height, is the point it grows and spins around when the storm starts.
        owlhand.setAlpha(0);

        // Actors are drawn in the order they are added, so the background goes first and the
        // full-screen flash goes last to cover everything.
        stage.addActor(fon);

        addChild(badger2);
        stage.addActor(badger);


        addChild(owlhand);


        SimpleActor mask = getNewSpriteActor("mask", 497,88);
        addChild(mask);
        // Disabled so that clicks fall through the mask to the background, which holds the only
        // listener.
        mask.setTouchable(Touchable.disabled);

        stage.addActor(rain);
        sea = new SeaGroup(book.bookResource,key);
        // Placed exactly its own height below the bottom edge, out of view, until the storm slides
        // it up to (0,0) in 3.5 s.
        sea.setPosition(0, -sea.getHeight() );
        stage.addActor(sea);
        light = getNewSpriteActor("white", 0,0);
        light.setSize(stage.getWidth(),stage.getHeight());
        light.setAlpha(0);
        // The flash spans the whole stage, so it must not take touches or the background would
        // never receive a click.
        light.setTouchable(Touchable.disabled);
        addChild(light);

        onClickListener clickStage = new onClickListener();

        fon.addListener(clickStage);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void hide() {
        super.hide();
    }

    class onClickListener extends ClickListener {
        int index = 0;
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor actor = event.getListenerActor();
            String name = actor.getName();
            Gdx.app.log("BookPages","Click on "+name);
            if (!israin) {
                if (name=="sc4_bg") {
                    israin = true;
                    rain.startAnimation();
                    resMusicMap.get("bg4").stop();
                    resSoundMap.get("sc4_rain").loop();
                    resSoundMap.get("sc4_thunder").play();
                    sea.addAction(Actions.moveTo(0,0,3.5f));
                    // Each flash fades in to 0.9 over 0.5 s, holds 0.1 s and fades out over 0.5 s,
                    // so two repeats give 2.2 s of lightning.
                    light.addAction(Actions.repeat(2,Actions.sequence(Actions.alpha(0.9f,0.5f),Actions.delay(0.1f),Actions.alpha(0,0.5f))));

                    badger.addAction(Actions.hide());
                    badger2.startAnimation();
                    // badger2 appears, waits 0.62 s, walks to (420,150) over 1.8 s and fades out
                    // over 0.5 s, so it is gone about 2.9 s after the click.
                    badger2.addAction(Actions.sequence(Actions.show(),Actions.delay(0.62f),Actions.moveTo(420,150,1.8f),Actions.fadeOut(0.5f)));
                    badger2.setDuration(2f);
                    badger2.startAnimation();
                    // Over 0.5 s owlhand grows from 0.1 to full size and turns a full circle,
                    // becoming opaque within the first 0.1 s.
                    owlhand.addAction(Actions.parallel(Actions.alpha(1,0.1f),Actions.scaleTo(1,1,0.5f),Actions.rotateBy(360,0.5f)));


                }
            } else if (light.getActions().size<=0){
                // Reached only after the storm has begun and only once the flash has no actions
                // left, so clicks during a running 2.2 s flash are ignored rather than stacked.
                light.addAction(Actions.repeat(2,Actions.sequence(Actions.alpha(0.9f,0.5f),Actions.delay(0.1f),Actions.alpha(0,0.5f))));
                rain.startAnimation();
                resSoundMap.get("sc4_thunder").play();
            }
        }
    }
}
