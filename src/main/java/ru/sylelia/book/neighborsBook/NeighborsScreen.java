/*
 * Base screen for the neighbors pages. It sizes the page from the constants and tells the base
 * class the book has as many pages as NeighborsPages has constants. It turns the base next and
 * previous actions into ScreenManager calls for the neighbouring page, wrapping at both ends. It
 * also builds two groups of invisible rectangles and a leaf-fall particle actor for pages to use.
 */
package ru.sylelia.book.neighborsBook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.sylelia.book.PageScreen;
import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.objects.ParticleEffectActor;

public class NeighborsScreen extends PageScreen {

    NeighborsPages[] pages = NeighborsPages.values();

    public NeighborsScreen(int stageIndex) {
        super(stageIndex,Constants.SC_WIDTH,Constants.SC_HEIGHT_PAGE);
        // With thirteen constants, the book length is 13.
        setBookLength(pages.length);
    }

    @Override
    public void showNextPage() {
        super.showNextPage();
        // super runs first, then the switch. ScreenManager caches the target screen object and
        // reuses it on later visits.
        showNewPage(true);
    }

    @Override
    public void showPrevPage() {
        super.showPrevPage();
        showNewPage(false);
    }

    public void showNewPage(final boolean toRight) {
        if (toRight) {
            // No sprite of the current page is passed on; ScreenManager never reads it.
            ScreenManager.getInstance().show(null, nextPage(), toRight);
        } else {
            ScreenManager.getInstance().show(null, previousPage(), toRight);
        }
    }

    public NeighborsPages nextPage() {
        // Wraps past the last page: stageIndex 12 gives pages[0], and 5 gives pages[6]. The >=
        // test also sends any larger index to the first page.
        return (stageIndex >= pages.length - 1) ? pages[0] : pages[stageIndex + 1];
    }

    public NeighborsPages previousPage() {
        // From index 0 it goes to pages[12], the last page; from any other index it steps back by
        // one.
        return (stageIndex == 0) ? pages[pages.length - 1] : pages[stageIndex - 1];
    }

    public Group createLeavesFall1(){
        Group leavesGroup = new Group();
        leavesGroup.setBounds(0, 0, 10, 150);
        leavesGroup.setName("leaves");

        // Plain Actors draw nothing; each only occupies a rectangle inside the group named leaves.
        // Rows are read from coords and sizes by index, so both tables need at least seven rows.
        // With the group at 0, 0, the first rectangle spans x 336 to 420 and y 360 to 480.
        Actor[] listLeaves = new Actor[7];
        float[][] coords = new float[][]{{336, 360}, {238, 560}, {380, 668}, {248, 870}, {764, 880}, {966, 616}, {1000, 400}};
        float[][] sizes = new float[][]{{84, 120}, {100, 150}, {120, 140}, {166, 80}, {150, 80}, {200, 100}, {70, 160}};
        for (int i = 0; i < listLeaves.length; i++) {
            listLeaves[i] = new Actor();
            listLeaves[i].setBounds(coords[i][0],coords[i][1],sizes[i][0],sizes[i][1]);
            leavesGroup.addActor(listLeaves[i]);
        }
        return leavesGroup;
    }
    public Group createLeavesFall2(){
        Group leavesGroup = new Group();
        leavesGroup.setBounds(0, 0, 10, 150);
        leavesGroup.setName("leaves");

        // Same layout as createLeavesFall1, with five rectangles, so both tables need at least
        // five rows.
        Actor[] listLeaves = new Actor[5];
        float[][] coords = new float[][]{{158, 846}, {160, 450}, {336, 528}, {248, 870}, {966, 790}};
        float[][] sizes = new float[][]{{150, 120}, {300, 88}, {150, 116}, {166, 80}, {176, 174}};
        for (int i = 0; i < listLeaves.length; i++) {
            listLeaves[i] = new Actor();
            listLeaves[i].setBounds(coords[i][0],coords[i][1],sizes[i][0],sizes[i][1]);
            leavesGroup.addActor(listLeaves[i]);
        }
        return leavesGroup;
    }
    public ParticleEffectActor createLeavesParticleEffect(){
        ParticleEffect leavesfall = new ParticleEffect();
        // Each call loads the effect file, and its images from the effect folder, again, giving a
        // separate ParticleEffect.
        leavesfall.load(Gdx.files.internal("effect/leavesfall.p"), Gdx.files.internal("effect/"));
        // first() throws if the loaded effect has no emitters.
        leavesfall.getEmitters().first().setPosition(0, 0);
        return new ParticleEffectActor(leavesfall,0,0,0.8f);
    }
}
