/*
 * Sets up a scene with sky, a duck layer, a background, a lamp, an owl, a butterfly and a
 * camomile, plus falling leaves, and loops background music once the page is shown. A single
 * listener instance is attached to the stage and to most of these actors. Its touchUp spawns ducks
 * or reveals the butterfly depending on tap height, and plays sounds or animations depending on
 * the listening actor's name. Ducks live in a three-slot array that the listener fills and hide
 * empties.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.neighborsBook.objects.Camomile;
import ru.sylelia.book.neighborsBook.objects.DuckGroup;
import ru.sylelia.book.neighborsBook.objects.MoveGroup;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.ParticleEffectActor;
import ru.sylelia.book.objects.SimpleActor;

public class NeighborsScreen1 extends NeighborsScreen {

	private MoveGroup butterflyGroup;
	private Group ducksGroup;
	/**
	 * Size of the duck ring, so ducksArr holds at most three DuckGroups, which the listener reuses
	 * in turn.
	 */
	private int MaxDuck = 3;
	private DuckGroup[] ducksArr = new DuckGroup[MaxDuck];
	ParticleEffectActor leaves;
	
	public NeighborsScreen1(int pageNumber) {
		super(pageNumber);
		resSoundKey = new String[] { "leaves-fall1", "sc1_duck-quack-1","sc1_flowers-wind",
								"sc1_lamp-off", "sc1_lamp-on", "sc1_rocking-chair" };
		resMusicKey = new String[] { "sc1_background" };
	}

	@Override
	public void screenInit() {
		super.screenInit();
		SimpleActor sky = new SimpleActor(book.bookResource, key, "sc1_sky", 0, v1_stage_start.y + 141);
		SimpleActor fon = new SimpleActor(book.bookResource, key, "sc1_bg", 0, 0);
		SimpleActor owl = new SimpleActor(book.bookResource, key, "owl", 700, 500);
		SimpleActor lampOff = new SimpleActor(book.bookResource, key, "lampoff", 603, 726);
		owl.setOriginX(owl.getWidth() / 2);
		
		Camomile cammoline = new Camomile(book.bookResource, key, 950, 0,true);
		cammoline.setName("cammoline");
		ducksGroup = new Group();
		ducksGroup.setName("duck");
		ducksGroup.setBounds(0, 500, Constants.SC_WIDTH, 1);
		AnimationActor butterfly = new AnimationActor(book.bookResource, key, "butterfly", 0, 0);
		butterfly.setScale(0.7f);
		butterfly.setRotation(-8);
		butterflyGroup = new MoveGroup(butterfly, 5, 400, false);

		// Actors draw in the order added, so the ducks pass between the sky and the background.
		stage.addActor(sky);
		stage.addActor(ducksGroup);
		stage.addActor(fon);
		stage.addActor(lampOff);
		stage.addActor(owl);
		stage.addActor(butterflyGroup);

		stage.addActor(cammoline);

		leaves = createLeavesParticleEffect();
		addChild(leaves);
		
		Group leavesGroup = createLeavesFall1();
		addChild (leavesGroup);

		onClickListener clickStage = new onClickListener();
		leavesGroup.addListener(clickStage);
		fon.setTouchable(Touchable.disabled);
		// The same listener sits on the stage and on several actors, so a single tap can run
		// touchUp once for each listening actor the event passes through.
		stage.addListener(clickStage);
		ducksGroup.addListener(clickStage);
		cammoline.addListener(clickStage);
		butterflyGroup.addListener(clickStage);
		owl.addListener(clickStage);
		lampOff.addListener(clickStage);
	}
	@Override
	public void show() {
		super.show();
		resMusicMap.get("sc1_background").play();
		resMusicMap.get("sc1_background").setLooping(true);
	}	

	@Override
	public void render(float delta) {
		super.render(delta);

	}

	@Override
	public void hide() {
		super.hide();
		// Clearing removes the duck actors, and emptying ducksArr lets later taps add new ones
		// to the group the next visit builds.
		ducksGroup.clear();
		ducksArr = new DuckGroup[MaxDuck];
	}

	class onClickListener extends ClickListener {

		/**
		 * Next slot in ducksArr to fill or reuse, cycling 0, 1, 2, 0.
		 */
		int index = 0;

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor actor = event.getListenerActor();
			String name = actor.getName();
			Gdx.app.log("BookPages", "Click on " + name);
			SequenceAction owlrelax = new SequenceAction(Actions.rotateBy(10, 0.8f), Actions.rotateBy(-10, 0.7f),
					Actions.rotateBy(5, 0.7f), Actions.rotateBy(-5, 0.5f));
			// x and y are in the listening actor's own coordinates. A tap above 500 spawns or
			// re-randomises a duck, a tap below 400 reveals the butterfly, and a tap from 400 to
			// 500 does neither.
			if (y > 500) {
				float rand = (float) Math.random();
				if (ducksArr[index] == null) {
					// With rand 0.5 the new duck starts at x -300, y 100, speed 10 and scale 0.55.
					// In general y falls in [0, 200), speed in [5, 15) and scale in [0.3, 0.8).
					ducksArr[index] = new DuckGroup(book.bookResource, key, -300, 200 * rand, 10 * rand + 5,
							0.5f * rand + 0.3f);
					ducksGroup.addActor(ducksArr[index]);
				}else
				if (ducksArr[index].getX() < 0){
					ducksArr[index].setScale(0.5f * rand + 0.3f);
					ducksArr[index].setY(200 * rand);
					ducksArr[index].setSpeed(10 * rand + 5);
				}
				index++;
				if (index >= MaxDuck)
					index = 0;
			} else if (y < 400) {
				butterflyGroup.setVisible(true);
			}
			if (name == "owl") {
				Gdx.app.log("BookPages", " size action "+actor.getActions().size);
				if (actor.getActions().size <= 0) {
					actor.addAction(owlrelax);
					resSoundMap.get("sc1_rocking-chair").play();
				}
			}
			if (name == "lampoff") {
				if (actor.getActions().size <= 0) {
					// A fully transparent lamp fades in with the on sound; any other alpha fades
					// it out.
					if (actor.getColor().a == 0f) {
						resSoundMap.get("sc1_lamp-on").play();
						actor.addAction(Actions.fadeIn(0.5f));
					} else {
						actor.addAction(Actions.fadeOut(0.5f));
						resSoundMap.get("sc1_lamp-off").play();
					}
				}
			}
			
			if (name == "cammoline"){
				resSoundMap.get("sc1_flowers-wind").play();
			}
			
			if (name == "leaves") {
				if (leaves.getActions().size <= 0){
					// The 0.8 s delay changes nothing on screen; it only keeps the action list
					// non-empty, so taps within that time start no new burst.
					leaves.addAction(Actions.delay(0.8f));
					resSoundMap.get("leaves-fall1").play();
					// The burst is placed at the tap's stage coordinates.
					leaves.setEffectXY(event.getStageX(), event.getStageY());
					leaves.startAnimation();
				}
				
			}
			if (name == "duck"){
				if (actor.getActions().size <= 0) {
					// The same trick with a 3 s delay means the quack, played at half volume,
					// repeats at most once every 3 s.
					actor.addAction(Actions.delay(3f));
					resSoundMap.get("sc1_duck-quack-1").play(0.5f);
				}
			}
		}
	}
}
