/*
 * Animates a flea that rises from a rest height, bobs and jumps again, with sounds, on a timeline
 * that counts frames and runs in two parts. startAnimation arms it. act then advances count once
 * per frame, queues moveTo actions and plays sounds at fixed counts, updates the key frame, and
 * rewinds count once it passes duration. Part 1 starts at 0. After count 169 has been reached,
 * part 2 begins at 90 and skips the first jump. draw keeps the sprite at the stored x and follows
 * only the actor's Y.
 */
package ru.sylelia.book.blohaBook.objectsFlea;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import ru.sylelia.book.helpers.Constants;
import ru.sylelia.book.objects.SimpleActor;

public class FleaJumpActor extends SimpleActor {
    int count=0;
    boolean animation=false;
    private int animation_part=1;
    Animation flea;
    private final float ycenter;
    float x,y;
    Sound soundair;
    Sound sound1jump;
    Sound sound1finish;
    Sound sound2jump;
    float duration;
    TextureRegion fleaFrame;
    /**
     * duration must be at least 169 for part 2 to be reached. Otherwise each run rewinds to 0 and
     * replays part 1.
     */
    public FleaJumpActor(Animation flea, float x, float y, float ycenter, int duration, Sound fonsound,Sound sound1jumpstart,Sound sound1jumpfinish,Sound sound2jumpstart){
        this.flea=flea;
        this.ycenter=ycenter;
        this.x=x;
        this.y=y;
        soundair=fonsound;
        sound1jump=sound1jumpstart;
        sound1finish=sound1jumpfinish;
        sound2jump=sound2jumpstart;
        setY(y);
        setX(x);
        this.duration=duration;
        fleaFrame=(TextureRegion) flea.getKeyFrame(0f);
        setTouchable(Touchable.enabled);
    }

    @Override
    public void draw (Batch batch, float parentAlpha){

        batch.draw(fleaFrame,x,getY());

    }
    @Override
    public void act(float delta){
        super.act(delta);

        // frame-driven timeline: each branch fires on a specific frame counter value
        if(count==18&&animation){sound1jump.play();}
        if(count==20){
            // The flea rises 350 above ycenter over 1.72 s, and the action at count 59 drops it
            // back to ycenter.
            addAction( Actions.moveTo(x,ycenter+350,1.72f, Interpolation.pow2Out));
            // Loops until stopped; clear() stops it.
            soundair.loop();
        }
        if(count==59){
            addAction( Actions.moveTo(x,ycenter,0.20000005f,Interpolation.pow2Out));
        }

        if(count==62){
            sound1finish.play();
        }
        if(count==67){
            addAction( Actions.moveTo(x,ycenter+35,0.625f,Interpolation.linear));
        }
        if(count==82){
            addAction(Actions.moveTo(x, ycenter, 0.16669989037f, Interpolation.pow2Out));
        }
        if(count==86){
            addAction( Actions.moveTo(x,ycenter+40,0.29180002f,Interpolation.linear));

        }
        if(count==169){
            // Example with duration 169: count hits 169 and sets part 2, steps to 170, and the
            // next frame rewinds it to 90. Later runs then play only counts 90 onward, including
            // the moves at 101 to 133 and the sound at 104.
            animation_part=2;
        }
        if(count==104){
            sound2jump.play();
        }
        if(count==101){
            addAction( Actions.moveTo(x,ycenter+50,0.21000004f,Interpolation.linear));
        }
        if(count==117){
            addAction( Actions.moveTo(x,ycenter+10,0.6667f,Interpolation.linear));
        }
        if(count==133){
            addAction( Actions.moveTo(x,ycenter+50,0.49999988079071f,Interpolation.pow2Out));
        }
        // Restores the start height while the counter rests at 0.
        if(count==0) { setY(y);}

        // Key frame time is count times Constants.FPS, so the sprite frame follows the counter,
        // also while idle.
        fleaFrame=(TextureRegion) flea.getKeyFrame(Constants.FPS*count);
        if(count<=duration&& animation){
            count++;
        }
        else { switch(animation_part){
            case 1: count=0;break;
            case 2: count=90;break;
        }
            animation=false;
        }


    }
    @Override
    public void startAnimation(){
        // Ignored unless the counter rests at the start count of the current part, so a running
        // timeline cannot be restarted.
        if((count==0&&animation_part==1)||(count==90&&animation_part==2)){ animation=true;}
    }
    @Override
    public void clear() {
        // Resetting the flag stops the counter; count and animation_part keep their values.
        animation=false;
        soundair.stop();
        super.clear();
    }
}
