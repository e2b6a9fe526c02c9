/*
 * Builds a page where an owl assembled from limb sprites does squats and a badger assembled from
 * body, hand and scarf adjusts its scarf. The page also has a lamp that toggles, and falling
 * leaves that burst where tapped. A background sound loops once the page is shown. Each animation
 * uses some actor's pending actions as its busy flag, so a tap is ignored until the previous run
 * ends. One anonymous listener attached to the lamp, badger, owl and leaves group picks the
 * reaction from the listening actor's name.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.objects.ParticleEffectActor;
import ru.sylelia.book.objects.SimpleActor;

public class NeighborsScreen10 extends NeighborsScreen {
	ParticleEffectActor leaves;

	public NeighborsScreen10(int pageNumber) {
		super(pageNumber);
		// Names each sound the page fetches from resSoundMap, including the looping background.
		resSoundKey = new String[] { "sc10_background", "sc10_exercise", "sc11_lamp-off", "sc11_lamp-on", "leaves-fall1", "sc10_scarf" };
	}

	@Override
	public void show() {
		super.show();
		resSoundMap.get("sc10_background").loop();
	}

	@Override
	public void screenInit() {
		super.screenInit();

		SimpleActor fon = new SimpleActor(book.bookResource, key, "sc1_bg", 0, 0);
		stage.addActor(fon);
		SimpleActor lampOff = new SimpleActor(book.bookResource, key, "lampoff", 603, 726);
		addChild(lampOff);

		SimpleActor interior = new SimpleActor(book.bookResource, key, "interior", 468, 165);
		stage.addActor(interior);
		// Disabled so taps over the interior reach the actors under it.
		interior.setTouchable(Touchable.disabled);

		// owl parts
		Group owl = new Group();
		// The owl is split in two. owlUpPart carries the thighs, body and wings and is the piece
		// moved down and up in the squat. The lower legs and boot sit directly in owl, so they
		// stay planted.
		owl.setBounds(770, 500, 150, 300);
		owl.setName("owl");
		Group owlUpPart = new Group();
		owlUpPart.setBounds(0, 0, 150, 300);
		SimpleActor backLegTop = getNewSpriteActor("back-leg-top", 45, 90);
		backLegTop.setOriginPath(0.28f, 0.78f);
		SimpleActor backLegBottom = getNewSpriteActor("back-leg-bottom", 64, 26);
		backLegBottom.setOriginPath(0.32f, 0.07f);
		SimpleActor frontLegBottom = getNewSpriteActor("front-leg-bottom", 17, 19);
		frontLegBottom.setOriginPath(0.32f, 0.07f);
		SimpleActor frontFoot = getNewSpriteActor("owl-boots", 18, 9);
		SimpleActor frontLegTop = getNewSpriteActor("front-leg-top", 5, 81);
		frontLegTop.setOriginPath(0.11f, 0.78f);
		owlUpPart.addActor(backLegTop);
		owl.addActor(backLegBottom);
		owl.addActor(frontLegBottom);
		owl.addActor(frontFoot);
		owlUpPart.addActor(frontLegTop);
		owl.addActor(owlUpPart);
		SimpleActor leftWing = getNewSpriteActor("left-wing", 45, 210);
		leftWing.setOriginPath(0.1f, 0.32f);
		leftWing.setScale(0.45f);
		// The rest angles set here, -80 for the left wing and -50 for the right, must match the
		// rotateTo targets in the listener, which return each wing to them after every flap.
		leftWing.setRotation(-80);
		owlUpPart.addActor(leftWing);
		SimpleActor owlBody = getNewSpriteActor("owl-body", 5, 155);
		owlBody.setOriginPath(0.43f, 0.05f);
		owlUpPart.addActor(owlBody);
		SimpleActor rightWing = getNewSpriteActor("right-wing", 32, 210);
		rightWing.setOriginPath(0.15f, 0.9f);
		rightWing.setRotation(-50);
		owlUpPart.addActor(rightWing);
		addChild(owl);

		// badger parts
		Group badger = new Group();
		badger.setBounds(116.25f, 118.75f, 200, 300);
		badger.setName("badger");
		SimpleActor badgerBody = getNewSpriteActor("badger-body", 0, 0);
		badger.addActor(badgerBody);
		SimpleActor badgerHand = getNewSpriteActor("badger-hand", 60, 170);
		badgerHand.setOriginPath(0.16f, 0.82f);
		badger.addActor(badgerHand);
		SimpleActor scarf = getNewSpriteActor("scarf", 120, 140);
		badger.addActor(scarf);
		addChild(badger);

		// leaves
		leaves = createLeavesParticleEffect();
		addChild(leaves);

		Group leavesGroup = createLeavesFall1();
		addChild(leavesGroup);

		// The owl and badger branches match by contains, while the leaves branch needs the exact
		// name.
		ClickListener clickStage = new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getListenerActor();
				String name = actor.getName();
				Gdx.app.log("BookPages", "Click on " + name);
				// owlUpPart's action list acts as the busy flag: a new squat starts only after the
				// full three 2.2 s cycles, 6.6 s in all.
				if (name.contains("owl") && owlUpPart.getActions().size <= 0) {
					resSoundMap.get("sc10_exercise").play();
					// The lower legs bend to -30 and the thighs to 40 while the body tips to -10.
					// Each goes out and back over 1.1 s, in step with owlUpPart's 35-unit drop, so
					// the joints close as the body lowers.
					frontLegBottom.addAction(Actions.repeat(3,
							Actions.sequence(Actions.rotateTo(-30, 1.1f), Actions.rotateTo(0, 1.1f))));
					backLegBottom.addAction(Actions.repeat(3,
							Actions.sequence(Actions.rotateTo(-30, 1.1f), Actions.rotateTo(0, 1.1f))));
					frontLegTop
							.addAction(Actions.repeat(3, Actions.sequence(Actions.rotateTo(40, 1.1f), Actions.rotateTo(0, 1.1f))));
					backLegTop
							.addAction(Actions.repeat(3, Actions.sequence(Actions.rotateTo(40, 1.1f), Actions.rotateTo(0, 1.1f))));
					leftWing
							.addAction(Actions.repeat(3, Actions.sequence(Actions.rotateTo(0, 1.1f), Actions.rotateTo(-80, 1.1f))));
					rightWing
							.addAction(Actions.repeat(3, Actions.sequence(Actions.rotateTo(0, 1.1f), Actions.rotateTo(-50, 1.1f))));
					owlBody
							.addAction(Actions.repeat(3, Actions.sequence(Actions.rotateTo(-10, 1.1f), Actions.rotateTo(0, 1.1f))));
					// Moving by -35 and then +35 returns owlUpPart to its start height after every
					// cycle.
					owlUpPart
							.addAction(Actions.repeat(
									3,
									Actions.sequence(Actions.moveBy(0, -35, 1.1f), Actions.moveBy(0, 35, 1.1f))));
				}

				// The scarf's action list is the busy flag here. The hand and the scarf each take
				// 0.3 s out and 0.3 s back, so a new tap is accepted after 0.6 s.
				if (name.contains("badger") && scarf.getActions().size <= 0) {
					resSoundMap.get("sc10_scarf").play();
					badgerHand.addAction(Actions.sequence(Actions.rotateTo(10, 0.3f), Actions.rotateTo(0, 0.3f)));
					scarf.addAction(Actions.sequence(Actions.moveBy(0, 10, 0.3f), Actions.moveBy(0, -10, 0.3f)));
				}

				if (name.contains("lampoff")) {
					if (actor.getActions().size <= 0) {
						// A transparent lamp fades in, and any other alpha fades out; the
						// empty-actions guard keeps a running fade from being stacked.
						if (actor.getColor().a == 0f) {
							actor.addAction(Actions.fadeIn(0.5f));
							resSoundMap.get("sc11_lamp-off").play();
						} else {
							actor.addAction(Actions.fadeOut(0.5f));
							resSoundMap.get("sc11_lamp-on").play();
						}
					}
				}

				if (name == "leaves") {
					if (leaves.getActions().size <= 0) {
						// The 0.8 s delay only marks the leaves as busy, throttling bursts.
						leaves.addAction(Actions.delay(0.8f));
						resSoundMap.get("leaves-fall1").play();
						// The burst is placed at the tap's stage coordinates.
						leaves.setEffectXY(event.getStageX(), event.getStageY());
						leaves.startAnimation();
					}
				}
			}
		};

		lampOff.addListener(clickStage);
		badger.addListener(clickStage);
		owl.addListener(clickStage);
		leavesGroup.addListener(clickStage);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}

	@Override
	public void hide() {
		super.hide();
	}

}
