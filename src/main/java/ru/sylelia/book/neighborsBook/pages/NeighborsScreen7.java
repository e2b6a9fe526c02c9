/*
 * Builds an interactive kitchen page with an owl, stove, locker, coffee pot with a mouse, two
 * stove switches and a teacup, and loops its background music when shown. Sprites for other
 * states, such as open doors, the scarf and poured tea, are placed up front at alpha 0, so clicks
 * only cross-fade them. One shared ClickListener on the stove, coffee pot, locker, switches and
 * owl picks its branch from substrings of the clicked actor's name. A separate DragListener lets
 * the cup be moved.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.objects.SimpleActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class NeighborsScreen7 extends NeighborsScreen
{

	public NeighborsScreen7(int index)
	{
		super(index);
		resSoundKey = new String[]{"sc7_cup-scarf", "sc7_door-closed","sc7_door-opened","sc7_mouse-squeak","sc7_oven-door-closed","sc7_oven-door-opened","sc7_scarf","sc7_tea-pour", "sc7_switch-1"};
		resMusicKey = new String[]{"sc7_background"};
	}

	@Override
	public void show()
	{
		super.show();

		resMusicMap.get("sc7_background").play();
		resMusicMap.get("sc7_background").setLooping(true);
	}

	@Override
	public void screenInit()
	{
		super.screenInit();

		SimpleActor fon = new SimpleActor(book.bookResource, key, "bg7", 0, 0);
		stage.addActor(fon);

		Group owl = new Group();
		owl.setName("owl");
		owl.setBounds( 757.5f, 122.5f, 200, 600 );

		SimpleActor body = getNewSpriteActor("body", 0, 0);

		SimpleActor rightWing = getNewSpriteActor("right-wing", 35, 410);
		// Origins near the shoulder make the wing rotations below pivot where each wing meets the
		// body.
		rightWing.setOriginPath(0.1f, 0.84f);

		SimpleActor leftWing = getNewSpriteActor("left-wing", 70, 441);
		leftWing.setOriginPath(0.1f, 0.24f);
		leftWing.setRotation(10);

		Group ladle = new Group();
		ladle.setPosition( 276, 490);

		SimpleActor ladleIn = getNewSpriteActor("ladle", 0, 0);
		ladleIn.setOriginPath(0.27f, 0.95f);

		SimpleActor teaInLadle = getNewSpriteActor("tea-in-ladle", 15, 25);

		ladle.addActor(ladleIn);
		ladle.addActor(teaInLadle);

		SimpleActor cup = getNewSpriteActor("cup", 260, 400);
		cup.setOriginPath(0.15f, 0.64f);
		SimpleActor scarfFront = getNewSpriteActor("scarf-front", 253, 346);
		// The scarf pieces, the scarfed cup and the tea in the cup start invisible and are faded
		// in by later owl clicks.
		scarfFront.setAlpha(0);

		SimpleActor scarfBack = getNewSpriteActor("scarf-back", 300, 325);
		scarfBack.setAlpha(0);

		SimpleActor cupInScarf = getNewSpriteActor("cup-in-scarf", 265, 390);
		cupInScarf.setAlpha(0);

		SimpleActor teaInCup = getNewSpriteActor("tea-in-cup", 290, 478);
		teaInCup.setAlpha(0);

		SimpleActor hot1 = getNewSpriteActor("hot", 148, 608);
		hot1.setAlpha(0);
		addChild(hot1);

		SimpleActor hot2 = getNewSpriteActor("hot", 268, 608);
		hot2.setAlpha(0);
		addChild(hot2);

		SimpleActor switch1 = getNewSpriteActor("switch-1", 180, 510);
		switch1.setOriginPath(0.5f, 0.5f);
		addChild(switch1);

		SimpleActor switch2 = getNewSpriteActor("switch-2", 280, 510);
		addChild(switch2);
		switch2.setOriginPath(0.5f, 0.5f);

		// Adding order sets drawing order, with later children on top, so the left wing sits
		// behind the body and the scarf front and right wing sit in front of the cup.
		owl.addActor(leftWing);
		owl.addActor(body);
		owl.addActor(cupInScarf);
		owl.addActor(ladle);
		owl.addActor(scarfBack);
		owl.addActor(cup);
		owl.addActor(teaInCup);
		owl.addActor(scarfFront);
		owl.addActor(rightWing);

		addChild(owl);

		SimpleActor trickle = getNewSpriteActor("trickle", 1050, 600);
		// The tea stream has a top-left origin and is shown only briefly during the first owl
		// click.
		trickle.setAlpha(0);
		trickle.setOriginPath(0, 1);
		addChild(trickle);

		Group locker = new Group();
		locker.setName("locker");
		locker.setBounds( 383.75f, 168.75f, 300, 380);
		SimpleActor doorClosed = getNewSpriteActor("door-closed", 32.5f,  87.5f);
		// Both door sprites stay in the locker group, and each toggle fades one in and the other
		// out so they swap visibility.
		SimpleActor doorOpened = getNewSpriteActor("door-opened", 32.5f, 21.25f);
		doorOpened.setAlpha(0);
		locker.addActor(doorClosed);
		locker.addActor(doorOpened);
		addChild(locker);

		SimpleActor mouse = getNewSpriteActor("mouse-with-lid", 430, 594);
		addChild(mouse);

		SimpleActor coff = getNewSpriteActor("coffee-pot", 395, 540);
		addChild(coff);

		Group stove = new Group();
		stove.setName("stove");
		stove.setBounds( 131, 171, 230, 340);
		SimpleActor stoveClosed = getNewSpriteActor("stove-door-closed", 49, 95);
		SimpleActor stOpened = getNewSpriteActor("stove-door-opened", 30, 95);
		// The pan is added first, so it draws behind both stove doors and appears only together
		// with the open door.
		SimpleActor pan = getNewSpriteActor("pan", 90, 190);
		stOpened.setAlpha(0);
		pan.setAlpha(0);
		stove.addActor(pan);
		stove.addActor(stoveClosed);
		stove.addActor(stOpened);

		addChild(stove);

		ClickListener click = new ClickListener() {
			// Counts owl clicks for this listener instance and is never reset, so after the third
			// click every further click plays the wiggle.
			int owl_click = 0;
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				Actor actor = event.getListenerActor();
				String name = actor.getName();
				Gdx.app.log("BookPages", "Click on " + name);

				// The pan's action queue gates the stove, so it cannot be toggled while the pan
				// fades; a closed door at alpha 0 means the stove is currently open.
				if(name.contains("stove") && (pan.getActions().size <= 0)){
					if(stoveClosed.getColor().a == 0) {
						stoveClosed.addAction(fadeIn(0.5f));
						stOpened.addAction(fadeOut(0.5f));
						pan.addAction(fadeOut(0.8f));
						resSoundMap.get("sc7_oven-door-opened").play();
					}
					else {
						resSoundMap.get("sc7_oven-door-closed").play();
						stoveClosed.addAction(fadeOut(0.5f));
						stOpened.addAction(fadeIn(0.5f));
						pan.addAction(fadeIn(0.5f));
					}

				}

				if(name.contains("locker") && (doorClosed.getActions().size <= 0)){
					if(doorClosed.getColor().a == 0) {
						resSoundMap.get("sc7_door-opened").play();
						doorClosed.addAction(fadeIn(0.5f));
						doorOpened.addAction(fadeOut(0.5f));
					}
					else {
						resSoundMap.get("sc7_door-closed").play();
						doorClosed.addAction(fadeOut(0.5f));
						doorOpened.addAction(fadeIn(0.5f));
					}

				}

				// Lifts the mouse with the lid 50 units in 0.1 s, holds 0.5 s and lowers it over
				// 0.5 s; further clicks are ignored until that 1.1 s ends.
				if(name.contains("coff") && (mouse.getActions().size <= 0)){
					resSoundMap.get("sc7_mouse-squeak").play();
					mouse.addAction(sequence(moveBy(0, 50, 0.1f), delay(0.5f), moveBy(0,-50,0.5f)));
				}

				if(name.contains("switch-1")){
					resSoundMap.get("sc7_switch-1").play();
					// The hot sprite's alpha steps 0, 0.5, 1, then back to 0: from 0 one click
					// fades it to 0.5, the next to 1, the third to 0. Switches have no busy check,
					// so every click also turns the knob another 60 degrees clockwise.
					if(hot1.getColor().a >= 1) {
						hot1.addAction(alpha( 0, 0.5f));
					}
					else {
						hot1.addAction(alpha(hot1.getColor().a + 0.5f, 0.5f));
					}
					actor.addAction(rotateBy(-60, 0.5f));
				}

				if(name.contains("switch-2")){
					resSoundMap.get("sc7_switch-1").play();
					if(hot2.getColor().a >= 1) {
						hot2.addAction(alpha( 0, 0.5f));
					}
					else {
						hot2.addAction(alpha(hot2.getColor().a + 0.5f, 0.5f));
					}
					actor.addAction(rotateBy(-60, 0.5f));
				}

				// each click on the owl plays the next step: pour tea, wrap scarf, cup in scarf, then wiggle
				if(name.contains("owl")&& (actor.getActions().size <= 0)){
					// The delay queued on the owl itself blocks further owl clicks until the
					// step's animation has run, for example 1.2 s for pouring.
					owl_click++;
					switch (owl_click){
						case 1:
							actor.addAction(delay(1.2f));
							leftWing.addAction(rotateBy(-5, 0.2f));
							ladle.addAction(rotateBy(-10, 0.2f));
							teaInLadle.addAction(sequence(delay(0.1f), fadeOut(0.5f)));
							trickle.addAction(sequence(fadeIn(0.1f), delay(0.5f), fadeOut(0.2f)));
							teaInCup.addAction(sequence(delay(0.6f), fadeIn(0.5f)));
							resSoundMap.get("sc7_tea-pour").play();
							break;
						case 2:
							actor.addAction(delay(0.5f));
							ladle.addAction(fadeOut(0.5f));
							// moveBy without a duration shifts the cup and its tea by (10, 10) at
							// once, keeping them aligned.
							cup.addAction(moveBy(10, 10));
							teaInCup.addAction(moveBy(10, 10));
							leftWing.setRotation(-15);
							leftWing.addAction(delay(0.5f));
							scarfBack.addAction(fadeIn(0.5f));
							scarfFront.addAction(fadeIn(0.5f));
							resSoundMap.get("sc7_scarf").play();
							break;
						case 3:
							actor.addAction(delay(0.5f));
							cup.addAction(fadeOut(0.5f));
							leftWing.setRotation(-20);
							leftWing.addAction(delay(0.5f));
							// Hidden instantly so the tea does not linger while the cup fades out
							// and the scarfed cup fades in.
							teaInCup.setAlpha(0);
							scarfBack.addAction(fadeOut(0.5f));
							scarfFront.addAction(fadeOut(0.5f));
							cupInScarf.addAction(fadeIn(0.5f));
							resSoundMap.get("sc7_cup-scarf").play();
							break;
						default:
							actor.addAction(delay(0.2f));
							// Wings and cup are nudged and returned by equal amounts, so repeated
							// clicks leave the pose unchanged.
							leftWing.addAction(sequence(rotateBy(5, 0.2f), rotateBy(-5, 0.5f)));
							rightWing.addAction(sequence(rotateBy(2, 0.2f), rotateBy(-2, 0.5f)));
							cupInScarf.addAction(sequence(moveBy(2, 5, 0.2f), moveBy(-2,-5,0.5f)));
							resSoundMap.get("sc7_cup-scarf").play();
							break;
					}
				}
			}
		};

		cup.addListener(new DragListener() {
							@Override
							public void drag(InputEvent event, float x, float y, int pointer)
							{
								Actor actor = event.getListenerActor();
								// xy is used only for the log. The move itself uses local
								// coordinates, bringing the cup's left edge to the pointer and its
								// vertical middle to the pointer's height.
								Vector2 xy = actor.localToParentCoordinates(new Vector2(x,y));
								actor.moveBy(x, y - actor.getHeight()/2);
								Gdx.app.log( "Move", "x = "+xy.x+" y = "+xy.y);
							}
						}
		);
		stove.addListener(click);
		coff.addListener(click);
		locker.addListener(click);
		switch1.addListener(click);
		switch2.addListener(click);
		owl.addListener(click);
	}


	/**
	 * Only delegates to the base class.
	 */
	@Override
	public void render(float delta)
	{
		super.render(delta);
	}


	@Override
	public void hide()
	{
		super.hide();
	}
}
