/*
 * Builds an autumn scene with a rocking owl, a lamp, a camomile, falling leaves and a badger
 * sequence that runs once, from a tap on the background or the oak mask. screenInit creates the
 * actors and attaches one shared onClickListener to several of them. Its touchUp picks a branch
 * from the tapped actor's name and works on the fields set up here: the badger group, the ask
 * image, the interior image, the leaves effect and the one-shot flag. show starts the looping
 * background music.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.neighborsBook.objects.BadgerGroup;
import ru.sylelia.book.neighborsBook.objects.Camomile;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.ParticleEffectActor;
import ru.sylelia.book.objects.SimpleActor;

public class NeighborsScreen2 extends NeighborsScreen {

    ParticleEffectActor leaves;
    BadgerGroup badgerGroup;
    SimpleActor ask;
    SimpleActor interier;

    /**
     * One-shot flag, set true in screenInit and cleared by the first tap on the background or
     * mask, so the badger sequence runs once per screenInit.
     */
    boolean badgerAnimation;

    public NeighborsScreen2(final int index) {
        super(index);
        resSoundKey = new String[]{"leaves-fall2","sc11_lamp-off","sc11_lamp-on","sc2_flowers-wind","sc2_steps","sc2_head","sc2_rocking-chair"};
        resMusicKey = new String[]{"sc2_background"};
    }


    @Override
    public void show() {
        super.show();
        // Played after super.show() and then set to loop.
        resMusicMap.get("sc2_background").play();
        resMusicMap.get("sc2_background").setLooping(true);
    }



    @Override
    public void screenInit() {
        super.screenInit();

        badgerAnimation = true;

        SimpleActor fon = new SimpleActor(book.bookResource,key,"sc1_bg",0,0);
        SimpleActor owlbody = new SimpleActor(book.bookResource,key,"owl",0,0);
        SimpleActor table  = new SimpleActor(book.bookResource,key, "table", 637+33,510);
        SimpleActor lampOff  = new SimpleActor(book.bookResource,key,"lampoff",603,726);
        SimpleActor mask = new SimpleActor(book.bookResource,key,"oakmask",497,88);
        interier = new SimpleActor(book.bookResource,key,"interier",468,165);

        ask = new SimpleActor(book.bookResource,key,"ask",800,750);
        // Scale 0 keeps it invisible until the badger sequence grows it; the origin near its lower
        // right is the point it grows from.
        ask.setScale(0);
        ask.setOriginPath(0.9f,0.2f);

        // The interior starts transparent and untouchable, so although it is added last, taps
        // still reach the mask and background under it.
        interier.setColor(1,1,1,0);
        interier.setTouchable(Touchable.disabled);

        badgerGroup = new BadgerGroup(book.bookResource,key,resSoundMap.get("sc2_steps"),resSoundMap.get("sc2_head"));

        AnimationActor owlwing = new AnimationActor(book.bookResource, key, "owlwing", 150/2,290/2);
        Group owl = new Group();
        owl.setName("owl");

        owl.addActor(owlbody);
        owl.addActor(owlwing);

        owl.addListener(clickEffect);
        // The group takes its size from the body image; origin X at the body's centre, with origin
        // Y left at 0, makes the rocking rotation pivot around the bottom centre.
        owl.setBounds(780,500,owlbody.getWidth(),owlbody.getHeight());
        owl.setOriginX(owlbody.getWidth()/2);


        Camomile cammoline = new Camomile(book.bookResource,key,950,0,false);

        // The adding order sets the drawing order, from the background at the bottom to the
        // interior on top.
        stage.addActor(fon);
        stage.addActor(lampOff);
        stage.addActor(table);
        stage.addActor(ask);
        stage.addActor(cammoline);
        stage.addActor(badgerGroup);
        stage.addActor(mask);
        stage.addActor(owl);
        stage.addActor(interier);
        leaves = createLeavesParticleEffect();
        addChild(leaves);

        Group leavesGroup = createLeavesFall1();
        addChild(leavesGroup);

        onClickListener clickStage = new onClickListener();
        fon.addListener(clickStage);
        owl.addListener(clickStage);
        lampOff.addListener(clickStage);
        mask.addListener(clickStage);

        cammoline.setName("cammoline");
        cammoline.addListener( clickStage);
        leavesGroup.addListener(clickStage);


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
            Gdx.app.log("BookPages", "Click on " + name);

            // The angles sum to zero (−5+5−3+3), so the owl ends upright after 0.9+0.5+0.9+0.3 =
            // 2.6 s; the sequence is built on every touch but attached only in the owl branch.
            SequenceAction owlrelax = new SequenceAction(Actions.rotateBy(-5,0.9f),Actions.rotateBy(5,0.5f),Actions.rotateBy(-3,0.9f),Actions.rotateBy(3,0.3f));

            if (name=="owl") {
                Gdx.app.log("BookPages", " size action " + actor.getActions().size);
                // The size check stops taps during the 2.6 s rock from stacking rotations and
                // sounds.
                if (actor.getActions().size<=0) { actor.addAction(owlrelax); resSoundMap.get("sc2_rocking-chair").play(); }
            }

            if (name=="lampoff" && actor.getActions().size<=0) {
                // On this page, fading the lamp image in plays sc11_lamp-on and fading it out
                // plays sc11_lamp-off.
                if (actor.getColor().a == 0) {
                    resSoundMap.get("sc11_lamp-on").play();
                    actor.addAction(Actions.fadeIn(.5F));
                } else {

                    actor.addAction(Actions.fadeOut(.5F));
                    resSoundMap.get("sc11_lamp-off").play();
                }
            }

            if ((name == "sc1_bg" || name == "oakmask") && badgerAnimation) {
                badgerAnimation = false;
                badgerGroup.start();
                // Counted from the tap: the ask image grows from 2.8 to 3.6 s, holds until 4.1 s
                // and shrinks until 4.6 s; the interior fades in from 6.5 to 7.0 s.
                interier.addAction(Actions.sequence(Actions.delay(6.5f),Actions.fadeIn(0.5f)));
                ask.addAction(Actions.sequence(Actions.delay(2.8f), Actions.scaleTo(1, 1, 0.8f),Actions.delay(0.5f),Actions.scaleTo(0, 0, 0.5f) ));
            }

            if (name =="cammoline") {
                resSoundMap.get("sc2_flowers-wind").play();
            }

            // The 0.8 s delay action does nothing visible; it keeps the leaves actor's action list
            // non-empty, so taps within 0.8 s fail the size check and do not restart the effect.
            if (name=="leaves" && leaves.getActions().size<=0) {
                leaves.addAction(Actions.delay(0.8F));
                resSoundMap.get("leaves-fall2").play();
                // The effect is placed at the tap's stage coordinates.
                leaves.setEffectXY(event.getStageX(), event.getStageY());
                leaves.startAnimation();
            }


        }
    }

}
