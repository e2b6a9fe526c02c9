/*
 * Builds the fourth kettle page. A background, an animated teapot, flies, two ladle groups, a pan
 * group and a hanging spider are stacked back to front in the order they are added. When the page
 * is shown, the looping background sound starts and the spider slides down by its own height. One
 * shared listener handles taps on the spider and on an invisible ladle tap zone, and any pending
 * action on the tapped actor acts as a cooldown.
 */
package ru.sylelia.book.kettleBook.pages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.kettleBook.KettleScreen;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class KettleScreen4 extends KettleScreen {
    SimpleActor spider;

    public KettleScreen4(int index) {
        super(index);
        // Every key this page later fetches from resSoundMap is listed here, including the looping
        // background.
        resSoundKey = new String[]{"fliessound", "ladle-sound4", "pan-sound4", "spider-sound", "teapotsound4", "ladle-1-sound4", "background4"};
    }

    @Override
    public void show() {
        super.show();
        resSoundMap.get("background4").loop();
        // The descent takes 2.5 seconds, and it is itself an action on the spider, so the
        // listener's guard ignores spider taps until it ends.
        spider.addAction(moveBy(0, -spider.getHeight(), 2.5f));
    }

    @Override
    public void screenInit() {
        super.screenInit();

        SimpleActor fon = new SimpleActor(book.bookResource, key, "fon04", 0, 0);

        Group ladle1 = new Group();

        // The spider starts at the y of v2_stage_finish; show() then lowers it by its own height.
        spider = new SimpleActor(book.bookResource, key, "spider",
                500, v2_stage_finish.y);

        // The pivot sits at the top centre, so the tap wobble swings the spider from its top edge.
        spider.setOrigin(spider.getWidth() * .5f, spider.getHeight());
        spider.addSound(resSoundMap.get("spider-sound"));

        AnimationActor teapot = new AnimationActor(book.bookResource, key, "teapot", 365, 10);
        teapot.addSound(resSoundMap.get("teapotsound4"));
        // Keeps the constructor's position but sets the size to 550 by 600.
        teapot.setBounds(365, 10, 550, 600);

        // ladle1 gets no children; its bounds alone form a 130 by 130 tap area at (300, 650).
        ladle1.setBounds(300, 650, 130, 130);

        ladle1.setName("ladle1");

        AnimationActor flies = new AnimationActor(book.bookResource, key, "flies", 30, 290);
        flies.addSound(resSoundMap.get("fliessound"));

        AnimationActor ladle = new AnimationActor(book.bookResource, key, "ladle", 1000, 750);
        ladle.addSound(resSoundMap.get("ladle-sound4"));

        Group gLadle = groupObject(ladle, 1000, 740, 130, 130);

        AnimationActor pan = new AnimationActor(book.bookResource, key, "pan");
        pan.addSound(resSoundMap.get("pan-sound4"));

        Group gPan = groupObject(pan, 1080, 340, 300, 200);

        stage.addActor(fon);
        stage.addActor(teapot);
        stage.addActor(flies);
        stage.addActor(gLadle);
        stage.addActor(gPan);
        stage.addActor(spider);
        // Added last, so the empty ladle1 zone lies above everything else in its area.
        stage.addActor(ladle1);

        ClickListener click = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, which scene2d requires before it delivers
                // touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getListenerActor();
                String name = actor.getName();

                // a running action on the actor blocks repeated taps
                if (name.contains("spider") && actor.getActions().size <= 0) {
                    // Swings +12, -18 and +10 degrees (net +4), then rotateTo(0) returns the
                    // spider to rest. The wobble lasts 1.2 seconds, and taps during it are
                    // ignored.
                    actor.addAction(
                            sequence(
                                    rotateBy(12, .2f),
                                    rotateBy(-18, .3f),
                                    rotateBy(10, .3f),
                                    rotateTo(0, .4f)
                            )
                    );
                    ((SimpleActor) actor).playSound();
                }

                if (name.contains("ladle1") && actor.getActions().size <= 0) {
                    resSoundMap.get("ladle-1-sound4").play();
                    // The delay shows nothing; it keeps an action on ladle1 for 1.8 seconds so the
                    // sound can't be retriggered sooner.
                    actor.addAction(
                            delay(1.8f)
                    );
                }
            }
        };

        spider.addListener(click);
        ladle1.addListener(click);
    }
}
