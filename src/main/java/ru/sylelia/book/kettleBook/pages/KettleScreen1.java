/*
 * Builds a kitchen page with a background, a pan, a tap, three ladles, three cups and a two-part
 * kettle, attaching to most of them a sound looked up in resSoundMap by a name listed in the
 * constructor. The tap and kettle groups use the inherited clickEffect listener, while the ladles
 * and cups share one local listener that swings the clicked actor and plays its own sound. The
 * background sound starts looping whenever the page is shown.
 */
package ru.sylelia.book.kettleBook.pages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.kettleBook.KettleScreen;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class KettleScreen1 extends KettleScreen{
    public KettleScreen1(int numPage) {
        super(numPage);
        // Every name here is looked up in resSoundMap by that exact string later in this class.
        resSoundKey = new String[]{"tap-1","pan-hello-1","cup1-1","cup2-1","cup3-1","ladle1-1","ladle2-1","ladle3-1","teapot-hello", "background"};
    }


    @Override
    public void show() {
        super.show();
        // A libGDX Sound starts a new looping instance on each loop call.
        resSoundMap.get("background").loop();
    }

    @Override
    public void screenInit() {
        super.screenInit();
        SimpleActor fon = new SimpleActor(book.bookResource, key, "fon01", 0, 0);

        AnimationActor pan = new AnimationActor(book.bookResource, key, "Kasryulya", 43, 280);
        pan.addSound(resSoundMap.get("pan-hello-1"));

        // The tap gets no coordinates of its own; its position comes from the bounds of the group
        // gTap.
        AnimationActor tap = new AnimationActor(book.bookResource, key, "tap");
        tap.addSound(resSoundMap.get("tap-1"));
        Group gTap = new Group();
        gTap.setBounds(1106, 232, 160, 130);
        gTap.addActor(tap);
        gTap.addListener(clickEffect);

        SimpleActor ladle1 = new SimpleActor(book.bookResource, key, "ladle1", 288, 500);
        ladle1.addSound(resSoundMap.get("ladle1-1"));

        SimpleActor ladle2 = new SimpleActor(book.bookResource, key, "ladle2", 357,  490);
        ladle2.addSound(resSoundMap.get("ladle2-1"));

        SimpleActor ladle3 = new SimpleActor(book.bookResource, key, "ladle3", 430, 515);
        ladle3.addSound(resSoundMap.get("ladle3-1"));

        SimpleActor cup1 = new SimpleActor(book.bookResource, key, "cup1", 711, 597);
        cup1.addSound(resSoundMap.get("cup1-1"));

        SimpleActor cup2 = new SimpleActor(book.bookResource, key, "cup2", 812, 599 );
        cup2.addSound(resSoundMap.get("cup2-1"));

        SimpleActor cup3 = new SimpleActor(book.bookResource, key, "cup3", 892, 590);
        cup3.addSound(resSoundMap.get("cup3-1"));

        // A duration of 1f is given to both kettle animations so hand and face run at the same
        // pace.
        Group gKettle = kettle(560, 236, 280, 350, 1f);
        gKettle.addListener(clickEffect);

        // Actors are added in drawing order, so the background is drawn first and the kettle last,
        // on top of the rest.
        stage.addActor(fon);
        stage.addActor(pan);
        stage.addActor(gTap);
        stage.addActor(ladle1);
        stage.addActor(ladle2);
        stage.addActor(ladle3);
        stage.addActor(cup1);
        stage.addActor(cup2);
        stage.addActor(cup3);
        stage.addActor(gKettle);

        // This listener is attached only to the SimpleActor ladles and cups, which makes the cast
        // to SimpleActor below hold.
        ClickListener click = new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getListenerActor();
                String name =  actor.getName();
                // A cup that still has actions running is skipped, so tapping during a swing
                // neither restarts it nor replays its sound.
                if (name.contains("cup") && actor.getActions().size <= 0){
                    // The origin is the top middle, so the cup swings as if it hangs from its top
                    // edge.
                    actor.setOrigin(actor.getWidth() / 2, actor.getHeight());

                    // The relative turns add up to 8 - 20 = -12 degrees, so rotateTo(0) brings the
                    // cup back upright.
                    actor.addAction( new SequenceAction(
                            Actions.rotateBy(8,0.2f),
                            Actions.rotateBy(-20,0.3f),
                            Actions.rotateTo(0, 0.1f)));

                    ((SimpleActor)actor).playSound();
                }
                // The ladle turns add up to 5 - 8 + 3 = 0 degrees; rotateTo(0) still sets the
                // final angle to zero.
                if (name.contains("ladle") && actor.getActions().size <= 0){
                    actor.setOrigin(actor.getWidth() / 2, actor.getHeight());


                    actor.addAction( new SequenceAction(
                            Actions.rotateBy(5,0.2f),
                            Actions.rotateBy(-8,0.3f),
                            Actions.rotateBy(3,0.4f),
                            Actions.rotateTo(0, 0.1f)));

                    ((SimpleActor)actor).playSound();
                }

            }
        };

        ladle1.addListener(click);
        ladle2.addListener(click);
        ladle3.addListener(click);
        cup1.addListener(click);
        cup2.addListener(click);
        cup3.addListener(click);

    }

    /**
     * Child positions are relative to the group, and the group bounds set where the kettle sits;
     * only the hand carries the greeting sound.
     */
    private Group kettle(float x, float y, float width, float height, float duration ){
        AnimationActor teapotHand = new AnimationActor(book.bookResource, key, "teapot-hand",207 ,90);
        teapotHand.setDuration(duration);
        teapotHand.addSound(resSoundMap.get("teapot-hello"));

        AnimationActor teapotFace = new AnimationActor(book.bookResource, key, "teapot-face",95 ,90);
        teapotFace.setDuration(duration);

        Group grKettle = new Group();//создаем общую группу для руки и лица чайника
        grKettle.addActor(teapotHand);
        grKettle.addActor(teapotFace);
        grKettle.setBounds(x, y, width, height);

        return grKettle;
    }


    @Override
    public void render(float delta) {
        // Rendering adds nothing beyond the parent screen.
        super.render(delta);
    }
}
