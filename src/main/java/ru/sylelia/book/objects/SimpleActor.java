/*
 * Scene2d actor that draws an optional texture region using the actor's color, alpha, origin,
 * scale and rotation. It also holds an animation flag that subclasses drive. startAnimation raises
 * the flag and starts a linked Sound or Music; stopAnimation lowers it and stops that sound.
 * isSound and soundIndex are shared between these calls to track what is playing, and subclasses
 * read and set the package-visible animation field directly.
 */
package ru.sylelia.book.objects;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import ru.sylelia.book.helpers.ResourceManager;

public class SimpleActor extends Actor {
	protected TextureRegion img;
	private int count = 0;

// идет ли сейчас анимация
	boolean animation = false;

	boolean isSound = false;

	// связанный звук
	Sound sound;

	/**
	 * Id returned by Sound.play, kept so stopSound stops that one playing instance.
	 */
	long soundIndex;
	
	// выпускает звук
	Music music;

	public SimpleActor()
	{

	}

	public SimpleActor(float x, float y) {

		setX(x);
		setY(y);

	}

	
	
	/**
	 * The actor takes its size from the region, so a 64×32 region gives a 64×32 actor until a
	 * caller resizes it.
	 */
	public SimpleActor(TextureRegion imgTexture, float x, float y) {
		this(x, y);

		setWidth(imgTexture.getRegionWidth());
		setHeight(imgTexture.getRegionHeight());
		img = imgTexture;
		img.getTexture().bind();
	}

	/**
	 * Wraps the whole texture in one region.
	 */
	public SimpleActor(Texture img, float x, float y) {
		this(new TextureRegion(img), x, y);
	}

	public SimpleActor(TextureRegion img, float x, float y, Sound sound)
	{

		this(img, x, y);
		this.sound = sound;

	}

	public SimpleActor(TextureRegion img, float x, float y, Music music) {
		this(img, x, y);
		this.music = music;
	}

	public SimpleActor(ResourceManager resMngr, String packName, String label,
			float x, float y) {
		this(resMngr.returnImg(packName, label), x, y);
		this.setName(label);
	}

	public SimpleActor(TextureRegion img, float x, float y, float width,
			float height) {
		this(img, x, y);
		setWidth(width);
		setHeight(height);
	}

	public void draw(Batch batch, float parentAlpha) {
		// задаем прозрачность
		Color color = this.getColor();
		// Actors built with the position-only or no-argument constructors have no image and draw
		// nothing.
		if (img != null) {
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(img, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), this.getRotation());
		}

	}

	// ////////////////////////// анимация ///////////////////////////////

	public void startAnimation() {
	
		// если музыка не включена
		// и есть звук
		// тогда запускаем звук
		if (!isSound && sound != null && !animation) {
			// The sound starts only when none is marked playing and the actor is not already
			// animating. When this branch is skipped, for example on a second call while
			// animating, music that is set and idle is started instead.
			soundIndex = sound.play();
			isSound = true;
		} else if (music != null&&!music.isPlaying()) {
			// иначе если есть музыка
			// тогда запускаем музыку
			music.play();
			isSound = true;
		}
		// анимация проигрывается
		animation = true;
	}

	// остановить всю звуковую эхинею
	// что там в данный момент прогигрывается
	public void stopSound() {
		// Sound takes priority: if both are set, only the sound is stopped. Music is paused rather
		// than stopped, so its next play resumes from the same point.
		if (sound != null) {
			sound.stop(soundIndex);
			isSound = false;
		} else if (music != null) {
			music.pause();
			isSound = false;
		}
	}

	// остановить движение на экране
	// и остановить звуки
	public void stopAnimation() {
		// Does nothing when not animating, so repeated calls stop the sound only once.
		if (animation) {
			count=0;
			stopSound();
			animation = false;
		}
	}

	public void addSound(Sound sound) {
		this.sound = sound;
	}

	public void addSound(Music sound) {
		music = sound;
	}

	/**
	 * Plays apart from the animation state: isSound is not set and the sound's id is not kept.
	 */
	public void playSound() {
		if (sound != null) {// проверка
			// если поле этого класс не пустое		
			sound.play();
		}
		else if (music != null) {
			music.play();
		}
	}

	/**
	 * The input is a percentage, so 50 gives alpha 0.5; red, green and blue are reset to 1.
	 */
	public void setAlpha(int in) {
		this.setColor(1, 1, 1, in/100f);
	}

	/**
	 * Stops sound before Actor.clear removes actions and listeners.
	 */
	public void clear() {
		stopSound();
		super.clear();
	}

	/**
	 * The arguments are fractions of the size: (0.5, 0.5) on a 128×64 actor puts the origin at
	 * (64, 32).
	 */
	public void setOriginPath(float x, float y) {
		setOrigin(getWidth()*x, getHeight()*y);
		
	}

	public boolean isAnimation() {
		return animation;
	}


}
