/*
 * Scene2d actor that shows a particle effect for a limited time. startAnimation moves the effect
 * to its stored point, rewinds it and raises the animation flag; act advances the effect every
 * frame and calls stopAnimation once the elapsed time passes duration; draw paints only while the
 * flag is up.
 */
package ru.sylelia.book.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class ParticleEffectActor extends SimpleActor {

	float xEffect, yEffect;
	float lifetime=0;
	ParticleEffect effect;
	float duration;

	public ParticleEffectActor(ParticleEffect effect, float x, float y,
			float duration) {

		super(x, y);
		this.effect = effect;
		this.duration = duration;
		setEffectXY(x, y);
		animation = false;
	}

	/**
	 * Only stored here; the effect is moved to this point the next time startAnimation runs.
	 */
	public void setEffectXY(float x, float y) {
		xEffect=x;
		yEffect=y;

	}

	public void draw(Batch batch, float parentAlpha) {

		if (animation)
			effect.draw(batch);

	}

	/**
	 * The effect and lifetime advance on every frame, shown or not, so each time lifetime passes
	 * duration, stopAnimation rewinds the effect and zeroes the counter.
	 */
	@Override
	public void act(float delta) {
		
		super.act(delta);
		
		effect.update(delta);
		effect.start();
		lifetime+=delta;
		
		if (lifetime > duration) {
			stopAnimation();
		}

	}

	/**
	 * The base method is not called, so no linked sound or music starts.
	 */
	public void startAnimation() {

		
		
		effect.setPosition(xEffect, yEffect);
		effect.reset();
		lifetime=0;
		
			lifetime=0;	
			animation = true;
	
	}

	public void stopAnimation() {
		super.stopAnimation();
		animation = false;
		effect.reset();
		lifetime=0;
	}

	public ParticleEffect getEffect()
	{
		return effect;
	}
	
}
