/*
 * Builds one kettle-book page. It adds a background, tappable animated objects that each have
 * their own sound, a kid figure that plays the kid music track when released, a group of four
 * ladle animations and five bubbles, all placed on the stage in draw order. The constructor names
 * the sound and music keys that show() and screenInit() later look up in resSoundMap and
 * resMusicMap. show() starts the looping background7 track.
 */
package ru.sylelia.book.kettleBook.pages;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.kettleBook.KettleScreen;
import ru.sylelia.book.kettleBook.objects.BubbleActor;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class KettleScreen7 extends KettleScreen {

    public KettleScreen7(int index) {
        super(index);
        // These keys match the lookups below: pan, ladles, teapot and cups for the objects, and
        // bubble for each of the five bubbles.
        resSoundKey = new String[]{"pan", "ladles", "teapot", "cups", "bubble"};
        resMusicKey = new String[]{"background7", "kid"};
    }

    @Override
    public void show() {
        super.show();
        resMusicMap.get("background7").play();
        resMusicMap.get("background7").setLooping(true);
    }

    @Override
    public void screenInit() {
        super.screenInit();

        SimpleActor fon = new SimpleActor(book.bookResource, key, "fon7", 0, 0);
        stage.addActor(fon);

        AnimationActor pan = new AnimationActor(book.bookResource, key, "pan", 304, 624);
        pan.addSound(resSoundMap.get("pan"));
        // The actor and its group get the same position, 304, 624, and the group gets a 200 by 200
        // size.
        Group gPan = groupObject(pan, 304, 624, 200, 200);

        AnimationActor kettle = new AnimationActor(book.bookResource, key, "teapot", 484, 464);
        kettle.addSound(resSoundMap.get("teapot"));
        Group gKettle = groupObject(kettle, 484, 464, 100, 100);

        AnimationActor kid = new AnimationActor(book.bookResource, key, "kid", 271, 410);
        // Explicit bounds give the kid a 100 by 200 area, starting at 271, 410, that can receive
        // touches.
        kid.setBounds(271,410, 100, 200);
        kid.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, and scene2d only delivers the matching touchUp
                // after that.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The track starts only when it is idle, so repeated taps do not restart it. It is
                // not set to loop, so each start plays it once.
                if (!resMusicMap.get("kid").isPlaying())
                    resMusicMap.get("kid").play();
            }
        });

        AnimationActor cups = new AnimationActor(book.bookResource, key, "cups", 0, 110);
        // cups sits at 0, 110 inside a group placed at 490, 230, so it is drawn at 490, 340 on the
        // stage. The clickEffect listener is on the group, not on the actor.
        Group gCups = new Group();
        gCups.addListener(clickEffect);
        gCups.setBounds(490, 230, 200, 200);
        gCups.addActor(cups);
        cups.addSound(resSoundMap.get("cups"));

        // Stage order is draw order, and touches are tested from the last child back. So the kid,
        // added after the cups, gets the first chance at an overlapping touch, and the bubbles end
        // up above everything.
        stage.addActor(gPan);
        stage.addActor(gKettle);
        stage.addActor(gCups);
        stage.addActor(kid);

        //добавляем ложки
        stage.addActor(ladle(700, 20, 600, 700, 5, resSoundMap.get("ladles")));

        stage.addActor(addBubble());
        stage.addActor(addBubble());
        stage.addActor(addBubble());
        stage.addActor(addBubble());
        stage.addActor(addBubble());
    }

    //две ложки
    private Group ladle(float x, float y, float width, float height, float duration, Sound sound) {
        // Children keep positions relative to the group, which is placed at x, y. With 700, 20,
        // ladle1 at 270, 310 lands at 970, 330 on the stage, and scum at -100, 10 lands at 600,
        // 10.
        Group group = new Group();
        //бьют ложками
        AnimationActor ladle1 = new AnimationActor(book.bookResource, key, "ladle1eye", 270, 310);
        //ладошка с ложкой
        AnimationActor ladle1hand = new AnimationActor(book.bookResource, key, "ladlehand", 100, 100);
        ladle1hand.setDuration(3.5f);
        //вторая ложка в ладошке
        AnimationActor ladle2 = new AnimationActor(book.bookResource, key, "ladle2", 80, 430);
        //пена падает в горячее мыло
        AnimationActor scum = new AnimationActor(book.bookResource, key, "scum", -100, 10);
        scum.setDuration(3.5f);

        // Only ladle1 carries the ladles sound; the other three animations in the group have none.
        ladle1.addSound(resSoundMap.get("ladles"));

        group.addActor(ladle1);
        group.addActor(ladle1hand);
        group.addActor(ladle2);
        group.addActor(scum);

        group.setBounds(x, y, width, height);
        // One clickEffect listener on the group serves all four animations.
        group.addListener(clickEffect);

        return group;
    }

    private BubbleActor addBubble() {
        // Each call builds a new bubble at 0, 0 with the shared bubble sound and starts it at
        // once, so callers only need to add it to the stage.
        BubbleActor child = new BubbleActor(book.bookResource, key, "ball", 0, 0, resSoundMap.get("bubble"));
        child.start();
        return child;
    }
}
