/*
 * Builds the title panel for a book's opening page from a newline-separated string of book name,
 * illustrator and act name. The uppercased name goes in a large green font at y 70, and the
 * illustrator and uppercased act name share a black two-line label at the bottom. The group is
 * sized to the wider label and centred vertically in the scene, and horizontally between startX
 * and greenFieldstart. Its two fonts are generated per instance and disposed when the panel leaves
 * its stage.
 */
package ru.sylelia.book;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.Arrays;

public class BookNameGroup extends Group{


    Label txtArtist, txtName, txtArtistName;
    float heightScene;
    private String  TAG = "book name text";
    String fontpath = "base/calibrib.ttf";
    /**
     * Right edge, in scene units, of the strip in which the title is centred.
     */
    private float greenFieldstart = 790;
    String bookName, illustrator, actName;

    /**
     * textstr needs at least three newline-separated lines, or texts[1] and texts[2] throw
     * ArrayIndexOutOfBoundsException. Example: "Fox\nArtist\nAct one" yields name "FOX",
     * illustrator "Artist" and act "ACT ONE".
     */
    public BookNameGroup(String textstr, float hScene, float startX, float startY){

       String [] texts = textstr.split("\n");

        Gdx.app.log(TAG, textstr+" = " + Arrays.asList(texts));


        this.bookName = texts[0].toUpperCase();
        this.heightScene = hScene;
        this.illustrator = texts[1];
        this.actName = texts[2].toUpperCase();


        Label.LabelStyle labelStyleGreen = new Label.LabelStyle();
        labelStyleGreen.font = loadGreenFont();

        Label.LabelStyle labelStyleBlack = new Label.LabelStyle();
        labelStyleBlack.font = loadBlackFont();

        Label myLabel = new Label(bookName, labelStyleGreen);
        myLabel.setAlignment(Align.left);
        myLabel.setX(0);
        // The title's y is a fixed 70, so a taller second label can reach up into it.
        myLabel.setY(70);


        Label myLabel2 = new Label(illustrator+"\n"+actName, labelStyleBlack);
        myLabel2.setAlignment(Align.left);
        myLabel2.setX(0);
        myLabel2.setY(0);

        // Width is the wider of the two labels.
        setWidth(myLabel.getWidth() > myLabel2.getWidth() ? myLabel.getWidth() : myLabel2.getWidth());
        // The extra 25 units pad the height beyond the two label heights.
        setHeight(myLabel.getHeight() + myLabel2.getHeight() + 25);

        // Only the title's width is used to centre, not the group's. Example: greenFieldstart 790,
        // startX 90 and title width 400 give x = 0.5 * (790 - 90 - 400) = 150.
        float x = 0.5f*(greenFieldstart - startX - myLabel.getWidth() );
        // Example: scene height 768 and group height 200 give y = 284.
        float y =0.5f*(hScene - getHeight());
        Gdx.app.log(TAG, "x = "+x+" y = "+y+" scene height" + hScene);
        setBounds(x, y, getWidth(), getHeight());

        addActor(myLabel);
        addActor(myLabel2);



    }

    private BitmapFont loadGreenFont(){
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontpath));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // 90px green title font with the ASCII and Cyrillic glyph set; characters outside it are
        // not rendered.
        parameter.size = 90;
        parameter.color = Color.valueOf("89b232");

        String font_chars = "";
        for (int i = 32; i < 127; i++) font_chars += (char) i; // printable ASCII chars
        for (int i = 1024; i < 1104; i++) font_chars += (char) i; //  cyrillic symbols characters
        parameter.characters = font_chars;
        BitmapFont font = generator.generateFont(parameter);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        generator.dispose();

        return font;
    }

    private BitmapFont loadBlackFont(){
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontpath));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // 24px black font for the illustrator and act lines.
        parameter.size = 24;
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
    public void clear() {
        // Only delegates, so a child removed through clear loses its stage and the fonts are
        // released only through setStage.
        super.clear();
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Taken off the page, the panel is not drawn again: its generated fonts are released.
        if (stage == null) {
            for (Actor child : getChildren()) {
                if (child instanceof Label) ((Label) child).getStyle().font.dispose();
            }
        }
    }
}
