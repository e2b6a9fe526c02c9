/*
 * Builds the jump page: one tappable group holds a layered background, an asteroid and a jumping
 * flea, and a mask image is drawn over the whole group. scene subtracts the group origin from each
 * child position, so the literal numbers are stage coordinates. The flea actor gets all four page
 * sounds, including the background one. clickEffect reacts to taps in the group's 200 by 700 area.
 */
package ru.sylelia.book.blohaBook.pages;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import ru.sylelia.book.blohaBook.BlohaScreen;
import ru.sylelia.book.blohaBook.objectsFlea.AsteroidActor;
import ru.sylelia.book.blohaBook.objectsFlea.FleaJumpActor;
import ru.sylelia.book.blohaBook.objectsFlea.Fon3Actor;
import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.objects.SimpleActor;

public class BlohaScreen3 extends BlohaScreen {
    private Sound backSound;
    public BlohaScreen3(int index) {
        super(index);
        resSoundKey =  new String[]{"jump3start", "jump3down", "astjump","fon3"};
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void screenInit() {
        super.screenInit();
        //    Маска
        SimpleActor mask = new SimpleActor(book.bookResource.returnImg(key, "mask"),
                PositionHelper.toStageCenterXY(stage,book.bookResource.returnImg(key, "mask")).x ,0);
        // Сцена с блохой
        Group grStage = scene(520, 100, 200, 700);

        grStage.addListener(clickEffect);
        // добавляем на Stage
        stage.addActor(grStage);
        // add Mask After
        stage.addActor(mask);
        // The mask is added last so it frames the scene, and it is untouchable so taps reach
        // grStage underneath.
        mask.setTouchable(Touchable.disabled);
    }

    private Group scene( float x, float y, float width, float height )  {
        Group scene = new Group();
        TextureRegion imgFon1 = book.bookResource.returnImg(key,"fon1");
        TextureRegion imgFon2 = book.bookResource.returnImg(key,"fon2");
        TextureRegion imgFon3 = book.bookResource.returnImg(key,"fon3");
        TextureRegion imgFon4 = book.bookResource.returnImg(key,"fon4");
        // Subtracting the group x keeps the background centred on the stage once the group sits at
        // x 520; its stage y ends up at 20.
        Fon3Actor fon = new Fon3Actor(PositionHelper.toStageCenterXY(stage, imgFon1).x - x , 20- y,
                imgFon1, imgFon2, imgFon3, imgFon4, book.bookResource.returnAnimation(key, "star"));

        FleaJumpActor fleaJump = new FleaJumpActor(book.bookResource.returnAnimation(key,"flea3"),510 - x, 140 - y, 90.f, 169,
                resSoundMap.get("fon3"),resSoundMap.get("jump3start"),resSoundMap.get("jump3down"),resSoundMap.get("astjump"));
        // The asteroid starts at stage y 800, which is local y 700, and -15 is passed as its last
        // argument.
        AsteroidActor asteroid = new AsteroidActor(book.bookResource.returnImg(key,"asteroid"), 540 - x, 800 - y, -15);
        // With the origin at the centre, any rotation or scaling pivots on the asteroid's middle.
        asteroid.setOrigin(asteroid.getWidth()/2, asteroid.getHeight()/2);

        // Children draw in add order: background first, then asteroid, then the flea on top.
        scene.addActor(fon);
        scene.addActor(asteroid);
        scene.addActor(fleaJump);
        scene.setTouchable(Touchable.enabled);
        scene.setBounds(x,y,width,height);
        return scene;
    }
}
