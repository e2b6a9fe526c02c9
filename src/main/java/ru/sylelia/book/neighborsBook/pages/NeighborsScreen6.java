/*
 * Builds an interactive page of an owl in an armchair with a clock, lamp, bell and steaming
 * kettle, and loops its background music when shown. screenInit stacks the sprites on the stage in
 * drawing order and starts a scripted intro of sneezes and coughs. It then attaches one shared
 * ClickListener to the lamp, owl, bell, background, clock and kettle. That listener chooses what
 * to animate from substrings of the clicked actor's name. A non-empty action queue on the relevant
 * actor acts as a busy flag, so a running animation is not restarted.
 */
package ru.sylelia.book.neighborsBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Random;

import ru.sylelia.book.neighborsBook.NeighborsScreen;
import ru.sylelia.book.objects.SimpleActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class NeighborsScreen6 extends NeighborsScreen
{
	private SimpleActor bird, fon;

	public NeighborsScreen6(int index)
	{
		super(index);

		resSoundKey = new String[]{"sc6_bell", "sc6_clock-fast", "sc6_clock-slow", "sc6_lamp-off", "sc6_lamp-on", "sc6_sneeze", "sc6_sniff", "sc6_cough", "sc6_teapot-vapour", "sc0_rocking-chair"};
		resMusicKey = new String[]{"bg6"};
	}

	@Override
	public void show()
	{
		super.show();

		resMusicMap.get("bg6").play();
		resMusicMap.get("bg6").setLooping(true);
	}

	@Override
	public void screenInit()
	{
		super.screenInit();

		// Declared final so the anonymous click listener can capture them; the arrows without the
		// 1 suffix are never animated after being placed.
		final SimpleActor hours_arrow, minutesarr, hours_arrow1, minutesarr1;
		fon = new SimpleActor(book.bookResource, key, "neighbours_sc6_bg", 0, 0);
		fon.setOriginPath(0.5f,0.5f);
		stage.addActor(fon);

		SimpleActor bell = new SimpleActor(book.bookResource, key, "bell", 811, 707);
		stage.addActor( bell );

		SimpleActor clock = new SimpleActor(book.bookResource, key, "clock", 317, 586);
		SimpleActor cloud = new SimpleActor(book.bookResource, key, "cloud", 520, 702.5f);
		cloud.setScale(0.01f);
		stage.addActor(cloud);

		hours_arrow = new SimpleActor(book.bookResource, key, "hours-arrow", 382, 719);
		stage.addActor( hours_arrow );

		SimpleActor light = new SimpleActor(book.bookResource, key, "lamp-light", 544, 539);
		light.setName("lamp");
		stage.addActor( light );

		minutesarr = new SimpleActor(book.bookResource, key, "minutes-arrow", 382, 719);
		stage.addActor(minutesarr);



		// The owl and its armchair form one group, so rocking and sneeze hops also move the eyes
		// and glasses; origin (220, 100) is the pivot for the rocking rotation.
		Group owl = new Group();
		owl.setName("owl");
		owl.setBounds(25,125,300,400);
		owl.setOrigin(220,100);
		SimpleActor owlarmchair = new SimpleActor(book.bookResource, key, "owl", 0, 0);
		owlarmchair.setOriginPath(0.37f,0.13f);

		owl.addActor(owlarmchair);
		SimpleActor eyeLeft = new SimpleActor(book.bookResource, key, "eye-right", 110, 530);
		owl.addActor(eyeLeft);
		SimpleActor eyeRight = new SimpleActor(book.bookResource, key, "eye-left", 155, 535);
		owl.addActor(eyeRight);
		SimpleActor glass = new SimpleActor(book.bookResource, key, "glasses", 115, 525);
		owl.addActor(glass);
		stage.addActor(owl);

		stage.addActor( clock );

		bird = new SimpleActor(book.bookResource, key, "bird", 335, 760);
		bird.setScale( 0.01f, 0.01f);
		bird.setOriginPath(0.5f,0.5f);


		hours_arrow1 = new SimpleActor(book.bookResource, key, "hours-arrow", 387, 738);
		minutesarr1 = new SimpleActor(book.bookResource, key, "minutes-arrow", 386, 738);

		// These hand copies sit above the clock, and disabling touch lets taps on them fall
		// through to the clock's listener instead of being swallowed.
		minutesarr1.setTouchable(Touchable.disabled);
		hours_arrow1.setTouchable(Touchable.disabled);


		stage.addActor(minutesarr1);
		stage.addActor( hours_arrow1 );
		stage.addActor(bird);

		Group kettle = new Group();
		kettle.setBounds(505,525,115,197);
		final SimpleActor par  = getNewSpriteActor("cloud", -15, 161);
		final SimpleActor par1  = getNewSpriteActor("cloud", -15, 161);
		par.setOriginPath(0.5f,0.5f);
		par1.setOriginPath(0.5f,0.5f);
		par.setScale(0.1f);
		par1.setScale(0.1f);

		kettle.addActor(par);
		kettle.addActor(par1);

		kettle.setName("par");

		final SimpleActor tenon = new SimpleActor(book.bookResource, key, "tenon", 875, 717);
		tenon.setOriginPath(0, 1);
		tenon.setRotation(-30);
		stage.addActor(tenon);

		stage.addActor(kettle);


		// Returning true ends the action at once, so inside the sequence below it fires once
		// between delays; it briefly stretches the whole stage to mimic a cough.
		final Action start_cough = new Action(){
			@Override
			public boolean act(float delta) {
				stage.addAction(sequence(scaleTo(1.005f, 1.01f, 0.1f), scaleTo(1f,1f,0.1f)));
				resSoundMap.get("sc6_cough").play();
				return true;
			}
		};

		final Action start_sneeze = new Action(){
			@Override
			public boolean act(float delta) {
				resSoundMap.get("sc6_sneeze").play();
				owl.addAction(sequence(moveBy(0,11,0.1f), moveBy(0,-11,0.1f)));
				return true;
			}
		};
		// Intro script: 2 s after setup a sneeze, a cough 0.7 s later, another cough 0.4 s after
		// that, and a sneeze 0.5 s later, about 3.6 s in total.
		stage.addAction(sequence(delay(2), start_sneeze, delay(0.7f),start_cough,delay(0.4f),start_cough, delay(0.5f), start_sneeze));

		final ClickListener click = new ClickListener() {
			// Touch-down position, compared on touch-up to tell a tap from a swipe.
			float xS, yS;
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				xS = x;
				yS = y;
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				Actor actor = event.getListenerActor();
				String name = actor.getName();
				Gdx.app.log("BookPages", "Click on " + name);

				// The checks below are independent rather than else-if, so a name matching several
				// substrings runs each matching branch. The lamp ends fully shown or fully faded,
				// because it ignores clicks while a fade is running.
				if(name.contains("lamp") && (actor.getActions().size <= 0)){
					if(actor.getColor().a == 0) {
						actor.addAction(fadeIn(0.4f));
						resSoundMap.get("sc6_lamp-on").play();
					}
					else {
						actor.addAction(fadeOut(0.8f));
						resSoundMap.get("sc6_lamp-off").play();
					}
				}

				if(name.contains("owl") && (actor.getActions().size <= 0)){
					actor.addAction(sequence(rotateBy(10, 0.8f), rotateBy(-10, 0.7f), rotateBy(5, 0.7f), rotateBy(-5, 0.5f)));
					resSoundMap.get("sc0_rocking-chair").play();
				}

				if(name.contains("bell") && (tenon.getActions().size <= 0)){
					// Fifteen swings of an instant +10 degrees and a 0.1 s return take 1.5 s and
					// leave the tenon at its -30 degree rest angle.
					tenon.addAction(repeat(15, sequence(rotateBy(10, 0), rotateBy(-10, 0.1f)) ));
					resSoundMap.get("sc6_bell").play();
				}

				if(name.contains("par") && (par1.getActions().size <= 0)){
					resSoundMap.get("sc6_teapot-vapour").play();
					// Each puff snaps to full alpha, drifts by (-20, 60) while fading and growing
					// to scale 2 over 0.5 s, then jumps back to its start; par1 starts 0.2 s
					// later, and its queue gates new clicks.
					par.addAction(sequence(alpha(1),
								parallel(moveBy(-20,60,0.5f), alpha(0, 0.5f),scaleTo(2,2,0.5f)),
									moveTo(-15, 161), scaleTo(0.1f, 0.1f), delay(1)));
					par1.addAction(sequence(delay(0.2f),alpha(1),
							parallel(moveBy(-20,60,0.5f), alpha(0, 0.5f),scaleTo(2,2,0.5f)),
									moveTo(-15, 161), scaleTo(0.1f, 0.1f)));
				}

				if(name.contains("clock") && (minutesarr1.getActions().size <= 0)){
					// Over 3 s the minute hand makes a full clockwise turn and the hour hand a
					// twelfth of one, so the clock seems to advance an hour.
					minutesarr1.addAction(rotateBy(-360, 3));
					hours_arrow1.addAction(rotateBy(-30, 3));
					bird.addAction(sequence(delay(0.7f), scaleTo( 1, 1, 0.5f), scaleTo( 0.8f, 0.8f, 0.2f),
								delay(0.4f), scaleTo( 1, 1, 0.2f),scaleTo( 0.01f, 0.01f, 0.3f)));
					resSoundMap.get("sc6_clock-fast").play();
				}

				// a tap on the background (not a swipe) makes the owl cough or sneeze
				if(name.contains("bg") && (actor.getActions().size <= 0) && (Math.abs(x - xS) < 10))
				{
					// Only horizontal movement is checked: a touch-down at x = 100 and a touch-up
					// at x = 108 count as a tap, but a touch-up at 115 does not. The 0.5 s delay
					// queued on the background blocks repeat taps.
					Random r = new Random();
					actor.addAction(delay(0.5f));
					if(r.nextBoolean()){
						resSoundMap.get("sc6_cough").play();
						stage.addAction(sequence(scaleTo(1.01f, 1.01f, 0.1f), scaleTo(1f,1f,0.1f)));
					}
					else {
						resSoundMap.get("sc6_sneeze").play();
						owl.addAction(sequence(moveBy(0,11,0.1f), moveBy(0,-11,0.1f)));
					}
				}
			}
		};
		// All six actors share one listener instance, so xS and yS hold whichever touch-down came
		// last.
		light.addListener(click);
		owl.addListener(click);
		bell.addListener(click);
		fon.addListener(click);
		clock.addListener(click);
		kettle.addListener(click);
	}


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
