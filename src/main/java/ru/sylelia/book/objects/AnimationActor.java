package ru.sylelia.book.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;

import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.helpers.ResourceManager;

/**
 * Actor that shows an Animation frame by frame, starting from frame 0. It advances one fixed 0.041
 * step per act call, not by real delta.
 */
public class AnimationActor extends SimpleActor implements Disposable{

	// фрейм для в кнотором хранится текущий кадр анимации
	private TextureRegion animFrame;

	// продолжительность анимации
	private float duration;

	// время прошедшее с момента активации
	private float liveTime = 0;

	private boolean foreverAnimation = false;

	public boolean isForeverAnimation() {
		return foreverAnimation;
	}

	public void setForeverAnimation(boolean foreverAnimation) {
		this.foreverAnimation = foreverAnimation;
	}

	// время проигрывания текущей анимации
	float count = 0;

	// задает коэфициент маштабирования после нажатия
	float scale = 1;

	//отобразить анимацию
	boolean showOnlyAnim = false;

	float animX, animY;
	float width, height;
	/** анимация */
	private Animation<TextureRegion> anim;

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setShowOnlyAnim(boolean showOnlyAnim) {
		this.showOnlyAnim = showOnlyAnim;
	}

	public AnimationActor(ResourceManager resMngr, String packName,
			String label) {
		// The first key frame becomes the initial image and sets the size.
		this(resMngr.returnAnimation(packName, label), 0, 0);
		this.setName(label);
	}

	public AnimationActor(ResourceManager resMngr, String packName,
			String label, float x, float y) {
		this(resMngr.returnAnimation(packName, label), x, y);
		this.setName(label);
	}

	public AnimationActor(Animation<TextureRegion> anim, float x, float y,float duration,String label) {
		this(anim,x,y);
		this.setName(label);
		this.duration=duration;
	}

	public AnimationActor(Animation<TextureRegion> anim, float x, float y,float duration,String label, Boolean showOnlyAnimation) {
		this(anim,x,y,duration,label);
		showOnlyAnim=showOnlyAnimation;
	}


	public AnimationActor(Animation<TextureRegion> anim, float x, float y) {


		// создаем простую картинку
		// с первым кадром анимации
		super(anim.getKeyFrame(0), x, y);
		this.anim = anim;
		// By default one run lasts exactly one pass of the animation. The five-argument
		// constructor can override this.
		duration = anim.getAnimationDuration();
		animX = x;
		animY = y;
		sound = null;
		setX(x);
		setY(y);

		// задаем размер
		width = this.scale * anim.getKeyFrame(0).getRegionWidth();
		height = this.scale
				* anim.getKeyFrame(0).getRegionHeight();

		setBounds(x, y, width, height);
		setTouchable(Touchable.enabled);

		animFrame = this.anim.getKeyFrame(0);
		// A touch starts the animation; hit() only answers whether a point is on the actor.
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				startAnimation();
				return true;
			}
		});
	}
	
	/**
	 * Bounds are recomputed because this(anim,x,y) sized the actor at scale 1. Example: a 200x100
	 * frame with scale 0.5 gives 100x50.
	 */
	public AnimationActor(Animation<TextureRegion> anim, float x, float y,float scale)
	{
		this(anim,x,y);
			this.scale=scale;
		
			width = anim.getKeyFrame(Constants.FPS).getRegionWidth()
					* scale;
			height = anim.getKeyFrame(Constants.FPS).getRegionHeight()
						* scale;
			
			setBounds(x, y, width, height);

	}

	
	// переключение анимации вручную
	public void nextAnimFrame() {
		float duration;
		if (anim.getPlayMode() == Animation.PlayMode.LOOP_PINGPONG) {
			// Ping-pong plays forward then back, so a full cycle is twice the duration. One step
			// is subtracted so the wrap happens on the last frame.
			duration = anim.getAnimationDuration() *2 - Constants.FPS;
		} else {
			duration = anim.getAnimationDuration();
		}

		// liveTime wraps to 0 once it reaches the cycle length. With 1.0 s and 0.041 steps that is
		// about 25 calls.
		if (liveTime >= duration)
		{
			liveTime = 0;
		}
		else
			liveTime += Constants.FPS;

		animFrame = anim.getKeyFrame(liveTime);// текущий фрейм
	}

	
	public void clear() {
		
		super.clear();
	}

	
	
	public boolean isStatus_animation() {
		return animation;
	}

	public void startAnimation() {
		super.startAnimation();
	}

	public void draw(Batch batch, float parentAlpha) {
		Color color = this.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// With showOnlyAnim set, the actor is invisible while idle and drawn only during
		// animation.
		if (!showOnlyAnim || animation)
			batch.draw(animFrame, getX(), getY(), getOriginX(), getOriginY(),width, height, getScaleX(), getScaleY(), this.getRotation());
	
	}

	@Override
	public void act(float delta)
	{
		
		super.act(delta);
		// если отображается анимация
		// проверяем время от момента последней смены анимации
		if (count < duration && animation)
		{// и продолжительность данного состояния
			count += Constants.FPS;
			// время для текущей анимации еще не прошло
			// значит можно еще отображать текущую анимацию
			nextAnimFrame(); // переключимся на следующий фрейм
		} else {
			// обнуляем время для следущего отображения анимации
			count = 0;
			if (!foreverAnimation)
			{
				super.stopAnimation();// переключаем ее в состояние
				// стоп
			}
			// Rewinds the frame clock so the next start begins from the first frame.
			if (duration <= liveTime)
			{
				liveTime = 0;
			}

				// но на экране продолжает отображаться текущая анимации

		}

	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor target = this;
		// A touchable query on a non-touchable actor never hits.
		if (touchable && this.getTouchable() != Touchable.enabled)
			target = null;
		else if (hitBounds(x, y)) {
			Gdx.app.log("anim_obj", "hit " + getName());
		} else
			target = null;

		return target;
	}


	/**
	 * x and y are local coordinates, so the test is against 0..width and 0..height.
	 */
	private boolean hitBounds(float x, float y) {
		if (x < 0 || x >= getWidth() || y < 0 || y >= getHeight()) {
			return false;
		} else
			return true;
	}
	
	@Override
	public void dispose() {
		clear();
	}
}
