/*
 * Layers three sprites whose transparency pulses forever; all the animation lives in the actions
 * the constructor adds.
 */
package ru.sylelia.book.neighborsBook.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import ru.sylelia.book.helpers.ResourceManager;
import ru.sylelia.book.objects.SimpleActor;

public class SeaGroup extends Group {


    public SeaGroup(ResourceManager manager, String atlas){

        SimpleActor sea1 =  new SimpleActor(manager, atlas, "sea1", 0, -10);
        SimpleActor sea2 =  new SimpleActor(manager, atlas, "sea2", 0, 0);
        // sea3 reuses the sea2 region two pixels lower, so the two copies move in and out of step
        // as their alphas change.
        SimpleActor sea3 =  new SimpleActor(manager, atlas, "sea2", 0, -2);

        this.setBounds(0, 0, sea1.getWidth(), sea1.getHeight());
        sea1.setAlpha(80);
        // The periods are 3 s for sea1 (between 1 and 0.4) and sea2 (between 0.8 and 1) and 5 s
        // for sea3 (between 0.3 and 1), so the combined pattern only repeats every 15 s. Each
        // alpha action eases from whatever alpha the sprite has when it starts.
        sea1.addAction(Actions.forever(
                Actions.sequence(
                        Actions.alpha(1, 1.5f),
                        Actions.sequence(
                                Actions.alpha(0.4f, 1.5f)))
        ));
        sea2.addAction(Actions.forever(
                Actions.sequence(
                        Actions.alpha(0.8f, 1.5f),
                        Actions.sequence(
                                Actions.alpha(1, 1.5f)))
        ));
        sea3.addAction(Actions.forever(
                Actions.sequence(
                        Actions.alpha(0.3f, 2.5f),
                        Actions.sequence(
                                Actions.alpha(1, 2.5f)))
        ));
        this.addActor(sea1);
        this.addActor(sea2);
        this.addActor(sea3);


    }


    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
