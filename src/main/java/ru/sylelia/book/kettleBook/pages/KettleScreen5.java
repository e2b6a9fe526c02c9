/*
 * Builds the fifth kettle page, a washing scene. Spoons, a pan, cups and a kettle are placed on
 * the stage, with water, foam and a mask layered over the kettle. On a dirty item, the first tap
 * slides its dirt sprite away while fading it. Once the dirt's alpha reaches zero, later taps play
 * an after-dirt sound and a small face animation instead. One listener serves eleven actors and
 * branches on the tapped actor's name. Any action still pending on that actor blocks the tap, so
 * short delay actions work as cooldowns. Tapping the stopped kettle starts the shower and
 * schedules the water and foam to appear.
 */
package ru.sylelia.book.kettleBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.kettleBook.KettleScreen;
import ru.sylelia.book.kettleBook.objects.KettleShower;
import ru.sylelia.book.objects.SimpleActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class KettleScreen5 extends KettleScreen {
    public KettleScreen5(int index) {
        super(index);
        // Every sound key fetched from resSoundMap below is listed here.
        resSoundKey = new String[]{"cup1AfterDirt", "cup1DirtOff", "cup1Lower", "cup2", "cup2Lower", "cup3AfterDirt", "cup3DirtOff", "cup3Lower", "ladle1", "ladle2", "ladle3AfterDirt", "ladle3DirtOff", "panAfterDirt", "panDirtOff", "teapotJumpsIntoWasher", "teapotWashes", "waterBackground"};
        // The background is music, so it is fetched from resMusicMap rather than resSoundMap.
        resMusicKey = new String[]{"background5"};
    }

    @Override
    public void show() {
        super.show();
        resMusicMap.get("background5").play();
        // Looping is turned on right after play, so the track repeats once it ends.
        resMusicMap.get("background5").setLooping(true);
    }

    @Override
    public void screenInit() {
        super.screenInit();

        SimpleActor fon = new SimpleActor(book.bookResource, key, "fon5", 0, 0);

        stage.addActor(fon);

        SimpleActor spoon1 = new SimpleActor(book.bookResource, key, "spoon1", 10, 541);
        // spoon1 and spoon2 share this origin, so their tap wobbles turn them about the same
        // relative point.
        spoon1.setOriginPath(.5f, 1f);

        stage.addActor(spoon1);

        SimpleActor spoon2 = new SimpleActor(book.bookResource, key, "spoon2", 80, 530);
        spoon2.setOriginPath(.5f, 1f);

        stage.addActor(spoon2);

        SimpleActor soup = new SimpleActor(book.bookResource, key, "soup", 1120, 320);

        stage.addActor(soup);

        // Grouping dirt and eyes gives one 80 by 200 hit area at (146, 542), and the group's
        // listener can animate either child.
        Group gSpoon3 = new Group();

        SimpleActor spoon3dirt = new SimpleActor(book.bookResource, key, "spoon3dirt", 0, 0);
        SimpleActor spoon3eyes = new SimpleActor(book.bookResource, key, "spoon3eyes", 20, 40);

        gSpoon3.addActor(spoon3dirt);
        gSpoon3.addActor(spoon3eyes);

        gSpoon3.setBounds(146, 542, 80, 200);

        // The listener matches this name with contains("spoon3").
        gSpoon3.setName("spoon3");


        stage.addActor(gSpoon3);


        Group gPan = new Group();

        SimpleActor pan = new SimpleActor(book.bookResource, key, "paneyes", 25, 44);
        SimpleActor brovi = new SimpleActor(book.bookResource, key, "brovi", 20, 55);
        SimpleActor pandirt = new SimpleActor(book.bookResource, key, "pandirt", -10, 100);

        gPan.setBounds(100, 300, 150, 150);

        gPan.setName("pan");

        gPan.addActor(pan);
        gPan.addActor(brovi);
        // pandirt is added after the eyes and brows, so it draws over them.
        gPan.addActor(pandirt);

        stage.addActor(gPan);

        Group gCup3 = new Group();
        gCup3.setName("cup3");

        SimpleActor cup3dirt = new SimpleActor(book.bookResource, key, "cup3dirt", 20, 40);
        SimpleActor cup3 = new SimpleActor(book.bookResource, key, "cupface", 25, 15);

        gCup3.setBounds(650, 630, 80, 80);

        // cup3 is added before cup3dirt, so the dirt draws over the face.
        gCup3.addActor(cup3);
        gCup3.addActor(cup3dirt);

        stage.addActor(gCup3);

        Group gCup1 = new Group();
        gCup1.setName("cup1");

        SimpleActor cup1 = new SimpleActor(book.bookResource, key, "cupface", 40, 23);

        // gCup1 holds only a face and no dirt, so its taps never have a cleaning step.
        gCup1.setBounds(550, 630, 80, 80);

        gCup1.addActor(cup1);

        stage.addActor(gCup1);

        Group gCup0 = new Group();
        gCup0.setName("cup0");

        // This sprite uses the cup1dirt image, but the listener matches the group's name cup0, not
        // the image key.
        SimpleActor cup0dirt = new SimpleActor(book.bookResource, key, "cup1dirt", 30, 40);
        SimpleActor cup0 = new SimpleActor(book.bookResource, key, "cupface", 42, 22);

        gCup0.setBounds(450, 630, 80, 80);

        gCup0.addActor(cup0);
        gCup0.addActor(cup0dirt);

        stage.addActor(gCup0);


        // These three standalone cups each get a centre origin and are stretched vertically by the
        // listener.
        SimpleActor cupslov0 = new SimpleActor(book.bookResource, key, "cuplov", 655, 322);
        cupslov0.setOriginPath(.5f, .5f);
        stage.addActor(cupslov0);

        SimpleActor cupslov1 = new SimpleActor(book.bookResource, key, "cuplov1", 560, 335);
        stage.addActor(cupslov1);
        cupslov1.setOriginPath(.5f, .5f);

        SimpleActor cupslov2 = new SimpleActor(book.bookResource, key, "cuplov2", 600, 340);
        stage.addActor(cupslov2);
        cupslov2.setOriginPath(.5f, .5f);


        // The water starts hidden at 1% scale; a kettle tap later shows it and grows it to full
        // size.
        SimpleActor wather = new SimpleActor(book.bookResource, key, "wather", 819, 206);
        wather.setOriginPath(.1f, .9f);
        wather.setScale(.01f, .01f);
        wather.setVisible(false);

        // The splash starts hidden at 10% scale and is grown and shrunk again on each kettle tap.
        SimpleActor wather_s = new SimpleActor(book.bookResource, key, "wather_s", 854, 255);
        wather_s.setOriginPath(.5f, 1f);
        wather_s.setScale(.1f, .1f);
        wather_s.setVisible(false);

        stage.addActor(wather);
        stage.addActor(wather_s);


        // KettleShower receives three of the page's sounds directly; the listener later drives it
        // through start() and startwash().
        KettleShower gKettle = new KettleShower(book.bookResource, key, resSoundMap.get("teapotJumpsIntoWasher"), resSoundMap.get("waterBackground"), resSoundMap.get("teapotWashes"));

        stage.addActor(gKettle);


        SimpleActor pena1 = new SimpleActor(book.bookResource, key, "pena1", 785, 192);
        SimpleActor pena2 = new SimpleActor(book.bookResource, key, "pena2", 936, 196);
        SimpleActor pena3 = new SimpleActor(book.bookResource, key, "pena3", 985, 285);

        stage.addActor(pena1);
        stage.addActor(pena2);
        stage.addActor(pena3);

        // The foam sprites ignore touches so they don't take taps meant for the kettle; timed
        // actions show them later.
        pena1.setTouchable(Touchable.disabled);
        pena2.setTouchable(Touchable.disabled);
        pena3.setTouchable(Touchable.disabled);

        pena1.setVisible(false);
        pena2.setVisible(false);
        pena3.setVisible(false);


        SimpleActor mask = new SimpleActor(book.bookResource, key, "mask", 787, 184);
        stage.addActor(mask);
        // The mask is added after the kettle and water, so it draws above them; disabling its
        // touch lets taps still reach the kettle.
        mask.setTouchable(Touchable.disabled);

        ClickListener click = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true is what makes scene2d deliver the matching touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                Actor listenerActor = event.getListenerActor();
                String name = listenerActor.getName();

                // Logs each tapped actor's name under the info tag.
                Gdx.app.log("info", "scene 5 " + name);

                // This is the single cooldown gate: while the tapped actor has any action, such as
                // a wobble or a delay, the whole tap is ignored.
                if (listenerActor.getActions().size <= 0) {

                    // fadeOut ends with alpha exactly 0, so this equality marks dirt that is
                    // already gone; until then, the else branch cleans it.
                    if (name.contains("spoon3") && spoon3dirt.getColor().a == 0) {
                        resSoundMap.get("ladle3AfterDirt").play();
                        // The .4 second delay matches the eye stretch, which takes .2 seconds up
                        // to 1.5 times the height and .2 seconds back.
                        listenerActor.addAction(delay(.4f));
                        spoon3eyes.addAction(

                                sequence(
                                        scaleTo(1, 1.5f, .2f),
                                        scaleTo(1, 1f, .2f)
                                )
                        );
                    }

                    else if (name.contains("spoon3")) {

                        // The dirt drops 100 units while fading over .5 seconds. The .5 second
                        // delay on the group blocks taps until the fade ends and the alpha check
                        // can pass.
                        spoon3dirt.addAction(
                                parallel(
                                        moveBy(0, -100, .5f),
                                        fadeOut(.5f)
                                )
                        );
                        listenerActor.addAction(
                                delay(.5f)
                        );
                        resSoundMap.get("ladle3DirtOff").play();
                    }

                    if (name.contains("spoon1")) {

                        resSoundMap.get("ladle1").play();

                        // Swings +9, -16, +10 and -3 degrees, which sum to zero, so the spoon ends
                        // at its starting angle after .9 seconds. The wobble is also the spoon's
                        // cooldown.
                        listenerActor.addAction(
                                sequence(
                                        rotateBy(9, .3f),
                                        rotateBy(-16, .3f),
                                        rotateBy(10, .2f),
                                        rotateBy(-3, .1f)
                                )
                        );
                    }

                    if (name.contains("spoon2")) {

                        resSoundMap.get("ladle2").play();
                        // Same zero-sum wobble as spoon1, lasting .9 seconds.
                        listenerActor.addAction(
                                sequence(
                                        rotateBy(9, .3f),
                                        rotateBy(-16, .3f),
                                        rotateBy(10, .2f),
                                        rotateBy(-3, .1f)
                                )
                        );
                    }

                    if (name.contains("pan")) {
                        // The two moves run in parallel and add up to an offset of (-50, +20) over
                        // .5 seconds while the dirt fades.
                        if (pandirt.getColor().a != 0 && pandirt.getActions().size <= 0) {
                            resSoundMap.get("panDirtOff").play();
                            pandirt.addAction(
                                    parallel(
                                            moveBy(0, -100, .5f),
                                            moveBy(-50, 120, .5f),
                                            fadeOut(.5f)
                                    )
                            );
                        } else if (pandirt.getActions().size <= 0) {
                            resSoundMap.get("panAfterDirt").play();
                        }

                        // The half-second cooldown on the group matches the length of the dirt
                        // animation.
                        listenerActor.addAction(delay(.5f));

                        // The brows nudge by (-1, +2) and come back, ending where they started.
                        brovi.addAction(
                                sequence(
                                        moveBy(-1, 2, .1f),
                                        moveBy(1, -2, .2f)
                                )
                        );

                        // The eyes squash to a fifth of their height in .2 seconds and recover in
                        // .1 seconds.
                        pan.addAction(
                                sequence(
                                        scaleTo(1, .2f, .2f),
                                        scaleTo(1, 1, .1f)
                                )
                        );
                    }

                    if (name.contains("kettle")) {

                        // STOP means the shower is idle. start() begins it, and the water and foam
                        // are timed from this tap.
                        if (((KettleShower) listenerActor).getType() == KettleShower.AnimType.STOP) {
                            gKettle.start();

                            // Splash timeline: shown at 3 s, full size by 3.3 s, held for 3 s,
                            // then shrunk to (.11, .1) and hidden by 6.6 s.
                            wather_s.addAction(
                                    sequence(
                                            delay(3),
                                            Actions.show(),
                                            scaleTo(1, 1, .3f),
                                            delay(3),
                                            scaleTo(.11f, .1f, .3f),
                                            Actions.hide()
                                    )
                            );

                            // The water pool appears at 3.1 s and stays at full size; nothing here
                            // hides it again.
                            wather.addAction(
                                    sequence(
                                            delay(3.1f),
                                            Actions.show(),
                                            scaleTo(1, 1, .3f)
                                    )
                            );

                            // The foam pieces appear one after another at 3.4, 3.7 and 3.8
                            // seconds.
                            pena1.addAction(
                                    sequence(
                                            delay(3.4f),
                                            Actions.show()
                                    )
                            );

                            pena2.addAction(
                                    sequence(
                                            delay(3.7f),
                                            Actions.show()
                                    )
                            );

                            pena3.addAction(
                                    sequence(
                                            delay(3.8f),
                                            Actions.show()
                                    )
                            );
                        } else if (wather_s.getActions().size <= 0) {
                            // Once getType no longer reports STOP, a tap washes instead. The
                            // kettle gets no delay, so the splash's own pending actions serve as
                            // the cooldown. While the 6.6 s start timeline or a 3.6 s wash splash
                            // is still running, taps do nothing.
                            gKettle.startwash();
                            wather_s.addAction(
                                    sequence(
                                            Actions.show(),
                                            scaleTo(1, 1, .3f),
                                            delay(3),
                                            scaleTo(.11f, .1f, .3f),
                                            Actions.hide()
                                    )
                            );
                            // waterBackground plays on each wash; the same Sound object was also
                            // handed to the KettleShower.
                            resSoundMap.get("waterBackground").play();
                        }
                    }

                    if (name.contains("cup3")) {

                        // First tap: the dirt drops 150 units, fades and spins 350 degrees over .9
                        // seconds, under a 1 second cooldown.
                        if (cup3dirt.getColor().a != 0) {
                            listenerActor.addAction(
                                    delay(1)
                            );
                            resSoundMap.get("cup3DirtOff").play();
                            cup3dirt.addAction(
                                    parallel(
                                            moveBy(0, -150, .9f),
                                            fadeOut(.9f),
                                            rotateBy(350, .9f)
                                    )
                            );
                        } else {
                            // A .8 second cooldown; the face's Y scale is then raised by .2 and
                            // lowered by .2, so it ends unchanged.
                            listenerActor.addAction(
                                    delay(.8f)
                            );
                            resSoundMap.get("cup3AfterDirt").play();

                            cup3.addAction(
                                    sequence(
                                            scaleBy(0, .2f),
                                            scaleBy(0, -.2f)
                                    )
                            );
                        }
                    }

                    if (name.contains("cuplov")) {

                        if (listenerActor.getActions().size <= 0) {
                            // The three standalone cups share this branch and this sound.
                            resSoundMap.get("cup2Lower").play();
                            listenerActor.addAction(
                                    sequence(
                                            scaleBy(0, .2f),
                                            scaleBy(0, -.2f)
                                    )
                            );

                        }
                    }

                    if (name.contains("cup0")) {

                        // The half-second cooldown is set before the branch, so it covers both the
                        // cleaning tap and the after-dirt tap.
                        listenerActor.addAction(
                                delay(.5f)
                        );

                        if (cup0dirt.getColor().a != 0) {
                            resSoundMap.get("cup1DirtOff").play();
                            cup0dirt.addAction(
                                    parallel(
                                            moveBy(0, -120, .5f),
                                            fadeOut(.5f)
                                    )
                            );
                        } else {
                            resSoundMap.get("cup1AfterDirt").play();
                            // The scale rises by (.1, .2) and falls by the same amounts, so it
                            // ends where it began.
                            cup0.addAction(
                                    sequence(
                                            scaleBy(.1f, .2f),
                                            scaleBy(-.1f, -.2f)
                                    )
                            );
                        }
                    }

                    if (name.contains("cup1")) {
                        // The action goes on the child, not on gCup1, so the cooldown gate never
                        // blocks this cup and every tap replays the sound.
                        cup1.addAction(
                                sequence(
                                        scaleBy(0, .2f),
                                        scaleBy(0, -.2f)
                                )
                        );
                        resSoundMap.get("cup2").play();
                    }

                }
            }
        };

        // One listener is registered on eleven actors, and the names set on the groups pick the
        // branch.
        gSpoon3.addListener(click);
        spoon1.addListener(click);
        spoon2.addListener(click);
        gPan.addListener(click);
        gKettle.addListener(click);
        gCup3.addListener(click);
        gCup1.addListener(click);
        cupslov0.addListener(click);
        gCup0.addListener(click);
        cupslov1.addListener(click);
        cupslov2.addListener(click);
    }
}
