/*
 * A libGDX screen for one book page ("sceneN"). It builds a stage with a hold-to-confirm progress
 * bar, a home button, a play/stop auto-advance toggle, the page text or title, and a narration
 * track. A horizontal swipe, or the end of narration with auto-run on, moves pages through
 * resourceControl, which loads the target scene's resource group and unloads a neighbour. setBook
 * and setBookLength must be called before show, which uses both. The narration completion callback
 * sets textSoundFinish, and render reads it to time the auto-advance.
 */
package ru.sylelia.book;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.FillViewport;

import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.helpers.EffectClick;
import ru.sylelia.book.helpers.Pref;
import ru.sylelia.book.helpers.ResourceManager;
import ru.sylelia.book.helpers.TimeHelper;
import ru.sylelia.book.objects.SimpleActor;
import ru.sylelia.book.objects.TextActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;

/**
 * The protected key arrays start empty, so screenInit registers no extra sounds or music unless
 * they are replaced before show.
 */
public class PageScreen implements Screen {
    public static final String TAG = "BookPages";

    //пауза после окончания озвучки перед автоматическим переходом
    private static final float SCENE_CHANGING_TIME = 5f;

    public int stageIndex;
    /**
     * Used both as the resource group name passed to bookResource and as the lookup key into
     * book.getTexts().
     */
    public String key;

    public BookGame book;

    /**
     * Set from the narration completion callback and consumed by render, which resets it after
     * triggering auto-advance.
     */
    public boolean textSoundFinish;
    /**
     * Seconds accumulated in render since narration finished; compared against
     * SCENE_CHANGING_TIME.
     */
    private float timeAfterTextSoundFinish;

    /**
     * Assigned only when the page has text; stays null otherwise.
     */
    Music soundStage = null;

    protected ObjectMap<String, Sound> resSoundMap = new ObjectMap<String, Sound>();
    protected ObjectMap<String, Music> resMusicMap = new ObjectMap<String, Music>();

    protected String[] resSoundKey = new String[]{};
    protected String[] resMusicKey = new String[]{};

    /**
     * One listener instance shared by every group built with groupObject.
     */
    public ClickListener clickEffect = new EffectClick();

    protected Stage stage;
    /**
     * Bottom-left corner of the visible area in stage coordinates (screen y grows downward, so
     * screen (0, height) maps to the bottom). FillViewport may crop the world, so the UI is placed
     * against these corners rather than the world size.
     */
    public Vector2 v1_stage_start;
    /**
     * Top-right visible corner. Both corners are computed once in the constructor and are not
     * recomputed in resize.
     */
    public Vector2 v2_stage_finish;

    /**
     * Overwritten in the constructor with the visible stage width, so a fully grown bar spans the
     * screen.
     */
    protected float progressBar_width = Constants.SC_WIDTH;
    protected float progressBar_height = 4f;

    /**
     * Seconds a button must be held before its action fires; it is also the duration of the bar
     * growth.
     */
    private float timeButton = 1.5f;

    private Action autoRunChangeStat;

    private Action showMenuAction;
    /**
     * Stays 0 until setBookLength is called, and the last-page and swipe checks depend on it.
     */
    public int bookLength;

    public PageScreen(int stageIndex, float scWidth, float scHeight) {
        this.stageIndex = stageIndex;
        this.key = "scene" + this.stageIndex;
        Gdx.app.log(TAG, key + " create");

        //создать свободно масштабируемый стейдж
        this.stage = new Stage(new FillViewport(scWidth, scHeight));

        v1_stage_start = this.stage.screenToStageCoordinates(new Vector2(0, Gdx.graphics.getHeight()));
        v2_stage_finish = this.stage.screenToStageCoordinates(new Vector2(Gdx.graphics.getWidth(), 0));

        progressBar_width = v2_stage_finish.x - v1_stage_start.x;
    }

    /**
     * Stores each key's asset from book_res in the matching map. A duplicate key overwrites the
     * earlier entry.
     */
    private void addedResource(ResourceManager book_res, String[] soundKeys, String[] musicKeys) {
        for (String s : soundKeys) {
            Gdx.app.log(TAG, " количество звуков " + soundKeys.length);
            resSoundMap.put(s, book_res.get(s, Sound.class));
        }

        for (String s : musicKeys) {
            Gdx.app.log(TAG,"music name " + s);
            resMusicMap.put(s, book_res.get(s, Music.class));
        }
    }

