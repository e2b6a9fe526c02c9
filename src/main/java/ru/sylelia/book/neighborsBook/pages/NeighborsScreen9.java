/*
 * Builds another page of the neighbours book with a coughing badger, a lamp that switches on and
 * off, a cup whose steam puffs up on click, and the same four wall pictures. The constructor
 * replaces the sound and music key lists, show starts the looping background track, and screenInit
 * creates the actors and attaches one shared listener. That listener ignores a click while the
 * clicked actor still has actions running, then picks a reaction from the actor's name, plays a
 * sound for most of them and starts scene2d actions.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Random;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.objects.SimpleActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class NeighborsScreen9 extends NeighborsScreen {
    /*
    Соседи, экран 9
    */

    public NeighborsScreen9(int num) {
        // These are the keys this page looks up; picture sounds are fetched by actor name, so
        // those keys must equal the picture names.
        super(num);
        //переопределяем список используемых ресурсов
        resSoundKey = new String[]{"sc9_lamp-off", "sc9_lamp-on", "sc9_cough", "picture-1", "picture-2", "picture-3", "picture-4"};
        resMusicKey = new String[]{"sc9_background"};

    }

    @Override
    public void show() {
        super.show();
        // Looping is set right after playback starts so the background keeps repeating.
        resMusicMap.get("sc9_background").play();
        resMusicMap.get("sc9_background").setLooping(true);

    }

    @Override
    public void screenInit() {
        //общее задание для всех экранов книжки
        super.screenInit();


      //создавем задник страницы
        SimpleActor fon = new SimpleActor(book.bookResource, key, "neighbours_sc9_bg", 0, 0);
        stage.addActor(fon);

        //группа со всеми частями борсука
        Group badger = new Group();
        // The head's (95, 268) is relative to this group's corner at (700, 300).
        badger.setBounds(700, 300, 400, 400);
        badger.setName("badger"); //кликабельно

        //кашляющая голова
        SimpleActor badgerhead = getNewSpriteActor("badger-head", 95, 268);
        badger.addActor(badgerhead);

        addChild(badger);

        //торшер
        SimpleActor light = getNewSpriteActor("torchere-on", 302.5f, 382.5f);
        // The lamp starts visible, and its alpha doubles as its on/off state in the click handler.
        addChild(light);

        //чашка с кипятком
        SimpleActor cup = getNewSpriteActor("cup", 480, 367.5f);
        // setBounds fixes a 100x100 box at the cup's spot, and Touchable.enabled lets it receive
        // the clicks that start the steam.
        cup.setBounds(480,367.5f, 100, 100);
        cup.setTouchable(Touchable.enabled);

        //группа из 3х спрайтов с паром из кружки
        Group vapour = new Group();
        vapour.setBounds(480, 370, 80,80);
        vapour.setName("vapour-all");
            //пар, 3 спрайта
            SimpleActor vapour1 = getNewSpriteActor("vapour", 10, 45);
            SimpleActor vapour2 = getNewSpriteActor("vapour", 35, 55);
            SimpleActor vapour3 = getNewSpriteActor("vapour", 45, 40);

             //устанавливаем точку привязки для скейла
            vapour1.setOriginPath(0.5f, 0.5f);
            vapour2.setOriginPath(0.5f, 0.5f);
            vapour3.setOriginPath(0.5f, 0.5f);

            vapour.addActor(vapour1);
            vapour.addActor(vapour2);
            vapour.addActor(vapour3);
            // The group starts fully transparent; scene2d multiplies each child's alpha by the
            // group's, so all three puffs stay hidden until the group fades in.
            vapour.setColor(1,1,1,0);


        addChild(vapour);
        addChild(cup);

        //создавем картины на стене
        SimpleActor pict1 = getNewSpriteActor("picture-1", 560f, 722f);
        pict1.setOriginPath(0.51f, 0.91f);
        addChild(pict1);

        SimpleActor pict2 = getNewSpriteActor("picture-2", 820f, 807f);
        pict2.setOriginPath(0.51f, 0.91f);
        addChild(pict2);

        SimpleActor pict3 = getNewSpriteActor("picture-3", 990f, 750f);
        pict3.setOriginPath(0.5f, 0.95f);
        addChild(pict3);

        SimpleActor pict4 = getNewSpriteActor("picture-4", 1150f, 712f);
        pict4.setOriginPath(0.5f, 0.95f);
        addChild(pict4);




        // touchDown returns true so this listener also gets the touchUp where the work is done.
        ClickListener clickStage = new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getListenerActor();
                String name = actor.getName();
                // One guard for every branch: an actor with actions still running, such as a lamp
                // mid-fade or a swinging picture, ignores the click.
                if (actor.getActions().size <= 0) {
                    Gdx.app.log("BookPages","Click on " + name);

                    Random rand = new Random();

                    if (name.contains("picture")) {
                        //кликнули на картину

                        resSoundMap.get(actor.getName()).play();        //звук

                        if (actor.getRotation() != 0){      //если картина наклонена, выровнять с акцией
                            actor.addAction(rotateTo(0,0.5f));
                        } else {                            //если картина ровная, наклонить на рандомный угол по часовой стрелке используя акцию
                            // The tilt ranges from -25 to -1 degrees; these pictures start level,
                            // so the first click tilts a picture and the second straightens it.
                            actor.addAction(rotateBy(rand.nextInt(25)-25,0.5f));
                        }
                    }

                    // The outer guard covers the badger group, so this checks the head that
                    // actually moves; each pass dips 1 right and 3 down in 0.3 s and returns in
                    // 0.1 s, so three passes take 1.2 s and end where they began.
                    if ((name.contains("badger")) && (badgerhead.getActions().size <=0)) {
                        //кликнули на борсука

                        badgerhead.addAction(repeat(3,sequence(moveBy(1,-3,0.3f), moveBy(-1,3,0.1f) )));
                        resSoundMap.get("sc9_cough").play();    //проигрываем соответствующий звук

                    }

                    // Alpha 0 means off and any other value means on; a lamp that is part-way
                    // through a fade never gets here because of the outer action guard.
                    if (name.contains("torchere-on") ) {
                        //кликнули на торшер

                        if (actor.getColor().a == 0) {
                            //включаем
                            actor.addAction(fadeIn(0.8f));
                            resSoundMap.get("sc9_lamp-on").play();        //звук

                        } else {
                            //выключаем
                            actor.addAction(fadeOut(0.4f));
                            resSoundMap.get("sc9_lamp-off").play();        //звук

                        }
                    }

                    // Only the group's action list is checked; it runs for 0.1+0.7+0.2+0.8+0.3 =
                    // 2.1 s and ends at alpha 0, hiding the steam again.
                    if ((vapour.getActions().size <= 0) && (name.contains("cup") || (name.contains("varpour")))) {
                        //кликнули на чашку с кипятком или пар, и пар ещё не анимируется

                        vapour.addAction(sequence(fadeOut(0.1f),fadeIn(0.7f),fadeOut(0.2f),fadeIn(0.8f),fadeOut(0.3f)));
                        // A negative x scale mirrors a puff horizontally; the three sequences run
                        // 4.4 s, 3.5 s and 2.5 s, with vapour1 and vapour3 ending at scale (1, 1)
                        // and vapour2 at (0.5, 1).
                        vapour1.addAction(sequence(scaleTo(-0.5f, 1, 1.7f), scaleTo(0.5f, 1, 0.2f),scaleTo(-0.1f, 1, 0.7f), scaleTo(1, 1, 1.8f)));
                        vapour2.addAction(sequence(scaleTo(-0.9f, 1.5f, 1.9f), scaleTo(0.5f, 1, 1.6f)));
                        vapour3.addAction(sequence(scaleTo(-0.5f, 1.5f, 1.5f), scaleTo(1, 1, 1f)));

                    }
                }
            }
        };

        //устанавливаем обработчики нажатий на все кликабельные объекты
        pict1.addListener(clickStage);
        pict2.addListener(clickStage);
        pict3.addListener(clickStage);
        pict4.addListener(clickStage);
        // Only the pictures, the badger group, the lamp and the cup get the listener.
        badger.addListener(clickStage);
        light.addListener(clickStage);
        cup.addListener(clickStage);
    }

    /**
     * render and hide add nothing beyond the base class.
     */
    @Override
    public void render(float delta) {
        super.render(delta);

    }
    @Override
    public void hide () {
        super.hide();
    }


}
