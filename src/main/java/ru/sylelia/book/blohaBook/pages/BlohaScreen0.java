/*
 * Builds the first flea page from a centred background and one tappable flea group placed 350 px
 * left of the stage's finish x. The group layers an animated head over a static body. The head
 * plays the "flea0" sound, and the shared clickEffect listener on the group reacts to taps inside
 * its 300 by 500 bounds.
 */
package ru.sylelia.book.blohaBook.pages;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import ru.sylelia.book.blohaBook.BlohaScreen;
import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class BlohaScreen0 extends BlohaScreen {
    public BlohaScreen0(int index) {
        super(index);
        // Sound keys this page uses; flea later reads "flea0" back from resSoundMap to attach it
        // to the head.
        resSoundKey =  new String[]{"flea0"};
    }

    @Override
    public void screenInit() {
        super.screenInit();
        // Фон
        TextureRegion imgFon = book.bookResource.returnImg(key,"fon0");
        SimpleActor actorFon = new SimpleActor(imgFon, PositionHelper.toStageCenterXY(stage, imgFon).x, 0);
        stage.addActor(actorFon);
        stage.addActor(flea(v2_stage_finish.x - 350, 100, 300, 500,1f));
    }

    private Group flea( float x0, float y0, float width, float height, float duration) {
        Group grFlea = new Group();
        // The head is 290 px up inside the group, so it sits on top of the body.
        AnimationActor fleahead = new AnimationActor( book.bookResource, key,"flea0", 0, 290);
        SimpleActor fleabody = new SimpleActor(book.bookResource, key, "fleabody", 0, 0);
        fleahead.addSound(resSoundMap.get("flea0"));
        // The body is added before the head so the head draws over it.
        grFlea.addActor(fleabody);
        grFlea.addActor(fleahead);
        grFlea.setBounds(x0, y0, width, height);
        grFlea.addListener(clickEffect);
        grFlea.setTouchable(Touchable.enabled);
        return grFlea;
    }
}
