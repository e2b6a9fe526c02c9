/*
 * Shows a night scene with a background, a stars layer and a lights layer, and loops the bg12
 * sound from show. One ClickListener is shared by the stars and lights actors and fades the tapped
 * one in or out, choosing the fade from its current alpha.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.objects.SimpleActor;

public class NeighborsScreen12 extends NeighborsScreen {


    public NeighborsScreen12(final int index) {
        super(index);
        resSoundKey = new String[]{"bg12"};
    }


    @Override
    public void show() {
        super.show();
        // Started after super.show() and set to loop.
        resSoundMap.get("bg12").loop();
    }

    @Override
    public void screenInit() {
        super.screenInit();


        SimpleActor fon = new SimpleActor(book.bookResource,key,"neighbours_sc12_bg",0,0);        
        SimpleActor moon = new SimpleActor(book.bookResource,key,"neighbours_sc12_stars",15,456);        
        SimpleActor light = new SimpleActor(book.bookResource,key,"neighbours_sc12_lights",10,16);
        // Adding order is drawing order, so the stars and lights draw over the background.
        stage.addActor(fon);
        stage.addActor(moon);
        stage.addActor(light);


        ClickListener clickStage = new ClickListener() {
            // touchDown must return true for touchUp to reach this listener.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getListenerActor();
                String name = actor.getName();
                Gdx.app.log("BookPages", "Click on " + name);

                // Only actors whose name contains these words react, and only when no fade is
                // already running on them, so a tap during the 0.5 s fade is ignored.
                if ((name.contains("stars") || name.contains("lights")) && actor.getActions().size<=0) {
                    // An alpha of exactly 0 means a previous fade-out has finished; then the layer
                    // fades back in, otherwise it fades out.
                    if (actor.getColor().a == 0) {
                        actor.addAction(Actions.fadeIn(0.5F));                        
                    } else {                        
                        actor.addAction(Actions.fadeOut(0.5F));                        
                    }
                }
            }
        };

        moon.addListener(clickStage);
        light.addListener(clickStage);

    }
}