    public void setBook(BookGame book) {
        this.book = book;
    }

    /**
     * Both lookups are scoped by this page's key, so the same name in different scenes refers to
     * different assets.
     */
    public Animation getSceneAnimation(String key) {
        return this.book.bookResource.returnAnimation(this.key, key);
    }

    public TextureRegion getSceneImg(String key) {
        return this.book.bookResource.returnImg(this.key, key);
    }

    @Override
    public void show() {
        Gdx.app.log(TAG, this.key + " show ");

        stage.setDebugAll(Constants.IsDebug);
        timeAfterTextSoundFinish = 0;

        stage.addAction(alpha(0.5f));

        screenInit();

        stage.addAction(sequence(alpha(1f, 0.5f), delay(0.2f)));

        SimpleActor progressBar = new SimpleActor(this.book.bar,
                v1_stage_start.x,
                v2_stage_finish.y - progressBar_height - 1f);
        progressBar.setOriginPath(0f, 0f);
        // Starts one unit wide; the hold listeners grow it to progressBar_width as a visual timer.
        progressBar.setSize(1f, progressBar_height);
        addChild(progressBar);

        final SimpleActor btn_home = new SimpleActor(this.book.btn_home,
                v2_stage_finish.x - this.book.btn_home.getHeight(),
                v2_stage_finish.y - this.book.btn_home.getHeight());
        btn_home.setName("btn_home");

        addChild(btn_home);

        // Raising the z-index moves the button above actors added earlier, so page content does
        // not cover it.
        btn_home.setZIndex(btn_home.getZIndex() + 30);

        final SimpleActor btn_play = new SimpleActor(this.book.btn_play,
                v1_stage_start.x,
                v2_stage_finish.y - this.book.btn_play.getHeight());

        // Placed at the same spot as btn_play; only one of the two is visible at a time.
        final SimpleActor btn_stop = new SimpleActor(this.book.btn_stop,
                v1_stage_start.x,
                v2_stage_finish.y - this.book.btn_play.getHeight());

        btn_play.setName("btn_play");
        btn_stop.setName("btn_stop");

        btn_play.setZIndex(btn_play.getZIndex() + 30);
        btn_stop.setZIndex(btn_stop.getZIndex() + 30);

        // Runs only once the bar-growth action before it in a sequence has finished, so the menu
        // opens after a full hold.
        showMenuAction = new Action() {
            @Override
            public boolean act(float delta) {
                PageScreen.this.book.showMenu();
                return true;
            }
        };

        // Swaps which button is visible and saves the new state. A visible stop button means
        // auto-advance is on.
        autoRunChangeStat = new Action() {
            @Override
            public boolean act(float delta) {

                btn_play.setVisible(!btn_play.isVisible());
                btn_stop.setVisible(!btn_stop.isVisible());
                //обновить статус в настройках
                Pref.setSettings_auto_run_next(btn_stop.isVisible());
                return true;
            }
        };

        //кнопка возврата в меню
        btn_home.addListener(new ClickListener() {

            Actor act = progressBar;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Hold-to-confirm: the bar grows over timeButton seconds and then the menu is
                // shown. Releasing earlier makes touchUp clear the pending sequence, so the menu
                // never opens.
                Action a1 = sizeTo(progressBar_width, progressBar_height, timeButton);

                act.addAction(sequence(a1,
                        showMenuAction,
                        scaleTo(1f, 1f)
                ));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                //сбросить прогрессбар
                act.setSize(1f, 1f);
                // Clearing the actions cancels a sequence that has not finished, including its
                // showMenuAction.
                act.getActions().clear();
            }
        });

