/*
 * Builds a tappable flower with a butterfly on it; a tap rocks the whole group and starts its
 * children animating, and colormask tints the butterfly red.
 */
package ru.sylelia.book.neighborsBook.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.helpers.ResourceManager;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class Camomile extends Group {


    public Camomile(ResourceManager manager, String atlas, float x, float y, boolean colormask) {

        this.setName("camomile");
        this.setBounds(x, y, 100, 200);
        // Rotation pivots around (150, 0), at the bottom of the group and to the right of its
        // 100-wide bounds.
        this.setOrigin(150, 0);

        SimpleActor camomile = new SimpleActor(manager, atlas,"camomile", 0, -20);
        AnimationActor butterfly = new AnimationActor(manager, atlas, "butterfly", 155, 345);
        butterfly.setDuration(2.5f);
        butterfly.setScale(0.7f);

        if (colormask) {
            butterfly.setColor(1, 0, 0, 1);
        }

        butterfly.setRotation(-50);
        camomile.setScale(1.2f);

        this.addActor(camomile);
        this.addActor(butterfly);

        this.addListener(new ClickListener() {
            // Returning true claims the touch, which the listener needs in order to receive the
            // touchUp that follows.
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

                // A new sway starts only while none is running, so taps never stack; the sway
                // turns -5, +8 and -4 degrees, leaving a net turn of -1 degree after each.
                if (event.getListenerActor().getActions().size <= 0) {
                    event.getListenerActor().addAction(new SequenceAction(Actions.rotateBy(-5, 0.5f), Actions.rotateBy(8, 0.8f), Actions.rotateBy(-4, 0.3f)));

                    for (Actor act : ((Group)event.getListenerActor()).getChildren()) {
                        ((SimpleActor)act).startAnimation();
                        Gdx.app.log("hit", "click group + " + event.getListenerActor().getName());
                    }
                }

            }
        });


    }

}
