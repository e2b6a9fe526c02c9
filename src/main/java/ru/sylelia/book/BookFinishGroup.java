package ru.sylelia.book;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.sylelia.book.objects.SimpleActor;

public class BookFinishGroup extends Group  {


    private Texture btn_restart, btn_next;
    String fontpath = "base/calibrib.ttf";
    String txtEnd, textCopyright;
    /**
     * Left edge, in scene units, of the strip in which the panel is centred.
     */
    private float imageFieldFinish = 500;
    public BookFinishGroup(final BookGame book, String txtEnd, String textCopyright, float heightScene, float imageWidth){


       btn_restart = (Texture) book.bookResource.get("btn_repeat");
       btn_next = (Texture) book.bookResource.get("btn_next");

        this.txtEnd = txtEnd.toUpperCase();
        this.textCopyright = textCopyright;

        Label.LabelStyle labelStyleGreen = new Label.LabelStyle();
        labelStyleGreen.font = loadGreenFont();

        Label.LabelStyle labelStyleBlack = new Label.LabelStyle();
        labelStyleBlack.font = loadBlackFont();

        Label myLabel = new Label(this.txtEnd, labelStyleGreen);
        myLabel.setAlignment(Align.center);
        myLabel.setX(0);
        myLabel.setY(70);

        Label myLabel2 = new Label(this.textCopyright, labelStyleBlack);
        myLabel2.setAlignment(Align.center);
        myLabel2.setX(0);
        myLabel2.setY(0);
        myLabel2.setWidth(myLabel.getWidth());

        myLabel.setY(myLabel2.getHeight() + 10);

        setWidth(myLabel.getWidth());
        // The height covers only the two labels, without the 10 unit gap; the buttons lie outside
        // these bounds.
        setHeight(myLabel.getHeight() + myLabel2.getHeight());

        // Restart sits left of the centre line by the width of btn_next, not btn_restart, and its
        // negative y puts it below the group's origin.
        SimpleActor btnrestart = new SimpleActor(btn_restart,myLabel.getWidth()*0.5f - btn_next.getWidth(), -btn_next.getHeight());
        SimpleActor btnnext = new SimpleActor(btn_next, myLabel.getWidth()*0.5f , -btn_next.getHeight());

        // Example: imageWidth 1500 and title width 400 give x = 500 + (1500 - 500 - 400) * 0.5 =
        // 800.
        float x = imageFieldFinish + (imageWidth - imageFieldFinish - myLabel.getWidth())*0.5f;
        // Adding one button height before halving raises the panel so that the labels and the
        // buttons hanging below them are centred together. Example: scene 768, panel 200, button
        // 100 gives y = 0.5 * (768 - 200 + 100) = 334.
        setBounds(x, 0.5f*(heightScene - getHeight() + btnnext.getHeight()), getWidth(), getHeight());

        addActor(myLabel);
        addActor(myLabel2);

        addActor(btnnext);
        addActor(btnrestart);

        btnnext.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch so that touchUp is delivered; the translucent
                // blue tint is undone there.
                event.getListenerActor().setColor(0.5f,0.5f,1f,0.5f);
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setColor(1f, 1f, 1f, 1f);
                // The current index is passed through, and showNextBook adds one.
                book.showNextBook(book.bookIndex);
            }
        });

        btnrestart.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setColor(0.5f,0.5f,1f,0.5f);
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setColor(1f, 1f, 1f, 1f);
                // This only queues scene0 again and blocks until it has loaded.
                book.showFirstPage();
            }
        });
    }

    /**
     * Builds the 96px green title font; the glyph set is ASCII 32 to 126 plus code points 1024 to
     * 1103, and other characters are not rendered.
     */
    private BitmapFont loadGreenFont(){
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontpath));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 96;
        parameter.color = Color.valueOf("89b232");

        String font_chars = "";
        for (int i = 32; i < 127; i++) font_chars += (char) i; // printable ASCII chars
        for (int i = 1024; i < 1104; i++) font_chars += (char) i; //  cyrillic symbols characters
        parameter.characters = font_chars;
        BitmapFont font = generator.generateFont(parameter);
        // Nearest filtering samples the glyph texture without smoothing.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        // The generator can be released once the font is built, because the font owns its own
        // texture.
        generator.dispose();

        return font;
    }

    private BitmapFont loadBlackFont(){
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontpath));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 14;
        parameter.color = Color.BLACK;

        String font_chars = "";
        for (int i = 32; i < 127; i++) font_chars += (char) i; // printable ASCII chars
        for (int i = 1024; i < 1104; i++) font_chars += (char) i; //  cyrillic symbols characters
        parameter.characters = font_chars;
        BitmapFont font = generator.generateFont(parameter);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        generator.dispose();

        return font;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Taken off the page, the panel is not drawn again: its generated fonts are released.
        if (stage == null) {
            for (Actor child : getChildren()) {
                // Only the Label children own generated fonts, and the SimpleActor buttons are
                // skipped.
                if (child instanceof Label) ((Label) child).getStyle().font.dispose();
            }
        }
    }
}
