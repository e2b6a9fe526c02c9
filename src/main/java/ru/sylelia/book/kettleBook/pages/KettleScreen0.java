package ru.sylelia.book.kettleBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.kettleBook.KettleScreen;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

/**
 * Самый простой вариант. Два Актора.
 * 1. Слой с фоном - без действий
 * 2. Чайник из андроида. Сделанный из нескольких Актеров.
 * Придаем Актеру чайника ClickListener
 */
public class KettleScreen0 extends KettleScreen {

    public KettleScreen0(int numPage) {
        super(numPage);
        // The key "teapot-hi" must match the lookup in touchUp; resSoundMap.get there uses the
        // same string.
        resSoundKey = new String[]{"teapot-hi"};
    }

    SimpleActor hand, mouth, eyes;

    /**
     * инициализация Актеров
     */
    @Override
    public void screenInit() {
        super.screenInit();
        TextureRegion fonImg = book.bookResource.returnImg(key, "bg0");
        SimpleActor fon = new SimpleActor(fonImg, PositionHelper.toStageCenterXY(stage, fonImg).x, PositionHelper.toStageCenterXY(stage, fonImg).y);
        // Bounds 882,253 with size 265x333 set where the kettle sits and the hit area for clicks;
        // child offsets inside kettle() are relative to this corner.
        Group kettle = kettle(882, 253, 265, 333);
        stage.addActor(fon);
        stage.addActor(kettle);

        onClickListener clickListener = new onClickListener();
        // The listener sits on the group, so a tap on any part (hand, body, mouth, eyes) fires it
        // and getListenerActor returns the group named "kettle".
        kettle.addListener(clickListener);//накладываем листенер на чайник

    }


    /**
     * Создаем Actor-чайник.
     * Actor-чайник: анимация носика, прорисовка рук, прорисовка и движение глаз
     * @param x позиция x чайника
     * @param y позиция y чайника
     * @param width ширина чайника
     * @param height высота чайника
     * @return -- Actor-чайник
     */
    private Group kettle(float x, float y, float width, float height){
        SimpleActor kettle = new AnimationActor(book.bookResource, key, "kettle",0 ,0);
        // Hand is added before the body, so the body is drawn over it.
        hand = new SimpleActor(book.bookResource, key, "hand", 190,107);//рука хранится в поле, так как она двигается в onClickListener
        mouth = new SimpleActor(book.bookResource, key, "mouth",98,98);//рот хранится в поле, так как он двигается в onClickListener
        eyes = new SimpleActor(book.bookResource, key, "eyes",94,126);//глаза хранятся в поле, так как они двигаются в onClickListener

        Group group = new Group();//создаем общую группу: рука, чайник, рот и глаза
        group.addActor(hand);
        group.addActor(kettle);
        group.addActor(mouth);
        group.addActor(eyes);
        group.setName("kettle");
        group.setBounds(x, y, width, height);
        // Eyes scale about their centre, so the blink squeezes toward the middle instead of the
        // bottom edge.
        eyes.setOrigin(eyes.getWidth()*0.5f, eyes.getHeight()*0.5f);
        // Pivot at 90% of the height keeps the top of the mouth in place while it stretches by 1.1
        // x 0.9.
        mouth.setOrigin(mouth.getWidth()*0.5f, mouth.getHeight()*0.9f);
        //группа готова
        return group;
    }



    /**
     * Класс-инициализатор ClickLstener.
     * Просто сгруппирован с другими классами которые используются лишь на этой странице
     */
    class onClickListener extends ClickListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // Returning true claims the touch; without it scene2d does not deliver touchUp to this
            // listener.
            return true;
        }


        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor actor = event.getListenerActor();
            String name =  actor.getName();
            Gdx.app.log("BookPages", "Click on " + name);


            // This is a reference comparison; it holds only because the name compared is the same
            // literal set by setName("kettle").
            if (name == "kettle"){
                Gdx.app.log("BookPages", " size action " + actor.getActions().size);
                // The hand's queue stands for the whole animation: its 1.8 s sequence
                // (0.5+0.4+0.5+0.4) outlasts the eyes (0.4 s) and mouth (0.3 s), so taps during it
                // are ignored and the sound does not overlap.
                if (hand.getActions().size <= 0) { //если рука не двигается, то двигаем руку, глаза и рот
                    hand.addAction(Actions.sequence(
                            Actions.rotateBy(15, 0.5f),
                            Actions.rotateBy(-15, 0.4f),
                            Actions.rotateBy(15, 0.5f),
                            Actions.rotateBy(-15, 0.4f)));

                    eyes.addAction(Actions.sequence(
                         Actions.scaleTo(1, 0.2f, 0.2f),
                         Actions.scaleTo(1, 1f, 0.2f)));

                    mouth.addAction(Actions.sequence(
                            Actions.scaleTo(1.1f, 0.9f, 0.2f),
                            Actions.scaleTo(1, 1f, 0.1f)));
                    //начинаем произносить звук
                    resSoundMap.get("teapot-hi").play();

                }

            }
        }
    }
}
