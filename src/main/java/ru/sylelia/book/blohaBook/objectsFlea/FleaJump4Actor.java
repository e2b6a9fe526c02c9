/*
 * Plays a flea jump with a start sound and a landing sound. act steps count, picks the key frame
 * for Constants.FPS times count, plays the sounds at fixed counts, and rewinds count to 0 once it
 * exceeds duration. hit refuses touches until that rewind, so a jump cannot restart midway. clear
 * stops both sounds.
 */
package ru.sylelia.book.blohaBook.objectsFlea;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import ru.sylelia.book.helpers.Constants;

/**
 * Jump is driven by a per-frame counter; a touch starts it and draw() offsets the sprite from the
 * posX/posY tables.
 */
public class FleaJump4Actor extends Actor {
    int count=0;
    float[] posX={0, 50.5269F, 110.891F, 177.552F, 249.977F, 331.93F, 395.227F, 443.485F, 473.888F, 498.7F, 521.908F, 545.151F, 569.282F, 594.847F, 622, 663, 665, 668, 671, 634, 639, 641, 644, 647, 650, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653, 653};
    float[] posY={0, 96.1787F, 186.656F, 272.662F, 353.916F, 425.131F, 437.161F, 393.244F, 334.156F, 272.452F, 210.121F, 147.813F, 85.8616F, 24.4142F, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36, 36};
    boolean animation=false;
    Animation flea;
    float x,y;
    Sound soundSt;
    Sound soundDwn;
    float duration;

    TextureRegion fleaFrame;
    public FleaJump4Actor(Animation flea, float x, float y,Sound soundStart,Sound soundDown){
        this.flea=flea;
        this.x=x;
        this.y=y;
        soundSt=soundStart;
        soundDwn=soundDown;

        setY(y);
        setX(x);
        // Converts the animation length into a count limit in the same units act uses, since key
        // frames are looked up at Constants.FPS*count.
        this.duration=flea.getAnimationDuration()/Constants.FPS;
        fleaFrame=(TextureRegion) flea.getKeyFrame(0.04f);
        setTouchable(Touchable.enabled);
        // The bounds come from the first frame's size, and hit tests touches against them.
        setBounds(x,y,fleaFrame.getRegionWidth(),fleaFrame.getRegionHeight());
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                animation=true;
                // Returning true claims the touch, so this listener keeps receiving the rest of
                // that touch's events.
                return true;
            }
        });
    }

    @Override
    public void draw (Batch batch, float parentAlpha){
        // from frame 34 on the flea follows the precomputed jump path
        if(count>=34&&count<=duration){
            // The index count-34 runs from 0 at count 34 up to the largest count not above
            // duration, minus 34. Both tables need that many entries plus one.
            batch.draw(fleaFrame,x+posX[count-34],y+posY[count-34]);
        }else {
            // At rest, the sprite sits at the stored x but at the actor's current Y.
            batch.draw(fleaFrame,x,getY());
        }

    }
    @Override
    public void act(float delta){
        super.act(delta);
        // Each sound fires once per jump, on the frame when its count is reached during a run.
        if(count==20&&animation){soundSt.play();}
        if(count==49&&animation){soundDwn.play();}
        fleaFrame=(TextureRegion) flea.getKeyFrame(Constants.FPS*count);
        if(count<=duration&& animation){
            count++;
        }
        else { count=0;
            animation=false;
        }
    }
    @Override
    public  void clear (){
        // Stops any start or landing sound still playing, then lets scene2d remove the actor's
        // actions and listeners.
        soundSt.stop();
        soundDwn.stop();

        super.clear();
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Gdx.app.log("flea","hit true");
        // The touchable check applies only when the caller asks for it. x and y arrive in the
        // actor's local coordinates.
        if (touchable && this.getTouchable() != Touchable.enabled) return null;
        // Takes touches only at rest and only for points strictly inside the bounds; edges and a
        // running jump return null.
        if(count==0&& x>0&&y>0&&x<getWidth()&&y<getHeight()) {
            return this;
        }
        return null;
    }
}
