/*
 * Builds one kettle-book page: a centered background and a cup group that holds a marshmallow
 * animation with its own sound, a top overlay, a mouth and two eyes. The sound and music keys set
 * in the constructor are the ones later looked up in resSoundMap and resMusicMap. show() starts
 * the looping background8 track.
 */
package ru.sylelia.book.kettleBook.pages;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.kettleBook.KettleScreen;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class KettleScreen8 extends KettleScreen {

    public KettleScreen8(int index) {
        super(index);
        resSoundKey = new String[]{"cup8"};
        resMusicKey = new String[]{"background8"};

    }

    @Override
    public void show() {
        super.show();
        resMusicMap.get("background8").play();
        resMusicMap.get("background8").setLooping(true);
    }

    @Override
    public void screenInit() {
        super.screenInit();

        TextureRegion fonImg = book.bookResource.returnImg(key, "fon8");
        // toStageCenterXY is called once for x and once for y, with the same stage and image, to
        // get the position that centers the background.
        SimpleActor fon = new SimpleActor(fonImg, PositionHelper.toStageCenterXY(stage, fonImg).x, PositionHelper.toStageCenterXY(stage, fonImg).y);

        SimpleActor cupfon = new SimpleActor(book.bookResource.returnImg(key, "cup"), 0, 0);

        //пузырится зефирка в чашке
        AnimationActor marshmallow = new AnimationActor(book.bookResource.returnAnimation(key, "marshmallow"), 35, 310);
        marshmallow.addSound(resSoundMap.get("cup8"));
        //надеваем стаканчик на зефирку
        SimpleActor cup_up = new SimpleActor(book.bookResource.returnImg(key, "cup_up"), 0, 304);
        // The two scales differ slightly, 0.87 across and 0.89 down, so the overlay shrinks a
        // little more in width than in height.
        cup_up.setScaleX(0.87f);
        cup_up.setScaleY(0.89f);

        //анимация персонажа
        SimpleActor mouth = new SimpleActor(book.bookResource.returnImg(key, "mouth"), 145, 200);
        AnimationActor eyeleft = new AnimationActor(book.bookResource.returnAnimation(key, "eye"), 140, 235, 1.2f);
        // The left eye reuses the same eye animation as the right one, with a negative x scale to
        // mirror it.
        eyeleft.setScaleX(-1.2f);
        AnimationActor eyeright = new AnimationActor(book.bookResource.returnAnimation(key, "eye"), 197, 235, 1.2f);

        //чашка с зефиркой
        Group cup = new Group();
        // Children below are placed relative to 50, 257 and drawn in the order added. So cup_up
        // covers the marshmallow and the mouth, and the eyes are drawn on top.
        cup.setBounds(50, 257, 260, 300);
        cup.addActor(cupfon);
        cup.addActor(marshmallow);
        cup.addActor(mouth);
        cup.addActor(cup_up);
        cup.addActor(eyeleft);
        cup.addActor(eyeright);
        cup.addListener(clickEffect);

        stage.addActor(fon);
        stage.addActor(cup);
    }

}
