/*
 * A touchable bubble sprite that drifts across the page and respawns just outside a random screen
 * edge once it has left the view. start picks a random scale, per-frame step and edge. act moves
 * the bubble each frame and calls start again when it is off screen. A touch plays the pop sound
 * and runs a grow-and-fade action.
 */
package ru.sylelia.book.kettleBook.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.helpers.ResourceManager;
import ru.sylelia.book.objects.SimpleActor;

public class BubbleActor extends SimpleActor {
    private static final float BITMAP_SIZE = 200f;
    /**
     * Per-frame step in pixels on each axis, from 1 to 9 with a random sign, set by
     * setSpeedAndDirection.
     */
    private float mDx, mDy;
    private float mXPos, mYPos;
    private Random rand;
    private int timeLife = 0;
    Sound sound;
    private static final String TAG = "bubbles";

    public BubbleActor(ResourceManager manager, String atlasName, String objectName, float posx, float posy, Sound sound) {
        super(manager, atlasName, objectName, posx, posy);
        this.sound = sound;
        setTouchable(Touchable.enabled);
        rand = new Random();
        setOriginPath(0.5f,0.5f);
        // A touch pops the bubble; hit() only answers whether a point is on it.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                stop(true);
                return true;
            }
        });
    }

    public void start() {
        // Each restart asks for a z-index 20 higher, moving the bubble toward the front of its
        // parent's draw order.
        setZIndex(getZIndex() + 20);
        Gdx.app.log(TAG, "this.Z " + getZIndex());
        setRandomScale(rand);
        setSpeedAndDirection(rand);
        setAlpha(100);
        // A random point on screen is picked first, then the switch pushes one coordinate past an
        // edge: case 2 keeps the random y and puts x at SC_WIDTH plus the width.
        int randStartPosition = rand.nextInt(4);
        setX(rand.nextInt(Constants.SC_WIDTH));
        setY(rand.nextInt(Constants.SC_HEIGHT_PAGE));
        // Start just outside one of the four screen edges
        switch (randStartPosition) {
            case 0:
                setX(-getWidth());
                break;
            case 1:
                setY(-getHeight());
                break;
            case 2:
                setX(Constants.SC_WIDTH + getWidth());
                break;
            case 3:
                setY(Constants.SC_HEIGHT_PAGE + getHeight());
                break;
        }

    }

    private void setRandomScale(Random r) {
        // The scale lies in the range 0.1 up to but not including 1.1.
        float mScale = r.nextFloat() + 0.1f;
        setScale(mScale);
    }

    private void setSpeedAndDirection(Random r) {
        int direction;
        if (r.nextBoolean()) {
            direction = 1;
        } else {
            direction = -1;
        }
        // nextInt(9) + 1 gives 1 to 9, so a bubble never stands still on either axis; a draw of 4
        // with direction -1 gives -4 pixels per frame.
        mDx = ((r.nextInt(9) + 1) * direction);
        if (r.nextBoolean()) {
            direction = 1;
        } else {
            direction = -1;
        }
        mDy = ((r.nextInt(9) + 1) * direction);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Skips drawing while no image region is set.
        if (img == null)return;
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Scale and rotation are passed here, so both the random scale and the pop's scaleBy show
        // on screen.
        batch.draw(img, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Off-screen bubbles are reused by restarting them rather than removed.
        if (moveWhileOnScreen(delta))
            start();
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {

        Actor target = this;
        // The hit box uses the unscaled height for both sides, giving a square in local
        // coordinates.
        float scaleWidth = getHeight();
        if (x < 0f || x >= scaleWidth || y < 0 || y >= scaleWidth) {
            target = null;
        }
        return target;
    }

    private boolean moveWhileOnScreen(float delta) {
        timeLife += delta;
        if(getColor().a == 0)
            stop(false);
        setX(getX() + mDx + timeLife);
        setY(getY() + mDy);
        return isOutOfView();
    }

    private boolean isOutOfView() {
        mXPos = getX();
        mYPos = getY();
        // Uses the unscaled size: the box counts as out only when it lies wholly beyond an edge,
        // such as x + width < 0 on the left.
        return (((mXPos + getWidth()) < 0)
                || ((mYPos + getHeight()) < 0)
                || (mXPos > Constants.SC_WIDTH)
                || (mYPos > Constants.SC_HEIGHT_PAGE));
    }

    private void stop(boolean popped) {
        if (popped) {
            // The pop grows the bubble and fades it out over 0.1 s; once it is invisible,
            // moveWhileOnScreen restarts it.
            addAction(Actions.parallel(Actions.scaleBy(1.1f, 1.1f, 0.1f), Actions.alpha(0f, 0.1f)));
            sound.play();
        } else {
            start();
        }
    }
}
