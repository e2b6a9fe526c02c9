/*
 * Builds a scene with a background, a lamp, an owl group and a hammer whose animation loops from
 * the start, while the hammer music loops from show. One shared onClickListener on the background,
 * owl, lamp and leaves group acts on the tapped actor's name. The owl starts its animation
 * together with the explosion music, the lamp toggles by alpha with a sound, and the leaves run a
 * particle effect at the tap point.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.neighborsBook.objects.OwlGroup;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.ParticleEffectActor;
import ru.sylelia.book.objects.SimpleActor;

public class NeighborsScreen3 extends NeighborsScreen {

    private ParticleEffectActor leaves;
    OwlGroup owlGroup;
    boolean badgerAnimation;

    public NeighborsScreen3(final int index) {
        super(index);
        resSoundKey = new String[]{"leaves-fall3","sc3_lamp-off","sc3_lamp-on"};
        // Music looked up in resMusicMap: the hammer track loops for the whole scene, and the
        // explosion track also acts as the owl's busy flag.
        resMusicKey = new String[]{"sc3_hammer","sc3_explosion"};
    }

    @Override
    public void show() {
        super.show();
        resMusicMap.get("sc3_hammer").play();
        resMusicMap.get("sc3_hammer").setLooping(true);
    }

    @Override
    public void screenInit() {
        super.screenInit();

        badgerAnimation = true;



        SimpleActor fon = new SimpleActor(book.bookResource,key,"sc3_bg",0,0);

        SimpleActor lampOff = new SimpleActor(book.bookResource,key,"lamp-off",650,540);

        owlGroup = new OwlGroup(book.bookResource,key);
        // Named explicitly so that the listener's "owl" branch matches it.
        owlGroup.setName("owl");

        AnimationActor hammer = new AnimationActor(book.bookResource, key, "hammer",250,50);
        // Set to repeat and started right after being added, so it runs without any tap.
        hammer.setForeverAnimation(true);

        stage.addActor(fon);
        stage.addActor(lampOff);
        stage.addActor(owlGroup);


        stage.addActor(hammer);

        hammer.startAnimation();

        onClickListener clickStage = new onClickListener();

        fon.addListener(clickStage);
        owlGroup.addListener(clickStage);
        lampOff.addListener(clickStage);

        leaves = createLeavesParticleEffect();
        addChild(leaves);

        Group leavesGroup = createLeavesFall2();
        addChild(leavesGroup);
        leavesGroup.addListener(clickStage);

    }




    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void hide() {
        super.hide();
    }






    class onClickListener extends ClickListener {
        int index = 0;
        /**
         * touchDown must return true for the touchUp below to reach this listener.
         */
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            return true;

        }
        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor actor = event.getListenerActor();
            String name = actor.getName();
            Gdx.app.log("BookPages", "Click on " + name);

            // Owl taps are ignored while the explosion track is playing, so the animation cannot
            // restart until that sound ends.
            if (name=="owl" && !resMusicMap.get("sc3_explosion").isPlaying()) {
                owlGroup.startAnimation(); resMusicMap.get("sc3_explosion").play();
            }

            if (name=="lamp-off" && actor.getActions().size<=0) {

                    // At alpha 0 the lamp image fades back in with the on sound, otherwise it
                    // fades out with the off sound; the action guard blocks taps during the 0.5 s
                    // fade.
                    if (actor.getColor().a == 0) {
                        resSoundMap.get("sc3_lamp-on").play();
                        actor.addAction(Actions.fadeIn(.5F));
                    } else {
                        resSoundMap.get("sc3_lamp-off").play();
                        actor.addAction(Actions.fadeOut(.5F));
                    }

            }

            if (name=="leaves" && leaves.getActions().size<=0) {
                // The 0.8 s delay works only as a cooldown: while it is pending, the leaves actor
                // has an action, so repeated taps are ignored until it ends.
                leaves.addAction(Actions.delay(0.8F));
                resSoundMap.get("leaves-fall3").play();
                leaves.setEffectXY(event.getStageX(), event.getStageY());
                leaves.startAnimation();
            }


        }
    }

}