        if (this.book.getTexts().containsKey(this.key)) {
            //отображаем текст
            if (this.stageIndex > 0) {
                //отображаем контейнер для текста с кнопкой вверх и текстом в 1-ю строку
                TextActor txt = new TextActor(v1_stage_start, v2_stage_finish, this.book.getTexts().get(this.key), this.book.txt_fon, this.book.btn_up, this.book);

                stage.addActor(txt);
                txt.showText(this.book.showText);
            }


            //на сцене с иконкой книги и названием книги
            if (this.stageIndex == 0) {
                //добавить группу с названием книги
                BookNameGroup bookName = new BookNameGroup(this.book.getTexts().get(this.key), // название книги
                        stage.getHeight(),
                        v1_stage_start.x,
                        v1_stage_start.y);
                stage.addActor(bookName);
            }



            //добавить озвучку к сцене / параллельно с текстом

            int read_myself = 1;

            // In read-yourself mode the narration still plays at volume 0, so its completion still
            // drives the auto-advance timer.
            if (Pref.isSettings_read_yourself()) {
                read_myself = 0;
            }

            soundStage = (Music) this.book.bookResource.get("sound" + this.key);

            soundStage.setVolume(read_myself);
            soundStage.play();

            // Marks narration as finished and rewinds it, so a later play starts from the
            // beginning.
            soundStage.setOnCompletionListener(new Music.OnCompletionListener() {
                @Override
                public void onCompletion(Music music) {
                    textSoundFinish = true;
                    soundStage.setPosition(0f);
                    Gdx.app.log(TAG,"sound complete");
                }
            });
        }

        // On the last page the end block replaces the play/stop toggle. Auto-run is switched off,
        // so render cannot advance past the end.
        if (this.stageIndex == bookLength - 1) {

            System.gc();
            Gdx.app.log(TAG, "aded end block "+ this.book.txtEnd + " " + this.book.txtCopyright);
            BookFinishGroup end = new BookFinishGroup(this.book,
                    this.book.txtEnd,
                    this.book.txtCopyright,
                    stage.getHeight(),
                    v2_stage_finish.x);
            Pref.setSettings_auto_run_next(false);
            stage.addActor(end);
        } else {

            btn_stop.setVisible(Pref.isSettings_auto_run_next());
            btn_play.setVisible(!Pref.isSettings_auto_run_next());

            addChild(btn_stop);
            addChild(btn_play);

            // One listener is shared by both toggle buttons. A completed hold on whichever is
            // visible runs autoRunChangeStat and flips them.
            ClickListener slideshow = new ClickListener() {

                Actor act = progressBar;

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    Action a1 = sizeTo(progressBar_width, progressBar_height, timeButton);

                    act.addAction(sequence(a1,
                            autoRunChangeStat,
                            scaleTo(1f, progressBar_height)
                    ));

                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    //сбросить прогрессбар
                    act.setSize(1f, 1f);
                    act.getActions().clear();
                }
            };

