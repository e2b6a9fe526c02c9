/*
 * Builds an interactive kitchen page out of a background, a teapot, a pan, three spoons, three
 * cups and a stove figure made of a head and a hand. Each object is wrapped in a named Group
 * together with hidden overlay sprites. One shared ClickListener routes every tap by the Group's
 * name. The teapot, pan, spoons and cups play a sound and reveal their next hidden overlay on
 * early taps, then play a repeat sound. The figure's hand animation runs lightAction partway
 * through, which toggles a looping stove sound and the fire sprite.
 */
package ru.sylelia.book.kettleBook.pages;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.kettleBook.KettleScreen;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.SimpleActor;

public class KettleScreen2 extends KettleScreen {

	SimpleActor head;
	SimpleActor hand;
	Sound back;
	/**
	 * Flipped on every run of lightAction; true while the stove loop plays and the fire sprite is
	 * shown.
	 */
	Boolean soundon = false;
	AnimationActor pan;
	AnimationActor spoon1;
	SimpleActor spoon1dirt;
	AnimationActor spoon2;
	SimpleActor spoon2dirt;
	AnimationActor spoon3;
	SimpleActor spoon3dirt;
	Group gSpoon1;
	Group gSpoon2;
	Group gSpoon3;
	AnimationActor cup1;
	SimpleActor cup1dirt;
	Group gCup1;
	AnimationActor cup2;
	SimpleActor cup2dirt;
	Group gCup2;
	AnimationActor cup3;
	SimpleActor cup3dirt;
	Group gCup3;

	SimpleActor pan_dirt1;
	SimpleActor pan_dirt2;
	SimpleActor tea_dirt1;
	SimpleActor tea_dirt2;
	SimpleActor tea_dirt3;
	private Action lightAction;
	private boolean isBackSound = false;

	public KettleScreen2(int id) {
		super(id);
		// Every sound name that is looked up in resSoundMap in this class appears in this list.
		resSoundKey = new String[] {"cup-1-dirt","cup-1-oi","cup-2-dirt","cup-2-oi","cup-3-dirt","cup-3-oi","ladle-1-dirt","ladle-2-sound","ladle-3-dirt","ladle-3-sound","pan-awe","pan-dirt-1","pan-dirt-2","stove-on","teapot-dirt-1","teapot-dirt-2","teapot-dirt-3","teapot-sound","ladle-1-sound","ladle-2-dirt","stove-background" };
	}

