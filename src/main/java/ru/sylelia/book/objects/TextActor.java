/*
 * Builds a panel of wrapped text over a background. Hiding slides the text below the group's
 * origin and brings a button up in its place; pressing the button slides the text back. The
 * constructor sizes the label and background from the start and finish points, then builds six
 * move actions whose targets come from those sizes. One click listener is shared by the
 * background, label and button. On touch-up it chooses hide or show from the touched child's name
 * and records the choice in the game's showText flag.
 */
package ru.sylelia.book.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.sylelia.book.BookGame;
import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.helpers.ResourceManager;

public class TextActor extends Group {

	BookGame bookGame;

	private MoveToAction bgDown, bgUp;
	private MoveToAction btnDown, btnUp;
	private MoveToAction lblDown, lblUp;

	// отступы необходимые для красоты
	private int paddingVertical = 20;// вертиально
	private int paddingHorizontal = 100;// горизонтально

	float heightBg = 120;
	float widthBg = Constants.SC_WIDTH;
	boolean isShown = false;

	Vector2 start, finish;

	float widthLbl;

	Label textLbl;

	SimpleActor txtBtn;
	SimpleActor bgLbl;

	public TextActor(Vector2 start, Vector2 finish, String text,
			Texture background, Texture btnup_img, BookGame game) {

		// ставим стартовую и финишную точек
		this.start = start;
		this.finish = finish;
		// The panel spans the horizontal distance between the two points; the y of finish is not
		// used.
		widthBg = finish.x - start.x;

		// Height 1 is only the group's own bound; the children extend above and below it.
		setBounds(start.x, start.y, widthBg, 1);
		setTouchable(Touchable.enabled);

		// Leaves paddingHorizontal on both sides: a 1000-wide panel gives an 800-wide label.
		widthLbl = widthBg - paddingHorizontal * 2;

		Label.LabelStyle style;
		style = new Label.LabelStyle();

		style.font = ResourceManager.textFont;

		textLbl = new Label(text, style);
		textLbl.setAlignment(Align.left);

		textLbl.setWrap(true);
		textLbl.setWidth(widthLbl);
		// The height the label was made with is one unwrapped run; wrapped lines need more.
		textLbl.setHeight(textLbl.getPrefHeight());
		textLbl.setPosition(paddingHorizontal, paddingVertical);
		textLbl.setName("text");

		// Example: a label 60 high gives a background 100 high, with 20 above and below the text.
		heightBg = textLbl.getHeight() + paddingVertical * 2;

		// кнопку располагаем справа, под лабелом
		txtBtn = new SimpleActor(btnup_img, (getWidth() - 128f), -128);
		// The button's x of widthBg-128 lines its right edge up with the panel's right edge. Its y
		// of -128 puts it fully below the origin, which is its place while the text is shown.
		txtBtn.setSize(128f, 128f);
		txtBtn.setName("button");

		bgLbl = new SimpleActor(background, 0, 0);

		bgLbl.setSize(widthBg, heightBg);
		bgLbl.setBounds(0, 0, widthBg, heightBg);
		bgLbl.setName("text_bg");

		// Must follow the sizing and placement above, because every action target is read from the
		// children's current x and heights.
		createMoveActions();

		// Adding order sets drawing order: background first, then text, with the button on top.
		addActor(bgLbl);
		addActor(textLbl);
		addActor(txtBtn);

		ClickListener textClick = new ClickListener()
		{

			
			// The button is tinted whichever child is pressed. Returning true is what makes
			// touchUp arrive.
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				txtBtn.setColor(0.5f, 0.5f, 1, 0.5f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				txtBtn.setColor(1f, 1f, 1f, 1f);
				// This is the child the shared listener is attached to, so its name decides the
				// branch below.
				Actor eventActor = event.getListenerActor();
				String objName = eventActor.getName();

				// если на объекте нет анимации
				// значит ее можно начинать
				if (eventActor.getActions().size <= 0) {
					// восстанавливаем все экшены
					// перед тем как ща выполнить новые Переводим обе метки
					// вверх
					// либо вниз

					btnUp.reset();
					// Together with btnUp above, all six shared actions are rewound so they can be
					// added and run again; the check above skips this while the touched child is
					// still moving.
					btnDown.reset();
					lblDown.reset();
					lblUp.reset();
					bgUp.reset();
					bgDown.reset();

					// Both "text" and "text_bg" contain "text", so the label and background hide;
					// only "button" shows.
					if (objName.contains("text")) {
						hideText();
						game.showText=false;
					}
					if (objName.contains("button")) {
						showText();
						game.showText=true;
					}
				}
			}
		};

		// вешаем слушатель нажатий
		
		bgLbl.addListener(textClick);
		txtBtn.addListener(textClick);
		textLbl.addListener(textClick);

	}

