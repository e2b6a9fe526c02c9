/*
 * Builds the weightlifting page: a background, six audience members, a jumping flea and a barbell
 * drawn over it. Audience taps go through one shared listener that picks the audio from the
 * actor's name. "zmale" actors play a music track and "zflea" actors play a sound. Each tap adds a
 * short delay action that works as a cooldown. The page background sound loops each time the page
 * is shown.
 */
package ru.sylelia.book.blohaBook.pages;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.blohaBook.BlohaScreen;
import ru.sylelia.book.blohaBook.objectsFlea.FleaJump4Actor;
import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class BlohaScreen4 extends BlohaScreen {
    public BlohaScreen4(int index) {
        super(index);
        resSoundKey =  new String[]{"fon4", "jump4start" ,"jump4down", "zritel_female"};
        resMusicKey = new String[]{"zritel_male"};
    }

    @Override
    public void screenInit() {
        super.screenInit();
        TextureRegion imgFon = book.bookResource.returnImg(key,"fon4");
        SimpleActor actorFon = new SimpleActor(imgFon, PositionHelper.toStageCenterXY(stage, imgFon).x,0);

        SimpleActor shtanga = new SimpleActor(book.bookResource.returnImg(key,"stanga"),521, 333);
        // The flea gets its start and landing sounds here; the background sound "fon4" is started
        // in show instead.
        FleaJump4Actor flea_jump = new FleaJump4Actor(book.bookResource.returnAnimation(key,"flea4"),130,53,resSoundMap.get("jump4start"), resSoundMap.get("jump4down"));

        // The audience animations come from the shared "audience" resource group instead of this
        // page's key; the next page loads the same three.
        Animation zzhuk = book.bookResource.returnAnimation("audience", "zzhuk");
        Animation znasecom = book.bookResource.returnAnimation("audience", "znasec");
        Animation zflea = book.bookResource.returnAnimation("audience", "zflea");

        // The two actors in each pair share one Animation and differ only in position and last
        // argument (1 and 0.7 here).
        AnimationActor zzhuk1 = new AnimationActor(zzhuk, 860,270,1f);
        // The listener matches on this name, so the beetle-animation and znasec actors all get the
        // same "zmale" response.
        zzhuk1.setName("zmale");
        AnimationActor zzhuk2 = new AnimationActor(zzhuk, 760,270,0.7f);
        zzhuk2.setName("zmale");

        AnimationActor znasecom1 = new AnimationActor(znasecom, 330,430,0.4f);
        znasecom1.setName("zmale");
        AnimationActor znasecom2 = new AnimationActor(znasecom, 554,558,0.6f);
        znasecom2.setName("zmale");

        AnimationActor zflea1 = new AnimationActor(zflea, 247,345,0.65f);
        zflea1.setName("zflea");
        AnimationActor zflea2 = new AnimationActor(zflea, 757,421,0.7f);
        zflea2.setName("zflea");

        Sound zritel_female = resSoundMap.get("zritel_female");
        Music zritel_male = resMusicMap.get("zritel_male");

        stage.addActor(actorFon);
        stage.addActor(zzhuk1);
        stage.addActor(znasecom1);
        stage.addActor(zflea1);
        stage.addActor(zzhuk2);
        stage.addActor(znasecom2);
        stage.addActor(zflea2);
        // The flea is added after the audience and the barbell last, so the barbell draws over the
        // flea.
        stage.addActor(flea_jump);
        stage.addActor(shtanga);


        ClickListener click = new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, and only then is touchUp delivered for it.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The cast requires every actor this listener is attached to to be a SimpleActor.
                SimpleActor actor = (SimpleActor) event.getListenerActor();
                String name = actor.getName();
                // A tap counts only when the actor has no pending actions. The 0.6 s delay added
                // next keeps one action pending, so a second tap within 0.6 s is ignored. Once the
                // delay finishes, the list is empty again.
                if (name.contains("zmale") && actor.getActions().size <= 0) {
                    actor.addAction(Actions.delay(0.6f));
                    zritel_male.play();

                }
                // Same cooldown for flea spectators, but 0.8 s long and with the female sound.
                if (name.contains("zflea") && actor.getActions().size <= 0) {
                    zritel_female.play();
                    actor.addAction(Actions.delay(0.8f));
                }
            }
        };

        // All six audience actors share the one listener; the actor's name decides the reaction.
        zzhuk1.addListener(click);
        zzhuk2.addListener(click);
        znasecom1.addListener(click);
        znasecom2.addListener(click);
        zflea2.addListener(click);
        zflea1.addListener(click);
    }

    @Override
    public void show() {
        super.show();
        // loop starts a new looping instance of the sound each time show runs.
        resSoundMap.get("fon4").loop();
    }
}
