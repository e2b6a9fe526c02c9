/*
 * Static helpers: one centres a texture region on the stage, the other puts an actor's origin at
 * its middle.
 */
package ru.sylelia.book.helpers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PositionHelper {

    public static Vector2 toStageCenterXY (Stage st, TextureRegion tx) {
        // A 1000x600 region on a 1280x720 stage gives (140, 60).
        return new Vector2(((st.getWidth() - tx.getRegionWidth())*0.5f),
                ((st.getHeight() - tx.getRegionHeight())*0.5f));
    }

    public static void setOriginXYinCenter(Actor a){
        a.setOrigin(a.getWidth()/2, a.getHeight()/2);
    }
}