            btn_stop.addListener(slideshow);
            btn_play.addListener(slideshow);
        }

        Gdx.input.setInputProcessor(stage);
        // Swipe detection on the stage root. It records where a touch started and compares that
        // with where it ended.
        stage.addListener(new ActorGestureListener() {
            float xStart, yStart;
            int point;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                xStart = x;
                yStart = y;
                point = pointer;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                float dX = xStart - x;
                float dY = yStart - y;

                // Despite its name, this is the number of actions on the root. The check at 312
                // passes only when there are none, so swipes are ignored while the fade-in or
                // stopSound's fade is running.
                float time = event.getListenerActor().getActions().size;
                if (Math.abs(dX) > Math.abs(dY) && time <= 0.2f && pointer == point) {
                    // A leftward drag longer than 426 stage units goes forward. For example, a
                    // touch from x=900 to x=300 gives dX=600, which moves to the next page.
                    if (dX > 426f && stageIndex < bookLength - 1) {
                        //на следующий кадр
                        stopSound();
                        showNextPage();
                    } else if (dX < -426f && stageIndex > 0) {

                        stopSound();
                        showPrevPage();
                    }
                }
            }
        });
    }

    /**
     * Called at the start of show, before any actors are built. Catching the back key keeps
     * Android from closing the app on that key.
     */
    public void screenInit() {
        //необходимо для андроида
        Gdx.input.setCatchBackKey(true);
        //ресурсы

        addedResource(book.bookResource, resSoundKey, resMusicKey);
    }

    /**
     * Loads the previous scene's group and unloads the following one.
     */
    public void showPrevPage() {
        resourceControl(bookLength, this.stageIndex - 1, this.stageIndex + 1);
    }

    public SimpleActor getNewSpriteActor(String key, float x, float y) {
        return new SimpleActor(this.book.bookResource, this.key, key, x, y);
    }

    public void addChild(Actor actor){
        stage.addActor(actor);
    }

    public void showNextPage() {
        resourceControl(bookLength, this.stageIndex + 1, this.stageIndex - 1);
    }

    /**
     * Loads group i and unloads clear_i when each is in range. When clear_i is out of range at the
     * ends, wrap-around groups are dropped instead. For example, with lengthBook=10 and
     * stageIndex=0, moving next gives i=1 and clear_i=-1, so scene9 and scene8 are unloaded.
     * Exceptions are only logged.
     */
    public void resourceControl(final int lengthBook, int i, final int clear_i) {

        try {
            //расчет текущего значения ресурсов и выгрузка старых
            if (i >= 0 && i < lengthBook) {
                book.bookResource.loadGroup("scene" + i);
                Gdx.app.log(TAG, this.key + " resource load/unload load scene " + i);
            }

            if (clear_i >= 0 && clear_i < lengthBook) {
                Gdx.app.log(TAG, this.key + " resource load/unload unload scene " + clear_i);
                book.bookResource.unloadGroup("scene" + clear_i);
            } else {
                //если это первый
                if (stageIndex == 0) {
                    //анлоадим два блока
                    book.bookResource.unloadGroup("scene" + (lengthBook - 1));
                    book.bookResource.unloadGroup("scene" + (lengthBook - 2));
                }
                //если это последний блок
                else if (stageIndex == lengthBook - 1) {
                    //анлоадим нулевой блок
                    book.bookResource.unloadGroup("scene0");
                }
            }
        } catch (Exception e) {
            Gdx.app.log(TAG, "error load-unload resources group " + e.toString());
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Blocks the frame until bookResource.update() reports loading complete, so groups queued
        // by resourceControl finish before drawing.
        while (!book.bookResource.update()) {

        }

        if (textSoundFinish) {
            this.timeAfterTextSoundFinish += delta;
        }
        // Fires once, SCENE_CHANGING_TIME seconds after narration ends, and only while auto-run is
        // enabled. Resetting both fields prevents it from repeating every frame.
        if (SCENE_CHANGING_TIME <= this.timeAfterTextSoundFinish && Pref.isSettings_auto_run_next()) {
            textSoundFinish = false;
            timeAfterTextSoundFinish = 0;
            showNextPage();
        }

        TimeHelper.sleep();
        stage.act(delta);
        stage.draw();
    }

    /**
     * Half the difference of two sizes, used for centering.
     */
    public float oneHalfDelta(float a, float b) {
        return ((a - b) / 2);
    }

    @Override
    public void resize(int width, int height) {
        // The final true recentres the camera on the world.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Clearing the stage removes every actor and listener, and show rebuilds them all each
        // time.
        Gdx.app.log(TAG, "stage " + this.stageIndex + " hide");

        stopSound();
        stage.clear();
    }

    /**
     * Wraps obj in a width-by-height group so obj stays at (x, y) while the touch area grows. For
     * example, with obj 100x80 and size 200x120, dX=-50 and dY=-20: obj sits at (50,20) inside a
     * group placed at (x-50, y-20).
     */
    public Group groupObject(Actor obj, float x, float y, float width, float height) {
        Group gr = new Group();
        gr.addActor(obj);
        float dY = oneHalfDelta(obj.getHeight(), height);
        float dX = oneHalfDelta(obj.getWidth(), width);
        obj.setX(-dX);
        obj.setY(-dY);

        gr.setBounds(x + dX, y + dY, width, height);
        gr.addListener(clickEffect);
        return gr;
    }

    public void stopSound() {
        //выкл звуки
        stage.addAction(alpha(0.1f, 1.0f));

        for (Sound s : resSoundMap.values()) {
            s.stop();
        }

        for (Music s : resMusicMap.values()) {
            s.stop();
        }

        // Narration exists only on pages with text, so it is stopped only in that case and when it
        // was assigned.
        if (this.book.getTexts().containsKey(this.key) && soundStage != null) {
            soundStage.stop();
        }
    }

    public void setBookLength(int bookLength) {
        this.bookLength = bookLength;
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
