/*
 * Builds one book page: the constructor names the sound and music keys for this page, screenInit
 * adds a centred background and a mirrored flea group to the stage, and show starts the looping
 * background music. The flea group is built by flea() from a head animation that carries the
 * "flea6" sound and a static body.
 */
package ru.sylelia.book.blohaBook.pages;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import ru.sylelia.book.blohaBook.BlohaScreen;
import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class BlohaScreen6 extends BlohaScreen {

	public BlohaScreen6(int index) {
		super(index);
		resSoundKey = new String[]{"flea6"};
		resMusicKey = new String[]{"bg6"};
	}

	@Override
	public void screenInit() {
		super.screenInit();
		TextureRegion fonImg = book.bookResource.returnImg(key, "fon");
		SimpleActor fon = new SimpleActor(fonImg, PositionHelper.toStageCenterXY(stage, fonImg).x, PositionHelper.toStageCenterXY(stage, fonImg).y);

		Group grFlea = flea(420, 30, 280, 620);
		// The uniform 0.8 scale comes first and the negative X scale second, which flips the group
		// horizontally at 80% size; the reverse order would cancel the flip.
		grFlea.setScale(0.8f);
		grFlea.setScaleX(-0.8f);

		grFlea.addListener(clickEffect);
		stage.addActor(fon);
		stage.addActor(grFlea);
	}

	@Override
	public void show(){
		super.show();
		resMusicMap.get("bg6").play();
		resMusicMap.get("bg6").setLooping(true);
	}

	private Group flea(float x, float y, float width, float height) {
		Group grFlea;
		// The head sits 278 units above the body, which is at the group's origin.
		AnimationActor fleahead = new AnimationActor(book.bookResource.returnAnimation(key, "fleahead"), 0, 278);
		SimpleActor flea = new SimpleActor(book.bookResource.returnImg(key, "fleabody"), 0, 0);

		fleahead.addSound(resSoundMap.get("flea6"));
		grFlea = new Group();
		grFlea.addActor(fleahead);
		grFlea.addActor(flea);
		// With the head not touchable, touches go to the body, and the group's clickEffect
		// listener can receive them.
		fleahead.setTouchable(Touchable.disabled);
		grFlea.setBounds(x, y, width, height);
		return grFlea;
	}
}