	@Override
	public void screenInit() {
		super.screenInit();


		back = resSoundMap.get("stove-background");

		SimpleActor fon = new SimpleActor(book.bookResource, key, "fon2", 0, 0);
		AnimationActor teapot = new AnimationActor(book.bookResource, key, "teapot", -10, 0);
		tea_dirt1 = new SimpleActor(book.bookResource, key, "teapotdirt1", 50, 5);
		tea_dirt2 = new SimpleActor(book.bookResource, key, "teapotdirt2", 180, 0);
		tea_dirt3 = new SimpleActor(book.bookResource, key, "teapotdirt3", 160, 130);
		pan_dirt1 = new SimpleActor(book.bookResource, key, "pandirt1", 0, 95);
		pan_dirt2 = new SimpleActor(book.bookResource, key, "pandirt2", 120, 10);
		// Child positions are relative to the group, and the group bounds also count as tap area.
		// The clean spoon is added before its dirt sprite, so the dirt draws on top of it once it
		// is revealed.
		gSpoon1 = new Group();
		spoon1dirt = new SimpleActor(book.bookResource, key, "spoon1dirt", 20, 90);
		spoon1 = new AnimationActor(book.bookResource, key,"spoon1", 40, 80);
		gSpoon1.addActor(spoon1);
		gSpoon1.addActor(spoon1dirt);
		spoon1dirt.setVisible(false);
		gSpoon1.setBounds(360, 500, 80, 200);
		gSpoon1.setName("spoon1");

		gSpoon2 = new Group();
		spoon2dirt = new SimpleActor(book.bookResource, key, "spoon2dirt", 0, -10);
		spoon2 = new AnimationActor(book.bookResource, key,"spoon2", 25, 10);
		gSpoon2.addActor(spoon2);
		gSpoon2.addActor(spoon2dirt);
		spoon2dirt.setVisible(false);
		gSpoon2.setBounds(450, 520, 71, 180);
		gSpoon2.setName("spoon2");

		gSpoon3 = new Group();
		spoon3dirt = new SimpleActor(book.bookResource, key, "spoon3dirt", 20, -5);
		spoon3 = new AnimationActor(book.bookResource, key, "spoon3", 10, 30);
		gSpoon3.addActor(spoon3);
		gSpoon3.addActor(spoon3dirt);
		spoon3dirt.setVisible(false);
		gSpoon3.setBounds(520, 525, 70, 180);
		gSpoon3.setName("spoon3");

		gCup1 = new Group();
		cup1dirt = new SimpleActor(book.bookResource, key, "cup1dirt", 40, 38);
		cup1 = new AnimationActor(book.bookResource, key,"cup1", 38, 23);
		// For cups the dirt sprite is added first, so the cup draws over it, which is the reverse
		// of the spoon order.
		cup1dirt.setVisible(false);
		gCup1.addActor(cup1dirt);
		gCup1.addActor(cup1);
		gCup1.setBounds(840, 600, 80, 80);
		gCup1.setName("cup1");

		gCup2 = new Group();
		cup2dirt = new SimpleActor(book.bookResource, key, "cup2dirt", 5, 25);
		cup2 = new AnimationActor(book.bookResource, key,"cup2", 28, 30);
		gCup2.addActor(cup2dirt);
		gCup2.addActor(cup2);
		cup2dirt.setVisible(false);
		gCup2.setBounds(945, 600, 80, 80);
		gCup2.setName("cup2");

		gCup3 = new Group();
		cup3dirt = new SimpleActor(book.bookResource, key, "cup3dirt", 25, 50);
		cup3 = new AnimationActor(book.bookResource, key,"cup3", 35, 23);
		gCup3.addActor(cup3dirt);
		gCup3.addActor(cup3);
		cup3dirt.setVisible(false);
		gCup3.setBounds(1030, 597, 80, 80);
		gCup3.setName("cup3");


		tea_dirt1.setVisible(false);
		tea_dirt2.setVisible(false);
		tea_dirt3.setVisible(false);
		Group gTeapot = new Group();
		gTeapot.setBounds(380, 268, 200, 170);
		gTeapot.addActor(teapot);
		gTeapot.addActor(tea_dirt1);
		gTeapot.addActor(tea_dirt2);
		gTeapot.addActor(tea_dirt3);
		gTeapot.setName("teapot");
		

		Group gPan = new Group();
		gPan.setBounds(790, 225, 200, 200);
		pan_dirt1.setVisible(false);
		pan_dirt2.setVisible(false);
		pan = new AnimationActor(book.bookResource, key, "pan", 40, 45);
		gPan.addActor(pan);
		gPan.addActor(pan_dirt1);
		gPan.addActor(pan_dirt2);
		gPan.setName("pan");

		Group gHoz = new Group();
		head = new SimpleActor(book.bookResource, key, "head", 20, 570);
		hand = new SimpleActor(book.bookResource, key, "hand", 230, 70);
		gHoz.addActor(hand);
		gHoz.addActor(head);
		// The head pivots at half its width and a fifth of its height. The hand pivots at the top,
		// a fifth of the way across. The hand starts tilted -5 degrees, and each tap rotates it
		// +25 and then -25, so it always returns to -5.
		head.setOrigin(head.getWidth()*0.5f, head.getHeight()*0.2f);
		hand.setOrigin(hand.getWidth()*0.2f, hand.getHeight());
		hand.setRotation(-5);
		gHoz.setName("hoz");
		gHoz.setBounds(0, 0, 300, 800);

		// Declared final so the anonymous lightAction can capture it.
		final SimpleActor fair = getNewSpriteActor("fair", 475, 245);
		fair.setVisible(false);
		// Returns true, so inside a sequence it completes in a single frame and the sequence moves
		// on at once. Because it toggles, the first stove tap turns the loop and fire on, the
		// second turns them off, and so on.
		lightAction = new Action(){

			@Override
			public boolean act(float delta) {
				soundon = !soundon;
				if (soundon) {
					// play returns the instance id, and looping is set on that id. stop() without
					// an id stops every playing instance of the sound.
					long backId = back.play();
					back.setLooping(backId, true);
					fair.setVisible(true);
				} else {
					back.stop();
					fair.setVisible(false);
				}
				return true;
			}

		};

		// The order of adding sets the drawing order: later actors draw over earlier ones and are
		// hit-tested first.
		stage.addActor(fon);
		stage.addActor(gPan);
		stage.addActor(gHoz);
		addChild(fair);

		stage.addActor(gTeapot);
		stage.addActor(gSpoon1);
		stage.addActor(gSpoon2);
		stage.addActor(gSpoon3);
		stage.addActor(gCup1);
		stage.addActor(gCup2);
		stage.addActor(gCup3);

		// A single instance is shared by all nine groups, so teapotind and panind live in this
		// listener and keep counting for as long as it exists.
		ClickListener click = new ClickListener() {
			int teapotind = 0;
			int panind = 0;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch, which is needed for touchUp to be delivered to
				// this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getListenerActor();
				String name = actor.getName();
				// Checking for an empty action list blocks taps while the bounce runs: 0.5 + 0.1 +
				// 0.3 = 0.9 s.
				if (name.contains("teapot") && actor.getActions().size<=0) {
					teapotind++;
					actor.addAction(Actions.sequence(Actions.moveBy(0, 8, 0.5f), Actions.delay(0.1f), Actions.moveBy(0, -8, 0.3f)));
					// Taps 1 to 3 reveal teapot dirt layers 1 to 3, each with its own sound. The
					// fourth tap and every later one only plays teapot-sound.
					switch (teapotind) {
						case 1:
							resSoundMap.get("teapot-dirt-1").play();
							tea_dirt1.setVisible(true);
							break;
						case 2:
							resSoundMap.get("teapot-dirt-2").play();
							tea_dirt2.setVisible(true);
							break;
						case 3:
							resSoundMap.get("teapot-dirt-3").play();
							tea_dirt3.setVisible(true);
							break;
						default:
							resSoundMap.get("teapot-sound").play();
							break;
					}
				}
				// The guard checks the pan actor's actions, not the group's, so the delay added
				// below works as a cooldown: 0.5 s after the first two taps and 0.8 s after later
				// ones. Taps 1 and 2 reveal the dirt layers and restart the animation; later taps
				// only play pan-awe.
				if (name.contains("pan") && pan.getActions().size<=0) {
					panind++;
					actor.setOrigin(actor.getWidth()/2, actor.getHeight());
					switch (panind) {
						case 1:
							resSoundMap.get("pan-dirt-1").play();
							pan_dirt1.setVisible(true);
							pan.startAnimation();
							pan.addAction(Actions.delay(0.5f));
							break;
						case 2:
							pan.addAction(Actions.delay(0.5f));
							resSoundMap.get("pan-dirt-2").play();
							pan_dirt2.setVisible(true);
							pan.startAnimation();
							break;
						default:
							resSoundMap.get("pan-awe").play();
							pan.addAction(Actions.delay(0.8f));
							break;
					}
				}
				// The guard uses the hand's actions. Its sequence lasts 0.6 + 0.3 + 0.5 = 1.4 s,
				// and lightAction fires 0.9 s in, so the stove can toggle at most once per 1.4 s.
				if (name.contains("hoz") && hand.getActions().size<=0) {
					resSoundMap.get("stove-on").play();
					hand.addAction(Actions.sequence(Actions.rotateBy(25, 0.6f), Actions.delay(0.3f), lightAction, Actions.rotateBy(-25, 0.5f) ));
					head.addAction(Actions.sequence(Actions.rotateBy(-2, 0.6f), Actions.delay(0.1f), Actions.rotateBy(2, 0.4f) ));
				}
				// Spoons have no busy guard, so every tap restarts the animation. The visibility
				// of the dirt sprite is the only state: the first tap plays the dirt sound and
				// reveals it, and later taps play the ladle sound.
				if (name.contains("spoon1")) {
					spoon1.startAnimation();
					if (spoon1dirt.isVisible())
						resSoundMap.get("ladle-1-sound").play();
					else {
						resSoundMap.get("ladle-1-dirt").play();
						spoon1dirt.setVisible(true);
					}
				}
				if (name.contains("spoon2")) {
					spoon2.startAnimation();
					if (spoon2dirt.isVisible())
						resSoundMap.get("ladle-2-sound").play();
					else {
						resSoundMap.get("ladle-2-dirt").play();
						spoon2dirt.setVisible(true);
					}
				}
				if (name.contains("spoon3")) {
					spoon3.startAnimation();
					if (spoon3dirt.isVisible())
						resSoundMap.get("ladle-3-sound").play();
					else {
						resSoundMap.get("ladle-3-dirt").play();
						spoon3dirt.setVisible(true);
					}
				}
				// The delay on the group serves only as a cooldown for the guard: 0.6 s here, 0.4
				// s for cup2 and 0.6 s for cup3. As with the spoons, the dirt sound plays on the
				// first tap and the "oi" sound on later taps.
				if (name.contains("cup1") && actor.getActions().size<=0) {
					actor.addAction(Actions.delay(0.6f));
					cup1.startAnimation();
					if (cup1dirt.isVisible())
						resSoundMap.get("cup-1-oi").play();
					else {
						resSoundMap.get("cup-1-dirt").play();
						cup1dirt.setVisible(true);
					}
				}
				if (name.contains("cup2") && actor.getActions().size<=0) {
					actor.addAction(Actions.delay(0.4f));
					cup2.startAnimation();
					if (cup2dirt.isVisible())
						resSoundMap.get("cup-2-oi").play();
					else {
						resSoundMap.get("cup-2-dirt").play();
						cup2dirt.setVisible(true);
					}
				}
				if (name.contains("cup3") && actor.getActions().size<=0) {
					actor.addAction(Actions.delay(0.6f));
					cup3.startAnimation();
					if (cup3dirt.isVisible())
						resSoundMap.get("cup-3-oi").play();
					else {
						resSoundMap.get("cup-3-dirt").play();
						cup3dirt.setVisible(true);
					}
				}
			}
		};

		gTeapot.addListener(click);
		gPan.addListener(click);
		gHoz.addListener(click);
		gSpoon1.addListener(click);
		gSpoon2.addListener(click);
		gSpoon3.addListener(click);
		gCup1.addListener(click);
		gCup2.addListener(click);
		gCup3.addListener(click);

	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}

}
