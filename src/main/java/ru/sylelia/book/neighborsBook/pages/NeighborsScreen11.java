/*
 * Builds an interactive scene: stacked sky layers, a draggable sun, a badger that climbs a ladder
 * in stages, an owl and a badger whose heads turn when tapped, and a lamp that toggles. Every
 * actor is created in screenInit, and the listeners capture those local actors so that a tap on
 * one actor can animate others. One ClickListener is shared by four actors and picks its branch
 * from the name of the actor it is attached to. A drag listener on the sun sets the blue sky's
 * alpha. Background music is streamed once and then replaced by a looped forest sound, and hide
 * releases the stream.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.objects.SimpleActor;

public class NeighborsScreen11 extends NeighborsScreen {

    /**
     * Streamed track created in screenInit; its completion listener disposes it, and hide stops
     * and disposes it as well.
     */
    private Music backgroundMusic;

    public NeighborsScreen11(final int index) {
        super(index);
        // Short sounds fetched later through resSoundMap.get by these exact strings.
        resSoundKey = new String[]{"sc11_forestback","sc11_steps","sc11_lamp-off","sc11_lamp-on"};
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void screenInit() {
        super.screenInit();


        // Actors added to the stage later are drawn on top, so the pink sky is the bottom layer
        // and the blue sky over it is what the sun drag fades.
        SimpleActor sky_pink = new SimpleActor(book.bookResource,key,"sky_pink",0,0);
        stage.addActor(sky_pink);
        SimpleActor sky_blu = new SimpleActor(book.bookResource,key,"sky_blue",0,141);
        stage.addActor(sky_blu);



        SimpleActor sun = new SimpleActor(book.bookResource,key,"sun",100,641);
        stage.addActor(sun);
        // The legs start invisible and fade in at 2.3 s, together with badgerUp, when the climb
        // sequence ends.
        SimpleActor badgerLeg =  getNewSpriteActor("badger-legs",806.25F,437.5F);
        badgerLeg.setAlpha(0);
        addChild(badgerLeg);
        SimpleActor owlLegs =  getNewSpriteActor("owl-legs",1018.75F,475);
        addChild(owlLegs);


        // Added after the sky, sun and legs, so it draws over them.
        SimpleActor fon = new SimpleActor(book.bookResource,key,"sc1_bg",0,0);
        stage.addActor(fon);


        SimpleActor interior = new SimpleActor(book.bookResource,key, "interior", 468,165);
        stage.addActor(interior);

        // Starts at alpha 0, which the listener reads as the state to fade in from.
        SimpleActor lampoff = new SimpleActor(book.bookResource,key,"lampoff",603,726);        stage.addActor(lampoff);
        lampoff.setColor(1,1,1,0);

        SimpleActor ladder = new SimpleActor(book.bookResource, key,"ladder",625,62.5F);
        stage.addActor(ladder);

        // The middle and top climb frames start invisible and untouchable, so although they are
        // added above badgerBottom they never take taps meant for it.
        SimpleActor badgerMiddle= getNewSpriteActor("badger-middle",610,87.5F);
        badgerMiddle.setAlpha(0);
        badgerMiddle.setTouchable(Touchable.disabled);
        SimpleActor badgerTop= getNewSpriteActor("badger-top",610,281.25F);
        badgerTop.setAlpha(0);
        badgerTop.setTouchable(Touchable.disabled);
        SimpleActor badgerBottom= getNewSpriteActor("badger-bottom",610,25);
        addChild(badgerBottom);
        addChild(badgerMiddle);
        addChild(badgerTop);


        // The badger at the top of the ladder is a body plus two head views that swap by alpha;
        // the whole group stays transparent until the climb finishes.
        Group badgerUp = new Group();
        badgerUp.setName("badgerup");
        badgerUp.setBounds(762.5F,487.5F,250,150);

        SimpleActor badgerOnTop = getNewSpriteActor("badger-body",0,0);
        SimpleActor badgerHeadFront=getNewSpriteActor("badger-head-front",50,187.5F);
        SimpleActor badgerHeadSide=getNewSpriteActor("badger-head-side",50,175);
        // Only the front head starts hidden; the listener fades in whichever head is transparent
        // and fades the other out.
        badgerHeadFront.setAlpha(0);
        badgerHeadSide.setScale(0.8f);
        badgerUp.addActor(badgerHeadSide);
        badgerUp.addActor(badgerHeadFront);
        badgerUp.addActor(badgerOnTop);
        badgerUp.setColor(1,1,1,0);

        Group owl = new Group();
        owl.setName("owl");
        owl.setBounds(987.5F,581.25F,150,200);
        SimpleActor owlbody = getNewSpriteActor("owl-body",0,0);
        owl.addActor(owlbody);
        SimpleActor owlheadfront =  getNewSpriteActor("owl-head-front",16.25F,137.5F); owl.addActor(owlheadfront);
        owlheadfront.setAlpha(0);
        SimpleActor owlheadside =  getNewSpriteActor("owl-head-side",23.75F,137.5F);
        owlheadside.setScale(0.9f);
        owl.addActor(owlheadside);
        addChild(owl);

        addChild(badgerUp); // top  position for touch

        ClickListener clickStage = new ClickListener() {
            // Returning true from touchDown is what makes scene2d deliver the matching touchUp,
            // where all the work happens.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getListenerActor();
                String name = actor.getName();
                Gdx.app.log("BookPages", "Click on " + name);

                // Runs only while badgerBottom has no running actions. Timeline in seconds: bottom
                // fades out 0–0.5; middle fades in 0.3–0.8 and out 0.8–1.3; top fades in 1.3–1.8
                // and out 1.8–2.3; badgerUp and the legs fade in 2.3–2.8, so each frame hands over
                // to the next.
                if (name.contains("badger-bottom") && actor.getActions().size<=0) {
                    resSoundMap.get("sc11_steps").play();
                    badgerBottom.addAction(Actions.sequence(Actions.fadeOut(0.5F), Actions.hide()));
                    badgerMiddle.addAction(Actions.sequence(Actions.delay(0.3F), Actions.fadeIn(0.5F), Actions.fadeOut(0.5F), Actions.hide()));
                    badgerTop.addAction(Actions.sequence(Actions.delay(1.3F), Actions.fadeIn(0.5F), Actions.fadeOut(0.5F), Actions.hide()));
                    badgerUp.addAction(Actions.sequence(Actions.delay(2.3F), Actions.fadeIn(0.5F)));
                    badgerLeg.addAction(Actions.sequence(Actions.delay(2.3F), Actions.fadeIn(0.5F)));
                }

                // The guard checks the group's own actions, so taps are ignored while it is still
                // fading in between 2.3 and 2.8 s.
                if (name.contains("badgerup") && actor.getActions().size<=0) {

                    // Alpha is exactly 0 once a fadeOut has finished, so the side head's alpha
                    // decides which head fades in.
                    if (badgerHeadSide.getColor().a == 0) {
                        badgerHeadSide.addAction(Actions.fadeIn(0.5F));
                        badgerHeadFront.addAction(Actions.fadeOut(0.5F));
                    } else {
                        badgerHeadSide.addAction(Actions.fadeOut(0.5F));
                        badgerHeadFront.addAction(Actions.fadeIn(0.5F));
                    }
                }

                if (name.contains("owl") && actor.getActions().size<=0) {

                    if (owlheadside.getColor().a == 0) {
                        owlheadside.addAction(Actions.fadeIn(0.5F));
                        owlheadfront.addAction(Actions.fadeOut(0.5F));
                    } else {
                        owlheadside.addAction(Actions.fadeOut(0.5F));
                        owlheadfront.addAction(Actions.fadeIn(0.5F));
                    }
                }

                // Fading the lampoff image in plays sc11_lamp-off, and fading it out plays
                // sc11_lamp-on; the action guard blocks a second toggle during the 0.5 s fade.
                if (name.contains("lampoff") && actor.getActions().size<=0) {
                    if (actor.getColor().a == 0) {
                        actor.addAction(Actions.fadeIn(.5F));
                        resSoundMap.get("sc11_lamp-off").play();

                    } else {
                        actor.addAction(Actions.fadeOut(.5F));
                        resSoundMap.get("sc11_lamp-on").play();
                    }
                }
            }
        };


        sun.setOriginPath(0.5F,0.5F);
        // The background is untouchable, so hit tests pass through it to actors added before it,
        // such as the sun.
        fon.setTouchable(Touchable.disabled);
        owl.addListener(clickStage);
        badgerBottom.addListener(clickStage);
        badgerUp.addListener(clickStage);
        lampoff.addListener(clickStage);



        // dragging the sun vertically fades the blue sky in or out
        sun.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                Actor actor = event.getListenerActor();
                // Converts the touch from the sun's local space to its parent's (the stage root),
                // so the range check uses page coordinates.
                Vector2 xy = actor.localToParentCoordinates(new Vector2(x, y));

                // Only touches strictly between 400 and 800 move the sun, which keeps the alpha
                // below within 0..1; at 600 the sky gets (600−400)/400 = 0.5.
                if (xy.y>400 && xy.y<800) {
                    // y is local to the sun, so moving by y minus half its height centres the sun
                    // vertically on the touch.
                    actor.moveBy(0, y - actor.getHeight() / 2);
                    sky_blu.setColor(1,1,1,(xy.y-400)/400  );
                }
            }
        });


        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("book_neighbors/sound/sc11_background.ogg"));
        backgroundMusic.play();

        backgroundMusic.setVolume(1f);
        // When the track finishes, the looping forest sound takes over and the track is released.
        backgroundMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                resSoundMap.get("sc11_forestback").loop();
                backgroundMusic.dispose();

            }
        });

    }

    @Override
    public void hide() {
        // Stops and releases the streamed track before the base class hides the screen.
        if (backgroundMusic!=null) {
            backgroundMusic.stop();
            backgroundMusic.dispose();
        }

        super.hide();
    }
}