	/**
	 * Each child slides to its shown place over half a second: the button to y -128, the label to
	 * y 20 and the background to y 0.
	 */
	public void showText() {
			// прячем кнопку и поднимаем надпись с фоном
		txtBtn.addAction(btnDown);
		textLbl.addAction(lblUp);
		bgLbl.addAction(bgUp);
		}

	public void hideText() {
			// поднимаем кнопку и опускаем надпись с фоном

			txtBtn.addAction(btnUp);
			textLbl.addAction(lblDown);
			bgLbl.addAction(bgDown);
		}

	/**
	 * Same end positions as the animated methods but applied at once, which suits setting the
	 * starting state.
	 */
	public void showText(boolean should) {

		if (should) {
			txtBtn.setPosition(txtBtn.getX(), -txtBtn.getHeight());
			textLbl.setPosition(textLbl.getX(), paddingVertical);
			bgLbl.setPosition(0, 0);
		} else {
			txtBtn.setPosition(txtBtn.getX(), 0);
			textLbl.setPosition(textLbl.getX(), -textLbl.getHeight()
					- paddingVertical);
			bgLbl.setPosition(0, -heightBg);
			}
	}

	/**
	 * Targets are fixed when built. With a label 60 high and a background 100 high, the hidden
	 * places are y -80 for the label and y -100 for the background, fully below the origin.
	 */
	private void createMoveActions() {

		float timeAnim = 0.5f;
		// двигаем кнопку вверх
		btnUp = new MoveToAction();
		btnUp.setPosition(txtBtn.getX(), 0);
		btnUp.setDuration(timeAnim);

		// двигаем кнопку вниз
		btnDown = new MoveToAction();
		btnDown.setPosition(txtBtn.getX(), -txtBtn.getHeight());
		btnDown.setDuration(timeAnim);

		// двигаем текст вверх
		lblUp = new MoveToAction();
		lblUp.setPosition(textLbl.getX(), paddingVertical);
		lblUp.setDuration(timeAnim);

		lblDown = new MoveToAction();
		lblDown.setPosition(textLbl.getX(), -textLbl.getHeight()
				- paddingVertical);
		lblDown.setDuration(timeAnim);

		// двигаем фон вверх
		bgUp = new MoveToAction();
		bgUp.setPosition(0, 0);
		bgUp.setDuration(timeAnim);

		bgDown = new MoveToAction();
		bgDown.setPosition(0, -heightBg);
		bgDown.setDuration(timeAnim);

	}

	public void setIsShown(boolean isShown) {
		this.isShown = isShown;
	}

	@Override
	protected void positionChanged() {
		
		super.positionChanged();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		super.draw(batch, parentAlpha);
	}

	public void act(float delta) {

		super.act(delta);
		
	}

	/**
	 * Group.hit tests the children before the group's own bounds, so the 1-high bounds do not
	 * block touches on the background, label or button.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return super.hit(x, y, touchable);
	}

	/**
	 * Group.clear also removes every child, including the background, label and button.
	 */
	public void clear() {
		
		super.clear();
		
	}

}
