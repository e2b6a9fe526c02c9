/*
 * Builds the kettle page: a background with a wind sound, animated hair, a singing flea with
 * bubbles, and a whistling kettle with steam. This page fills resSoundMap itself in loadResource,
 * which screenInit calls before any actor reads a sound from the map. Group children subtract the
 * group origin, so their literal numbers read as stage coordinates. hide stops every loaded sound
 * and music before the base class hides the page.
 */
package ru.sylelia.book.blohaBook.pages;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.sylelia.book.blohaBook.BlohaScreen;
import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class BlohaScreen1 extends BlohaScreen {
    public BlohaScreen1(int index) { super(index); }

    private  void loadResource(){
        // The local array shadows the inherited resSoundKey field, so only these four keys go into
        // resSoundMap, each cast from the store's untyped get.
        String[] resSoundKey =  new String[]{"hair","flea_song","swist","wind"};
        String[] resMusicKey = new String[]{};
        for (String keyName:
                resSoundKey) {
            resSoundMap.put(keyName, (Sound) book.bookResource.get(keyName));
        }
        for (String keyName:
                resMusicKey) {
            resMusicMap.put(keyName, (Music) book.bookResource.get(keyName));
        }
    }

    @Override
    public void screenInit() {
        super.screenInit();
        // Must run before the actors below are built, because they read their sounds from
        // resSoundMap.
        loadResource();
        // Фон
        TextureRegion imgFon = book.bookResource.returnImg(key,"fon1");
        SimpleActor actorFon  = new SimpleActor(imgFon, PositionHelper.toStageCenterXY(stage, imgFon).x, 0, resSoundMap.get("wind"));
        // Волосы
        AnimationActor actorAnim = new AnimationActor(book.bookResource.returnAnimation(key,"hair"), 675, 33);
        actorAnim.setDuration(2f);
        actorAnim.addSound(resSoundMap.get("hair"));

        // Блоха
        Group GrFlea = flea(600, 182, 180,350, 5);
        // Чайник
        Group GrKettle = kettle(475, 284, 100,120, 4);
        GrFlea.addListener(clickEffect);
        GrKettle.addListener(clickEffect);
        // Важен порядок добавления
        stage.addActor(actorFon);
        stage.addActor(actorAnim);
        stage.addActor(GrFlea);
        stage.addActor(GrKettle);
    }

    @Override
    public void show() {
        super.show();
    }

    private Group flea(float x0, float y0, float width, float height, float duration) {
        // With x0 600 and y0 182 the head lands at local (-5, 161), which is stage (595, 343).
        AnimationActor fleahead = new AnimationActor(book.bookResource.returnAnimation(key,"flea1"), 595-x0, 343-y0, duration,"flea");
        fleahead.addSound(resSoundMap.get("flea_song"));
        AnimationActor BubblesActor = new AnimationActor(book.bookResource.returnAnimation(key,"bubbl"), 550-x0, 340-y0, duration,"bubbles", true);
        Group GrFlea = new Group();
        GrFlea.addActor(fleahead);
        GrFlea.addActor(BubblesActor);
        // These bounds (180 by 350) are the area where clickEffect, added in screenInit, catches
        // taps.
        GrFlea.setBounds(x0,y0,width,height);
        return GrFlea;
    }

    private Group kettle(float x0, float y0, float width, float height, float duration) {
        Group GrKettle = new Group();
        GrKettle.setDebug(Constants.IsDebug);
        // The steam sits 120 px left of the kettle origin and carries the whistle sound; it is
        // added after the kettle so it draws over it.
        AnimationActor swistActor = new AnimationActor(book.bookResource.returnAnimation(key,"par"), -120, 65, duration,"par",true);
        swistActor.setShowOnlyAnim(true);
        AnimationActor kettle = new AnimationActor(book.bookResource.returnAnimation(key,"kettle"), 0, 0, duration,"kettle");
        swistActor.addSound(resSoundMap.get("swist"));
        GrKettle.addActor(kettle);
        GrKettle.addActor(swistActor);
        GrKettle.setBounds(x0,y0,width,height);
        return GrKettle;
    }

    @Override
    public void hide() {
        // Stops everything in both maps so no audio keeps playing after the page leaves.
        for (Sound nowSound : resSoundMap.values()) {
            nowSound.stop();
        }
        for (Music nowMusic : resMusicMap.values()) {
            nowMusic.stop();
        }
        super.hide();
    }
}
