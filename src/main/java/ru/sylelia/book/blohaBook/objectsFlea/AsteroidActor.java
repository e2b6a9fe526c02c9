/*
 * Animates an asteroid sprite on a timeline that counts frames and runs in two parts.
 * startAnimation arms the timeline. act then advances count once per frame and queues moveTo and
 * rotateTo actions at fixed counts, until count passes duration. The first part starts at 0 and
 * plays every step. After it the actor switches to part 2, which restarts at 90 and so skips every
 * step below 90.
 */
package ru.sylelia.book.blohaBook.objectsFlea;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import ru.sylelia.book.objects.SimpleActor;

public class AsteroidActor extends SimpleActor {
    /**
     * This is the last count that still advances: at 169 count steps to 170, and the next frame
     * rewinds it.
     */
    float duration=169;
    int count=0;
    SequenceAction action_set = new SequenceAction();
    RepeatAction repeat = new RepeatAction();
    boolean animation=false;
    private int animation_part=1;
    float x,y;
    private final float ycenter;
    TextureRegion asteroid;

    public AsteroidActor(TextureRegion asteroid, float x, float y, float ycenter){
        super(x,y);
        this.x=x;
        this.y=y;
        this.ycenter=ycenter;
        this.asteroid=asteroid;
        setY(y);
        setTouchable(Touchable.disabled);
        setBounds(x,y,asteroid.getRegionWidth(),asteroid.getRegionHeight());
        setOrigin(asteroid.getRegionWidth()/2,asteroid.getRegionHeight()/2);
    }
    @Override
    protected void positionChanged() {

        super.positionChanged();
    }
    @Override
    public void startAnimation(){
        // The call is accepted only when the counter rests at the start count of the current part,
        // so a call during a run is ignored.
        if((count==0&&animation_part==1)||(count==90&&animation_part==2)){ animation=true;}
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws the region rotated about its centre, always at scale 1, whatever the actor's scale
        // is.
        batch.draw(asteroid,getX(),getY(),getWidth()/2,getHeight()/2,getWidth(),getHeight(),1,1,getRotation());
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // frame-driven timeline: each branch fires on a specific frame counter value
        if(count==32){
            addAction(Actions.moveTo(x, ycenter,1.17000008388f, Interpolation.pow2In));
        }

        if(count==65){
            setY(ycenter-50);
        }
        if(count==66){
            setY(ycenter-40);
        }
        if(count==67){
            addAction( Actions.moveTo(x,ycenter-5,0.625f,Interpolation.linear));
        }
        if(count==82){
            addAction(Actions.moveTo(x, ycenter-40, 0.16669989037f, Interpolation.pow2Out));
        }
        if(count==86){
            addAction( Actions.moveTo(x,ycenter,0.29180002f,Interpolation.linear));

        }
        if(count==169){
            // Resetting rotation to 0 lets the rotateTo(-360) at count 105 spin a full turn again
            // on the next run, rather than rotating from -360 to -360.
            animation_part=2; setRotation(0);
        }
        if(count==105){
            addAction(Actions.rotateTo(-360,1.125f));
        }
        if(count==117){
            addAction( Actions.moveTo(x,ycenter-30,0.6667f,Interpolation.linear));
        }
        if(count==133){
            addAction( Actions.moveTo(x,ycenter,0.49999988079071f,Interpolation.pow2Out));

        }
        // Restores the start height on every frame the counter rests at 0.
        if(count==0) { setY(y);}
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

}
