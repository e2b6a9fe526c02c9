/*
 * Builds a page with a centered background and an owl sprite drawn over its shadow, and makes a
 * tap on the owl rock it back and forth while a chair sound plays. The owl's own action list
 * doubles as a busy flag, so one rocking cycle must finish before a tap can start another.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.helpers.PositionHelper;
import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.objects.SimpleActor;

public class NeighborsScreen0 extends NeighborsScreen {

	public NeighborsScreen0(int pageNumber) {
		super(pageNumber);
		// Every sound this page later fetches from resSoundMap is named here.
		resSoundKey = new String[] { "chair" };
	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}

	@Override
	public void screenInit() {
		super.screenInit();
		TextureRegion fonImg = book.bookResource.returnImg(key, "bg0");
		SimpleActor fon = new SimpleActor(fonImg, PositionHelper.toStageCenterXY(stage, fonImg).x,
				PositionHelper.toStageCenterXY(stage, fonImg).y);
		addChild(fon);

		SimpleActor owl = getNewSpriteActor("owl", 850, 230);
		SimpleActor shadow = getNewSpriteActor("shadow", 860, 240);
		// Scene2d draws children in the order they are added, so the shadow goes in first to sit
		// beneath the owl.
		addChild(shadow);
		addChild(owl);
		owl.setOriginPath(0.45f, 0);

		onClickListener clickStage = new onClickListener();
		owl.addListener(clickStage);
	}

	@Override
	public void hide() {
		super.hide();
	}

	class onClickListener extends ClickListener {

		int index = 0;

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Returning true claims the touch, so touchUp is later delivered to this listener.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor actor = event.getListenerActor();
			String name = actor.getName();
			// Rotations of +10, -10, +5 and -5 degrees cancel out, so the owl ends at its starting
			// angle after 0.8 + 0.7 + 0.7 + 0.5 = 2.7 s.
			SequenceAction owlrelax = new SequenceAction(Actions.rotateBy(10, 0.8f), Actions.rotateBy(-10, 0.7f),
					Actions.rotateBy(5, 0.7f), Actions.rotateBy(-5, 0.5f));
			Gdx.app.log("BookPages", "Click on " + name);
			if (name == "owl") {
				if (actor.getActions().size <= 0) {
					actor.addAction(owlrelax);
					resSoundMap.get("chair").play();
				}
			}
		}
	}
}
