package ru.sylelia.book;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.ObjectMap;

import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.helpers.Pref;
import ru.sylelia.book.helpers.ResourceManager;

public class BookGame extends Game {

    private static final String TAG = "bookgame";

    public int bookIndex;
    public String bookName, txtEnd,txtCopyright;
    public Texture btn_stop;
    public Texture btn_up;
    public  Texture bar;
    public Texture btn_play;
    public Texture btn_home;
    public Texture txt_fon;
    public ActionResolver actionResolver;
    private Constants.Language language;
    public ResourceManager bookResource;
    public ObjectMap<String, String> texts;
    /**
     * Copied from the read-yourself preference at the end of create.
     */
    public boolean showText;


    public ObjectMap<String, String> getTexts() {
        return texts;
    }

    /**
     * Only stores its arguments; nothing is loaded until libgdx calls create.
     */
    public BookGame(String bookName,ActionResolver actionResolver) {

        this.bookName = bookName;
        this.actionResolver = actionResolver;
    }


    @Override
    public void create() {
        Gdx.app.log(TAG, "create metod");

        // Per-book manifest: bookName "fox" reads "data/resources_fox.json".
        bookResource = new ResourceManager("data/resources_"+bookName+".json");

        // The shared text font is made before any group is queued, so ResourceManager.textFont is
        // set by the time the loads below complete.
        loadFont();

        bookResource.loadGroup("base");
        bookResource.loadGroup("scene0");

        Pref.init();
        String lang = Pref.getLang();
        Gdx.app.log(TAG, "Book language = " + lang);
        // Any language string containing "ru" selects Russian, and every other value falls to
        // English, so one of the two branches below always runs.
        language = lang.contains("ru") ? Constants.Language.RU : Constants.Language.EN;
        Gdx.app.log(TAG, "Book language = " + language.toString());
        if (language == Constants.Language.RU) {
            bookResource.loadGroup("sounds_text_ru");
            texts = bookResource.loadStrings("data/text_ru_"+bookName+".json");
            txtEnd = "КОНЕЦ";
            txtCopyright = "Copyright © Brightpage 2015\nВсе права защищены";

        } else if (language == Constants.Language.EN) {
            bookResource.loadGroup("sounds_text_en");
            texts = bookResource.loadStrings("data/text_en_"+bookName+".json");
            txtEnd = "THE END";
            txtCopyright = "Copyright © Brightpage 2015\nAll rights reserved";

        }
        // Auto-advance to the next book is switched off on every launch.
        Pref.setSettings_auto_run_next(false);


        // This blocks until every queued group is loaded; the get calls below depend on it.
        bookResource.finishLoading();


        // Each entry is cast to Texture, so a manifest entry of another type fails here with
        // ClassCastException.
        btn_stop = (Texture) bookResource.get("btn_stop");
        btn_up = (Texture) bookResource.get("btn_up");
        txt_fon = (Texture) bookResource.get("txt_fon");
        btn_play = (Texture) bookResource.get("btn_play");
        btn_home = (Texture) bookResource.get("btn_home");
        bar = (Texture) bookResource.get("bar");

        showText = Pref.isSettings_read_yourself();

    }

    @Override
    public void pause() {
        Gdx.app.log(TAG, "book pause");
        super.pause();
    }

    @Override
    public void dispose() {
        // Releases the book's loaded assets before the Game's own teardown.
        bookResource.dispose();
        super.dispose();
    }

    @Override
    public void resume() {
        // Without super.resume(), libgdx's Game does not forward the resume to its current Screen.
        Gdx.app.log(TAG, "resume metod");
    }


    /**
     * Fills the static ResourceManager.textFont with a 29px black font in ASCII and Cyrillic.
     */
    private void loadFont(){
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("base/Roboto-Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 29;
        parameter.color = Color.BLACK;
        String font_chars = "";
        for (int i = 32; i < 127; i++) font_chars += (char) i; // printable ASCII chars
        for (int i = 1024; i < 1104; i++) font_chars += (char) i; //  cyrillic symbols characters
        parameter.characters = font_chars;
        // The font lives in a static field, so each create replaces whatever font was there
        // before.
        ResourceManager.textFont = generator.generateFont(parameter);
        ResourceManager.textFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        generator.dispose();
    }

    /**
     * Reloads the first scene's group and waits for it; no screen change is made here.
     */
    public void showFirstPage(){
        Gdx.app.log(TAG, " show first page");
        bookResource.loadGroup("scene0");
        bookResource.finishLoading();
    }

    public void showNextBook(int index){
        try {
            Gdx.app.log("showNextBook", "next book open from" + index);
            // Exit is requested first, and the host is then asked for index + 1, so bookIndex 2
            // opens book 3.
            Gdx.app.exit();
            actionResolver.showBook(index + 1);

        } catch (Exception e) {
            // Failures are printed and logged only, and are not rethrown to the click handler.
            System.out.println(e);
            Gdx.app.log("showNextBook", e.toString());
        }

    }

    public void showMenu(){
        try {
            Gdx.app.exit();

        } catch (Exception e) {
            System.out.println(e);
            Gdx.app.log("closeBookandOpenMenu", e.toString());
        }

    }

}
