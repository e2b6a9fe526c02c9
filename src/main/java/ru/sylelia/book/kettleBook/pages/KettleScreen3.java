/*
 * Builds the third kitchen page from a background, a pan, a teapot, a stove figure, three hanging
 * spoons and a particle effect, and starts a looping background sound when the screen is shown.
 * The pan and teapot get a sound attached through addSound, while only the figure and the spoons
 * get the shared ClickListener. A tap on the figure plays a sound, starts the particle effect and
 * shakes the figure. A tap on a spoon plays its sound and swings it. dispose releases the particle
 * effect before handing off to the base class.
 */
package ru.sylelia.book.kettleBook.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.kettleBook.KettleScreen;
import ru.sylelia.book.objects.AnimationActor;
import ru.sylelia.book.objects.ParticleEffectActor;
import ru.sylelia.book.objects.SimpleActor;

public class KettleScreen3 extends KettleScreen {

	private ParticleEffect pe;
	private ParticleEffectActor particle;

	public KettleScreen3(int id) {
		super(id);
		resSoundKey = new String[] {"housewife-sound","ladle-1","ladle-2","ladle-3","pan-sound3","teapot-sound3","background3" };
	}
	
	@Override
	public void show() {
		super.show();
		// Started in show rather than screenInit, so the loop begins each time the page is
		// displayed.
		resSoundMap.get("background3").loop();
	}

	@Override
	public void screenInit() {
		super.screenInit();

		SimpleActor fon = new SimpleActor(book.bookResource, key, "fon3", 0, 0);

		AnimationActor pan = new AnimationActor(book.bookResource, key, "pan");
		pan.addSound(resSoundMap.get("pan-sound3"));
		Group gPan = groupObject(pan, 135, 280, 200, 150);

		AnimationActor teapot = new AnimationActor(book.bookResource, key, "teapot", 330, 235);
		teapot.addSound(resSoundMap.get("teapot-sound3"));

		AnimationActor hoz = new AnimationActor(book.bookResource, key, "hoz", 950, -20);		

		pe = new ParticleEffect();
		// Image files named in the effect definition are resolved relative to the effect/ folder.
		pe.load(Gdx.files.internal("effect/hahamusic.p"), Gdx.files.internal("effect/"));
		pe.getEmitters().first().setPosition(0, 0);
		particle = new ParticleEffectActor(pe, 850, 650, 2);
		particle.setScale(2, 2);

		SimpleActor spoon3 = new SimpleActor(book.bookResource, key, "spoon3", 272, 692);
		SimpleActor spoon2 = new SimpleActor(book.bookResource, key, "spoon2", 360, 680);
		SimpleActor spoon1 = new SimpleActor(book.bookResource, key, "spoon1", 455, 700);
		// The pivot is at the top centre, so rotating swings each spoon as if it hangs from its
		// top.
		spoon1.setOrigin(spoon1.getWidth()*0.5f, spoon1.getHeight());
		spoon2.setOrigin(spoon2.getWidth()*0.5f, spoon2.getHeight());
		spoon3.setOrigin(spoon3.getWidth()*0.5f, spoon3.getHeight());

		stage.addActor(fon);
		stage.addActor(gPan);
		stage.addActor(teapot);
		stage.addActor(hoz);
		stage.addActor(spoon3);
		stage.addActor(spoon1);
		stage.addActor(spoon2);
		addChild(particle);

		ClickListener click = new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch, so touchUp is delivered to this listener.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getListenerActor();
				String name = actor.getName();
				if (name.contains("hoz") && actor.getActions().size<=0) {
					resSoundMap.get("housewife-sound").play();
					particle.startAnimation();
					// The offsets sum to zero (x: 5 + 0 - 6 + 1 - 1 + 1 = 0, y: 0 + 2 - 2 + 0 + 2
					// - 2 = 0), so the 0.7 s shake ends where it started. The busy guard ignores
					// taps until it finishes.
					actor.addAction(Actions.sequence(Actions.moveBy(5, 0, 0.1f), Actions.moveBy(0, 2, 0.1f), Actions.moveBy(-6, -2, 0.1f), Actions.moveBy(1, 0, 0.1f), Actions.moveBy(-1, 2, 0.1f), Actions.moveBy(1, -2, 0.2f) ));
				}
				if (name.contains("spoon1") && actor.getActions().size<=0) {
					resSoundMap.get("ladle-1").play();
					// The angles sum to zero (9 - 16 + 10 - 3 = 0) over 0.9 s. spoon2 uses the
					// same swing with the signs flipped.
					actor.addAction(Actions.sequence(Actions.rotateBy(9, 0.3f), Actions.rotateBy(-16, 0.3f), Actions.rotateBy(10, 0.2f), Actions.rotateBy(-3, 0.1f) ));
				}
				if (name.contains("spoon2") && actor.getActions().size<=0) {
					resSoundMap.get("ladle-2").play();
					actor.addAction(Actions.sequence(Actions.rotateBy(-9, 0.3f), Actions.rotateBy(16, 0.3f), Actions.rotateBy(-10, 0.2f), Actions.rotateBy(3, 0.1f) ));
				}
				if (name.contains("spoon3") && actor.getActions().size<=0) {
					resSoundMap.get("ladle-3").play();
					actor.addAction(Actions.sequence(Actions.rotateBy(9, 0.3f), Actions.rotateBy(-16, 0.3f), Actions.rotateBy(10, 0.2f), Actions.rotateBy(-3, 0.1f) ));
				}
			}
		};
		
		hoz.addListener(click);
		spoon1.addListener(click);
		spoon2.addListener(click);
		spoon3.addListener(click);
	}

	@Override
	public void dispose() {
		// The particle actor is cleared and the effect's resources disposed before the base class
		// disposes the rest.
		particle.clear();
		pe.dispose();
		super.dispose();
	}
	
}
