/*
 * Builds an interactive room page where tapping the bell, kettle steam, armchair, lamp, clock, owl
 * or background plays a short animation with its sound. screenInit creates the actors and nests
 * the owl's parts in groups so they move together. It also queues two opening coughs on the stage
 * and attaches one shared ClickListener to seven actors. The listener picks each reaction by a
 * substring of the listener actor's name and starts it only when a watched actor has no running
 * actions, so a second tap during an animation does nothing.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.objects.SimpleActor;

public class NeighborsScreen5 extends NeighborsScreen {

    private SimpleActor fon,bird,hours_arrow,minutesarr, broom;
    private Group bodyWithEyes;
    private SimpleActor rightArm;
    private SimpleActor rightHand;
    public NeighborsScreen5(int index) {
        super(index);

        // bg5 is listed with the sound effects, so show loops it through resSoundMap rather than
        // as music.
        resSoundKey = new String[]{"sc5_bell","sc5_clock-fast","sc5_lamp-off","sc5_lamp-on","sc5_sweep","sc5_cough","sc5_rocking-chair","sc5_teapot-vapour","bg5"};
    }

    @Override
    public void show() {
        super.show();
        resSoundMap.get("bg5").loop();
    }

    @Override
    public void screenInit() {
        super.screenInit();
        fon = new SimpleActor(book.bookResource,key,"neighbours_sc5_bg",0,0);

        stage.addActor(fon);

        SimpleActor armchair = getNewSpriteActor("armchair",58,120);
        armchair.setOriginPath(0.5f,0.23f);
        stage.addActor(armchair);

        SimpleActor clock = new SimpleActor(book.bookResource,key,"clock",317,586);
        stage.addActor(clock);

        SimpleActor cloud = new SimpleActor(book.bookResource,key,"cloud",520,702.5f);
        cloud.setScale(0.01f);
        stage.addActor(cloud);
        SimpleActor light = new SimpleActor(book.bookResource,key,"lamp-light",0+544,598-59);
        stage.addActor(light);

        bird = new SimpleActor(book.bookResource,key,"bird",335,760);
        bird.setScale(0.01f,0.01f);
        bird.setOriginPath(0.5f,0.5f);
        hours_arrow = new SimpleActor(book.bookResource,key,"hours-arrow",387,738);
        minutesarr = new SimpleActor(book.bookResource,key,"minutes-arrow",386,738);
        // The hands ignore touches so a tap on them reaches the clock beneath, which carries the
        // listener.
        minutesarr.setTouchable(Touchable.disabled);
        hours_arrow.setTouchable(Touchable.disabled);
        stage.addActor(minutesarr);
        stage.addActor(hours_arrow);
        stage.addActor(bird);


        Group owl = new Group();
        owl.setName("owl");

        // The owl group is 200×700 at (860,130) with its origin at its centre, (100,350); every
        // part added below is positioned relative to its lower-left corner.
        owl.setBounds(860,130,200,700);
        owl.setOrigin(100,350);

        SimpleActor leg = new SimpleActor(book.bookResource,key,"legs",0,0);


        owl.addActor(leg);

        // Координаты частей совы заданы относительно группы owl
        SimpleActor left_hand = new SimpleActor(book.bookResource,key,"left-hand",180,435);
        left_hand.setOriginPath(0.15f,0.71f);
        left_hand.setScale(0.85f,0.8f);
        SimpleActor body = new SimpleActor(book.bookResource,key,"body",0,0);
        broom = new SimpleActor(book.bookResource,key,"broom",210,-30);
        rightArm = new SimpleActor(book.bookResource,key,"right-arm",50,100);
        rightArm.setOriginPath(0.27f,0.76f);
        rightHand = new SimpleActor(book.bookResource,key,"right-hand",120,400);
        rightHand.setOriginPath(0.15f,0.71f);
        SimpleActor eyes_left = new SimpleActor(book.bookResource,key,"eye",150,307.5f);
        SimpleActor eyes_right = new SimpleActor(book.bookResource,key,"eye",196.25f,305f);

        Group kettle = new Group();
        kettle.setBounds(505,525,115,197);
        // The kettle group serves as the hit area and holder for two steam puffs, which sit at
        // (-15,161) inside it at a tenth of their size.
        SimpleActor par = getNewSpriteActor("cloud",-15,161);
        SimpleActor par1 = getNewSpriteActor("cloud",-15,161);
        par.setOriginPath(0.5f,0.5f);
        par1.setOriginPath(0.5f,0.5f);
        par.setScale(0.1f);
        par1.setScale(0.1f);
        kettle.addActor(par);
        kettle.addActor(par1);
        // The listener tests for this name, since a click on either puff reports this group as the
        // listener actor.
        kettle.setName("par");

        bodyWithEyes = new Group();
        // bodyWithEyes sits 312.5 units up inside the owl with its origin left at (0,0), so the
        // body's sway turns about that lower-left point and carries the eyes and right arm along.
        bodyWithEyes.setPosition(0,130+182.5f);
        bodyWithEyes.addActor(body);
        bodyWithEyes.addActor(eyes_left);
        bodyWithEyes.addActor(eyes_right);
        bodyWithEyes.addActor(rightArm);

        owl.addActor(left_hand);
        owl.addActor(bodyWithEyes);
        owl.addActor(broom);
        owl.addActor(rightHand);

        stage.addActor(owl);

        SimpleActor bell = new SimpleActor(book.bookResource,key,"bell",811,707);
        stage.addActor(bell);
        addChild(kettle);


        SimpleActor tenon = new SimpleActor(book.bookResource,key,"tenon",875,717);
        // The tenon hangs from its top-left corner, tilted 30 degrees, so rotation swings it about
        // that point.
        tenon.setOriginPath(0f,1f);
        tenon.setRotation(-30);
        stage.addActor(tenon);
        stage.addActor(kettle);

        Action start_cough = new Action() {
            @Override
            public boolean act(float delta) {
                resSoundMap.get("sc5_cough").play();
                return true;
            }
        };
        // Two coughs play 2 s and 3 s after setup, with no tap needed.
        stage.addAction(Actions.sequence(Actions.delay(2),start_cough,Actions.delay(1),start_cough));

        ClickListener click = new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch so ClickListener also delivers touchUp, where
                // all reactions run.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getListenerActor();
                String name = actor.getName();

                // These are separate ifs, so a name containing several keywords starts several
                // reactions. For the bell, fifteen instant +10 degree kicks, each undone over 0.1
                // s, shake the tenon for 1.5 s, and the bell itself must also be idle.
                if (name.contains("bell") && tenon.getActions().size<=0 && actor.getActions().size<=0) {
                    tenon.addAction(Actions.repeat(15,Actions.sequence(Actions.rotateBy(10,0),Actions.rotateBy(-10,.1f))));
                    resSoundMap.get("sc5_bell").play();
                }
                if (name.contains("par") && par.getActions().size<=0 ) {
                    resSoundMap.get("sc5_teapot-vapour").play();
                    // The puff becomes opaque, then drifts by (-20,60) while fading and doubling
                    // in size over 0.5 s, and snaps back to (-15,161) at 0.1 scale. The trailing 1
                    // s delay keeps par busy for 1.5 s, which is what blocks a repeat tap. par1
                    // repeats this 0.2 s later without the delay.
                    par.addAction(Actions.sequence(Actions.alpha(1),Actions.parallel(Actions.moveBy(-20,60,0.5f),Actions.alpha(0,0.5f),Actions.
                            scaleTo(2,2,0.5f)),Actions.moveTo(-15, 161), Actions.scaleTo(0.1f,0.1f),Actions.delay(1f)));
                    par1.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1),Actions.parallel(Actions.moveBy(-20,60,0.5f),Actions.alpha(0,0.5f),Actions.
                            scaleTo(2,2,0.5f)),Actions.moveTo(-15, 161), Actions.scaleTo(0.1f,0.1f)));

                }

                if (name.contains("armchair") && actor.getActions().size<=0) {
                    // Rocks +10, -10, +5 and -5 degrees over 2.7 s about the pivot at 50% width
                    // and 23% height. The net rotation is zero, so repeated taps don't drift.
                    actor.addAction(Actions.sequence(Actions.rotateBy(10, 0.8f),
                            Actions.rotateBy(-10, 0.7f),
                            Actions.rotateBy(5, 0.7f),
                            Actions.rotateBy(-5, 0.5f)));
                    resSoundMap.get("sc5_rocking-chair").play();
                }
                if (name.contains("lamp") && actor.getActions().size<=0) {
                    // Only an alpha of exactly 0 counts as off; any other value fades the light
                    // out.
                    if (actor.getColor().a==0) {
                        actor.addAction(Actions.fadeIn(0.4f));
                        resSoundMap.get("sc5_lamp-on").play();
                    } else {
                        actor.addAction(Actions.fadeOut(0.8f));
                        resSoundMap.get("sc5_lamp-off").play();
                    }
                }
                if (name.contains("clock") && minutesarr.getActions().size<=0) {
                    // The minute hand turns a full circle clockwise in 3 s while the hour hand
                    // moves 30 degrees, one hour on the dial. Only the minute hand is checked, and
                    // both finish together.
                    minutesarr.addAction(Actions.rotateBy(-360,3f));
                    hours_arrow.addAction(Actions.rotateBy(-30,3f));
                    // The bird waits 0.7 s, pops to full size, dips to 0.8 and back, then shrinks
                    // to 0.01 by 2.3 s, inside the hands' 3 s.
                    bird.addAction(Actions.sequence(Actions.delay(0.7f),Actions.scaleTo(1,1,0.5f),Actions.scaleTo(0.8f,0.8f,0.2f),Actions.delay(0.4f),Actions.scaleTo(1,1,0.2f),Actions.scaleTo(0.01f,0.01f,0.3f)));
                    resSoundMap.get("sc5_clock-fast").play();

                }


                // Because the listener sits on the owl group, a tap on any of its parts reports
                // owl here. The broom's actions act as the busy flag for the whole sweep.
                if (name.contains("owl") && broom.getActions().size<=0) {
                    float delay=0.3f;

                    // Three strokes back and forth, the last pair slower, take 4×0.3 + 2×0.4 = 2.0
                    // s. Each move is paired with its inverse, as are the hand and body moves
                    // below, so every part ends where it started.
                    broom.addAction(Actions.sequence(Actions.moveBy(-35,-20,delay),Actions.moveBy(35,20,delay),
                            Actions.moveBy(-35,-20,delay),Actions.moveBy(35,20,delay),
                            Actions.moveBy(-35,-20,0.4f),Actions.moveBy(35,20,0.4f)));
                    rightArm.addAction(Actions.sequence(Actions.rotateBy(-15,delay),Actions.rotateBy(15,delay),
                            Actions.rotateBy(-5,delay),Actions.rotateBy(5,delay),
                            Actions.rotateBy(-5,0.4f),Actions.rotateBy(5,0.4f)));
                    rightHand.addAction(Actions.sequence(Actions.moveBy(-20,-10,delay),Actions.moveBy(20,10,delay),
                            Actions.moveBy(-20,10,delay),Actions.moveBy(20,-10,delay),
                            Actions.moveBy(-20,10,0.4f),Actions.moveBy(20,-10,0.4f)));
                    left_hand.addAction(Actions.sequence(Actions.moveBy(-20,0,delay),Actions.moveBy(20,10,delay),
                            Actions.moveBy(-20,0,delay),Actions.moveBy(20,-10,delay),
                            Actions.moveBy(-20,-10,0.4f),Actions.moveBy(20,10,0.4f)));
                    // The eyes glance down-left and return after 1.8 s in all, inside the 2 s
                    // sweep.
                    eyes_left.addAction(Actions.sequence(Actions.moveBy(-2,-2,delay),Actions.delay(1.2f),Actions.moveBy(2,2,delay)));
                    eyes_right.addAction(Actions.sequence(Actions.moveBy(-2,-2,delay),Actions.delay(1.2f),Actions.moveBy(2,2,delay)));
                    bodyWithEyes.addAction(Actions.sequence(Actions.rotateBy(2,delay),Actions.rotateBy(-2,delay),Actions.rotateBy(2,delay),Actions.rotateBy(-2,delay),
                            Actions.rotateBy(2,0.4f),Actions.rotateBy(-2,0.4f)));
                    resSoundMap.get("sc5_sweep").play();
                }
                if (name.contains("bg") && actor.getActions().size<=0) {
                    // The delay changes nothing visible. It only keeps the background busy for 0.7
                    // s, so rapid taps don't stack coughs.
                    actor.addAction(Actions.delay(.7f));
                    resSoundMap.get("sc5_cough").play();
                }
            }
        };
        bell.addListener(click);
        light.addListener(click);
        clock.addListener(click);
        armchair.addListener(click);
        owl.addListener(click);
        fon.addListener(click);
        kettle.addListener(click);

    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void hide() {
        super.hide();
    }


}
