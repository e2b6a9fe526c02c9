/*
 * Builds the stage page: a background, three audience members that react to taps, and three
 * performers (fly, bug and flea). Each performer is a tappable group whose head animation carries
 * its sound. The flea group also holds a flash and a particle effect that is loaded from an
 * internal file and kept in pe. Audience taps work as on the previous page: the name picks the
 * male music or the female sound, and a pending delay action blocks repeat taps. The background
 * sound loops on show.
 */
package ru.sylelia.book.blohaBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.blohaBook.BlohaScreen;
import ru.sylelia.book.blohaBook.objectsFlea.FlashActor;
import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.ParticleEffectActor;
import ru.sylelia.book.objects.SimpleActor;

public class BlohaScreen5 extends BlohaScreen {
    public BlohaScreen5(int index) {
        super(index);
        resSoundKey =  new String[]{"fon5", "klop5", "flea5", "muha5","zritel_female5"};
        resMusicKey = new String[]{"zritel_male5"};
    }
    /**
     * Assigned inside flea while screenInit runs; it is the effect that the ParticleEffectActor in
     * the flea group draws.
     */
    ParticleEffect pe;
    @Override
    public void screenInit() {
        super.screenInit();
        TextureRegion imgFon = book.bookResource.returnImg(key,"fon5");
        SimpleActor actorFon = new SimpleActor(imgFon, PositionHelper.toStageCenterXY(stage, imgFon).x,0);


        Animation zzhuk = book.bookResource.returnAnimation("audience", "zzhuk");
        Animation znasecom = book.bookResource.returnAnimation("audience", "znasec");
        Animation zflea = book.bookResource.returnAnimation("audience", "zflea");

        AnimationActor zhuk1 = new AnimationActor(zzhuk,920,360,1f);
        AnimationActor znasecom1 = new AnimationActor(znasecom,860,469,0.5f);
        AnimationActor zflea1 = new AnimationActor(zflea,480,490,0.8f);

        Sound zritel_female = resSoundMap.get("zritel_female5");
        Music zritel_male = resMusicMap.get("zritel_male5");

        // Each performer group gets clickEffect; its bounds, here 130 by 420 at (525, 210), set
        // where a tap counts.
        Group grFlea = flea(525, 210, 130,420, 2.296f,resSoundMap.get("flea5"));
        grFlea.addListener(clickEffect);
        Group grKlop = klop(724,110,200,370,resSoundMap.get("klop5"));
        grKlop.addListener(clickEffect);

        Group grMuha = muha(340,150,150,400,resSoundMap.get("muha5"));
        grMuha.addListener(clickEffect);

        // Add order is draw order: the fly is behind the audience flea, and the bug and the flea
        // draw over everything added before them.
        stage.addActor(actorFon);
        stage.addActor(zhuk1);
        stage.addActor(znasecom1);
        stage.addActor(grMuha);
        stage.addActor(zflea1);
        stage.addActor(grKlop);
        stage.addActor(grFlea);

        ClickListener click = new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Claiming the touch here is what lets touchUp run.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getListenerActor();
                String name = actor.getName();
                // The same cooldown as before: while the 0.6 s delay is pending the actor has an
                // action, so repeat taps do nothing.
                if ((name == "zzhuk"||name == "znasec")&& actor.getActions().size <= 0) {
                    actor.addAction(Actions.delay(0.6f));
                    zritel_male.play();

                }
                // The flea spectator uses a longer 0.8 s cooldown and the female sound.
                if (name == "zflea" && actor.getActions().size <= 0) {
                    actor.addAction(Actions.delay(0.8f));
                    zritel_female.play();
                }
            }
        };

        // The names are set after the listener is created but before any tap can reach it, and
        // they must match the strings the listener tests.
        zhuk1.setName("zzhuk");
        znasecom1.setName("znasec");
        zflea1.setName("zflea");
        zhuk1.addListener(click);
        znasecom1.addListener(click);
        zflea1.addListener(click);
    }

    @Override
    public void show() {
        super.show();
        // Each call to show starts a new looping instance of the background sound.
        resSoundMap.get("fon5").loop();
    }

    private Group flea(float x0, float y0, float width, float height, float duration, Sound resSound) {
        Group grFlea = new Group();
        AnimationActor fleabody = new AnimationActor(getSceneAnimation("fleabody"), 0, 0);
        // The head sits 55 px left of and 145 px above the body's origin inside the group.
        AnimationActor fleahead = new AnimationActor(getSceneAnimation("fleahead"), -55, 145);
        // Unlike the head, body and particle actor below, the flash is left touchable.
        FlashActor flash = new FlashActor(getSceneImg("flash"), -230, 10);

        // special effect
        pe = new ParticleEffect();
        // The second argument is the directory in which the images named by the .p file are looked
        // up.
        pe.load(Gdx.files.internal("effect/particle_my1.p"), Gdx.files.internal("effect/"));
        // Only the first emitter is moved, to the centre of the window in pixels.
        pe.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2 , Gdx.graphics.getHeight() / 2);
        // The effect sits at the group's horizontal middle, 10 px above its top. With width 130
        // and height 420 that is local (65, 430), or stage (590, 640).
        ParticleEffectActor parEff = new ParticleEffectActor(pe, width/2, 10 + height , 4.1f );
        fleahead.addSound(resSound);
        grFlea.addActor(fleabody);
        grFlea.addActor(fleahead);
        grFlea.addActor(flash);
        grFlea.addActor(parEff);

        // With these children untouchable, taps on them fall to the group's own bounds and reach
        // clickEffect.
        fleahead.setTouchable(Touchable.disabled);
        parEff.setTouchable(Touchable.disabled);
        fleabody.setTouchable(Touchable.disabled);

        grFlea.setTouchable( Touchable.enabled);
        grFlea.setBounds(x0, y0, width, height);
        return grFlea;
    }

    private Group klop( float x0, float y0, float width, float height, Sound resSound) {
        // The head is the only child, so the group's 200 by 370 bounds are the whole tappable
        // area.
        AnimationActor klophead = new AnimationActor(getSceneAnimation("klophead"), -30, 180);
        klophead.addSound(resSound);
        Group grKlop = new Group();
        grKlop.addActor(klophead);
        grKlop.setBounds(x0, y0, width, height);
        return grKlop;
    }

    private Group muha(float x0, float y0, float width, float height, Sound resSound) {
        SimpleActor muhaBody = new SimpleActor(getSceneImg("muhabody"), 10, 0);
        AnimationActor muhaKrilia = new AnimationActor(getSceneAnimation("muhakrilia"), -65, 110);
        AnimationActor muhahead = new AnimationActor(getSceneAnimation("muhahead"), 0, 150);
        muhahead.addSound(resSound);
        muhaKrilia.setTouchable(Touchable.disabled);
        Group grMuha = new Group();
        // The wings are added first so the body and head draw over them, and since they are
        // untouchable, taps on them go to the group.
        grMuha.addActor(muhaKrilia);
        grMuha.addActor(muhaBody);
        grMuha.addActor(muhahead);
        grMuha.setBounds(x0,y0,width,height);
        return grMuha;
    }
}
