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
        // Every key read via resSoundMap.get below must appear here, or the lookup yields no
        // sound.
        resSoundKey = new String[]{"tap-1","pan-hello-1","cup1-1","cup2-1","cup3-1","ladle1-1","ladle2-1","ladle3-1","teapot-hello", "background"};
    }


    @Override
    public void show() {
        super.show();
        // The "background" sound loops from each show.
        resSoundMap.get("background").loop();
    }

    @Override
    public void screenInit() {
        super.screenInit();
        SimpleActor fon = new SimpleActor(book.bookResource, key, "fon01", 0, 0);

        AnimationActor actor1 = new AnimationActor(book.bookResource, key, "Kasryulya", 43, 280);
        actor1.addSound(resSoundMap.get("pan-hello-1"));

        AnimationActor actor2 = new AnimationActor(book.bookResource, key, "tap");
        actor2.addSound(resSoundMap.get("tap-1"));
        Group gr = new Group();
        // The tap sits in its own group so the click area is 160x130 at 1106,232, independent of
        // the animation frame size.
        gr.setBounds(1106, 232, 160, 130);
        gr.addActor(actor2);
        gr.addListener(clickEffect);

        SimpleActor actor3 = new SimpleActor(book.bookResource, key, "ladle1", 288, 500);
        actor3.addSound(resSoundMap.get("ladle1-1"));

        SimpleActor actor4 = new SimpleActor(book.bookResource, key, "ladle2", 357,  490);
        actor4.addSound(resSoundMap.get("ladle2-1"));

        SimpleActor actor5 = new SimpleActor(book.bookResource, key, "ladle3", 430, 515);
        actor5.addSound(resSoundMap.get("ladle3-1"));

        SimpleActor actor6 = new SimpleActor(book.bookResource, key, "cup1", 711, 597);
        actor6.addSound(resSoundMap.get("cup1-1"));

        SimpleActor actor7 = new SimpleActor(book.bookResource, key, "cup2", 812, 599 );
        actor7.addSound(resSoundMap.get("cup2-1"));

        SimpleActor actor8 = new SimpleActor(book.bookResource, key, "cup3", 892, 590);
        actor8.addSound(resSoundMap.get("cup3-1"));

        // A duration of 1f is passed to both the hand and face animations so they stay in step.
        Group gr1 = kettle(560, 236, 280, 350, 1f);
        gr1.addListener(clickEffect);

        // Add order is draw order: the background first, the kettle group last, on top of the
        // utensils.
        stage.addActor(fon);
        stage.addActor(actor1);
        stage.addActor(gr);
        stage.addActor(actor3);
        stage.addActor(actor4);
        stage.addActor(actor5);
        stage.addActor(actor6);
        stage.addActor(actor7);
        stage.addActor(actor8);
        stage.addActor(gr1);

        ClickListener click = new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Returning true claims the touch so touchUp is delivered.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getListenerActor();
                String name =  actor.getName();
                // Matching by name substring lets one listener serve all three cups; a cup with
                // actions still running is skipped, so repeated taps neither stack rotations nor
                // replay the sound.
                if (name.contains("cup") && actor.getActions().size <= 0){
                    // Pivot at the top centre makes the cup swing as if hanging.
                    actor.setOrigin(actor.getWidth() / 2, actor.getHeight());

                    actor.addAction( new SequenceAction(
                            Actions.rotateBy(8,0.2f),
                            Actions.rotateBy(-20,0.3f),
                            Actions.rotateTo(0, 0.1f)));

                    ((SimpleActor)actor).playSound();
                }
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

        // Only ladles and cups get this listener, so the SimpleActor cast in touchUp always holds.
        actor3.addListener(click);
        actor4.addListener(click);
        actor5.addListener(click);
        actor6.addListener(click);
        actor7.addListener(click);
        actor8.addListener(click);

    }

    private Group kettle(float x, float y, float width, float height, float duration ){
        AnimationActor a1 = new AnimationActor(book.bookResource, key, "teapot-hand",207 ,90);
        a1.setDuration(duration);
        a1.addSound(resSoundMap.get("teapot-hello"));

        AnimationActor a2 = new AnimationActor(book.bookResource, key, "teapot-face",95 ,90);
        a2.setDuration(duration);

        Group grKettle = new Group();//создаем общую группу для руки и лица чайника
        grKettle.addActor(a1);
        grKettle.addActor(a2);
        grKettle.setBounds(x, y, width, height);

        return grKettle;
    }


    @Override
    public void render(float delta) {
        super.render(delta);
    }
}
