/*
 * Builds an interactive page of the neighbours book: a background, four tilted wall pictures, a
 * badger, a two-part jacket, an owl and two sweet wrappers, plus one shared click listener that
 * picks its reaction from the clicked actor's name. The constructor swaps in this page's sound and
 * music keys, show starts the looping background track, and screenInit lays out the actors and
 * attaches the listener. Each reaction plays a sound looked up by key and runs scene2d actions.
 * Most reactions are ignored while their target still has actions running.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Random;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.objects.SimpleActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class NeighborsScreen8 extends NeighborsScreen {
    /*
    Соседи, экран 8
    */

    public NeighborsScreen8(int num) {
        // The base constructor runs first, then the key arrays are replaced; picture and jacket
        // sounds are later fetched by actor name, so those keys must equal the sprite names.
        super(num);
        //переопределяем список используемых ресурсов
        resSoundKey = new String[]{"picture-1", "picture-2", "picture-3", "picture-4", "sc8_clatter", "jacket-down", "jacket-up", "sc8_slurp", "sc8_wraps"};
        resMusicKey = new String[]{"sc8_background"};
    }

    @Override
    public void show() {
        super.show();
        // Playback starts first and looping is switched on right after, so the track repeats
        // instead of stopping after one pass.
        resMusicMap.get("sc8_background").play();
        resMusicMap.get("sc8_background").setLooping(true);

    }

    @Override
    public void screenInit() {
        //общее задание для всех экранов книжки
        super.screenInit();


      //создавем задник страницы
        SimpleActor fon = new SimpleActor(book.bookResource, key, "neighbours_sc8_bg", 0, 0);
        stage.addActor(fon);

        //создавем картины на стене
        SimpleActor pict1 = getNewSpriteActor("picture-1", 560f, 722f);
        // The origin sits near the top middle of each picture, so every rotation swings it around
        // the point it hangs from; the starting tilts are 5, -10, 4 and 9 degrees.
        pict1.setOriginPath(0.51f, 0.91f);
        pict1.setRotation(5f);
        addChild(pict1);

        SimpleActor pict2 = getNewSpriteActor("picture-2", 820f, 807f);
        pict2.setOriginPath(0.51f, 0.91f);
        pict2.setRotation(-10f);
        addChild(pict2);

        SimpleActor pict3 = getNewSpriteActor("picture-3", 990f, 750f);
        pict3.setOriginPath(0.5f, 0.95f);
        pict3.setRotation(4f);
        addChild(pict3);

        SimpleActor pict4 = getNewSpriteActor("picture-4", 1150f, 712f);
        pict4.setOriginPath(0.5f, 0.95f);
        pict4.setRotation(9f);
        addChild(pict4);

        //группа со всеми частями борсука
        Group badger = new Group();
        // Child sprites below use the group's own coordinates, so the body's (0, 300) lies 300
        // units above the group's corner at (710, 300).
        badger.setBounds(710, 300, 400, 400);
        badger.setName("badger"); //кликабельно
        //тело
        SimpleActor badgerbody = getNewSpriteActor("badger-body", 0, 300);
        badger.addActor(badgerbody);
        //рука
        SimpleActor badgerhand = getNewSpriteActor("badger-hand", 40, 160);
        badger.addActor(badgerhand);
        // The hand's click animation rotates it to 10 degrees and back around this origin.
        badgerhand.setOriginPath(0.14f, 0.83f);
        //морда
        SimpleActor badgermask = getNewSpriteActor("badger-mask", 158.75f, 333.75f);
        badger.addActor(badgermask);

        addChild(badger);

        //верхняя и нижняя часть куртки
        SimpleActor jacketDown = getNewSpriteActor("jacket-down", 0, 120);
        addChild(jacketDown);
        SimpleActor jacketUp = getNewSpriteActor("jacket-up", 182.5f, 460);
        // Only one jacket part is fully opaque at a time; the upper part starts hidden, so the
        // first click that counts is on the lower part.
        jacketUp.setAlpha(0);
        addChild(jacketUp);

        //сова
        Group owl = new Group();
        owl.setName("owl");
        // The owl group holds only the head, so its 220x500 bounds, not just the head sprite, are
        // what catches clicks.
        owl.setBounds(350, 200, 220, 500);

        SimpleActor head = getNewSpriteActor("owl-head",10,456);
        // The head's pivot is placed at its lower middle, so the wobble turns it around that
        // point.
        head.setOriginPath(0.5f,0.1f);
        owl.addActor(head); //голова для анимации

        addChild(owl);

        //обертки конфет с подушкой
        SimpleActor wrap1 = getNewSpriteActor("wrap-1",565,191);
        SimpleActor wrap2 = getNewSpriteActor("wrap-2",636,171);
        // Centred origins make the wrappers spin in place while they drift away.
        wrap1.setOriginPath(0.5f,0.5f);
        wrap2.setOriginPath(0.5f,0.5f);

        addChild(wrap1);
        addChild(wrap2);



        //единый слушатель для всех, в зависимости от имени события будет разная реакция
        ClickListener click = new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so the matching touchUp is delivered to this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The listener actor is the one the listener was added to, so a click on the owl's
                // head or any badger part arrives as the group and its name.
                Actor actor = event.getListenerActor();
                String name = actor.getName();
                Gdx.app.log("BookPages","Click on " + name);

                // A new generator is made on every release; only the picture branch uses it.
                Random rand = new Random();

                // A picture that is still swinging has a non-empty action list, so further clicks
                // on it are ignored until it stops.
                if ((name.contains("picture")) && (actor.getActions().size <=0)) {
                    //кликнули на картину и картина неподвижна

                    resSoundMap.get(actor.getName()).play();                         //проигрываем соответствующий звук

                    if (actor.getRotation() != 0){      //если картина наклонена, выровнять с акцией
                        actor.addAction(rotateTo(0,0.5f));
                    } else {                            //если картина ровная, наклонить на рандомный угол по часовой стрелке используя акцию
                        // nextInt(25) yields 0 to 24, so the tilt is -25 to -1 degrees; for
                        // example 7 gives rotateBy(-18), and the next click straightens it with
                        // rotateTo(0).
                        actor.addAction(rotateBy(rand.nextInt(25)-25,0.5f));
                    }
                }

                // Requiring alpha exactly 1 means only the fully shown part reacts, and clicks
                // during the 0.5 s cross-fade do nothing because both parts are then partly
                // transparent.
                if ((name.contains("jacket")) && (actor.getColor().a == 1)) {
                    //кликнули на видимую верхнюю часть куртки или нижнюю, анимируем мену однго на другое

                    if ("jacket-up".equals(name)) {
                        //верхняя часть видна, скрываем а нижнюю показываем
                        jacketDown.addAction(alpha(1,0.5f));
                        jacketUp.addAction(alpha(0,0.5f));

                        // The sound is chosen by the clicked part's name, so hiding the upper part
                        // plays jacket-up.
                        resSoundMap.get(name).play();                         //проигрываем соответствующий звук
                    } else {
                        //нижняя часть видна, скрываем а верхнюю показываем
                        jacketUp.addAction(alpha(1,0.5f));
                        jacketDown.addAction(alpha(0,0.5f));

                        resSoundMap.get(name).play();                         //проигрываем соответствующий звук
                    }
                }

                // The guard checks the head rather than the owl group because the animation runs
                // on the head.
                if ((name.contains("owl")) && (head.getActions().size <=0)) {
                    //кликнули на сову

                    resSoundMap.get("sc8_clatter").play();                         //проигрываем соответствующий звук

                    // The wobble lasts 0.3+0.5+0.4+0.4+0.1 = 1.7 s and ends level at 0 degrees, so
                    // the next one starts from rest.
                    head.addAction(sequence(rotateTo(-2,0.3f),rotateTo(4,0.5f),rotateTo(-5,0.4f),rotateTo(3,0.4f),rotateTo(0,0.1f)));

                }

                // Guarded on the hand's own actions; the wave takes 0.3 s up to 10 degrees, a 0.5
                // s hold and 0.5 s back, 1.3 s in all.
                if ((name.contains("badger")) && (badgerhand.getActions().size <=0)) {
                    //кликнули на борсука

                    badgerhand.addAction(sequence(rotateTo(10,0.3f),delay(0.5f),rotateTo(0,0.5f)));
                    resSoundMap.get("sc8_slurp").play();                         //проигрываем соответствующий звук

                }

                // Either wrapper triggers both, but the check reads only the first; once its 1.5 s
                // fade leaves alpha at 0, further clicks on the wrappers do nothing.
                if ((name.contains("wrap")) && (wrap1.getActions().size <=0)&&(wrap1.getColor().a>0)) {
                    //кликнули на обертки

                    wrap1.addAction(parallel(rotateBy(180,1),moveBy(100,15,1),fadeOut(1.5f)));
                    // In each parallel the spin and move end after 1 s and the fade after 1.5 s,
                    // so both wrappers come to rest before vanishing.
                    wrap2.addAction(parallel(rotateBy(50,1),moveBy(70,5,1),fadeOut(1.5f)));

                    resSoundMap.get("sc8_wraps").play();                         //проигрываем соответствующий звук

                }
            }
        };

        //устанавливаем обработчики нажатий на все кликабельные объекты
        pict1.addListener(click);
        pict4.addListener(click);
        pict2.addListener(click);
        pict3.addListener(click);

        jacketDown.addListener(click);
        jacketUp.addListener(click);

        // The owl and badger take clicks through their groups; the body, hand, face and owl head
        // sprites get no listener of their own.
        owl.addListener(click);
        badger.addListener(click);

        wrap1.addListener(click);
        wrap2.addListener(click);

    }

    /**
     * render and hide only delegate to the base class.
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
