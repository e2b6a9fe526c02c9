/*
 * Builds the boxing page from a background, a flea and a fly animated inside one tappable group,
 * and a separate couple actor with its own sound. A looping music track plays while the page is
 * shown. Both fighters are untouchable, so every tap inside the group's 800 by 500 area reaches
 * the group's clickEffect.
 */
package ru.sylelia.book.blohaBook.pages;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import ru.sylelia.book.blohaBook.BlohaScreen;
import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class BlohaScreen2 extends BlohaScreen {
    public BlohaScreen2(int index) {
        super(index);
        resSoundKey =  new String[]{"boks", "boks2"};
        resMusicKey = new String[]{"background2"};
    }

    @Override
    public void show() {
        super.show();
        // Calling play and then setLooping keeps the track repeating for as long as the page stays
        // shown.
        resMusicMap.get("background2").play();
        resMusicMap.get("background2").setLooping(true);
    }

    @Override
    public void screenInit() {
        super.screenInit();

        TextureRegion imgFon = book.bookResource.returnImg(key,"fon2");
        SimpleActor actorFon = new SimpleActor(imgFon, PositionHelper.toStageCenterXY(stage, imgFon).x, 0, resSoundMap.get("fon2"));

        AnimationActor flea = new AnimationActor(book.bookResource.returnAnimation(key,"flea2"), 0, 0,
                ( 3 * book.bookResource.returnAnimation(key,"flea2").getAnimationDuration()+ 0.12f), "flea");
        flea.addSound(resSoundMap.get("boks"));

        AnimationActor muha = new AnimationActor(book.bookResource.returnAnimation(key,"muha2"), 356, -5,
                (3 * book.bookResource.returnAnimation(key,"muha2").getAnimationDuration() + 0.12f), "muha" );
        // Added straight to the stage and left touchable, so its own sound handling is separate
        // from the boxing group.
        AnimationActor couple = new AnimationActor(book.bookResource.returnAnimation(key,"couple"), 500, 530, 3, "couple");
        couple.addSound(resSoundMap.get("boks2"));

        Group GrBoks = new Group();
        GrBoks.addActor(muha);
        // With the fighters untouchable, taps fall through to the group's own bounds.
        muha.setTouchable(Touchable.disabled);
        GrBoks.addActor(flea);
        flea.setTouchable(Touchable.disabled);
        GrBoks.setBounds(234, 85,800,500);
        GrBoks.addListener(clickEffect);

        stage.addActor(actorFon);
        stage.addActor(GrBoks);
        stage.addActor(couple);
    }
}
