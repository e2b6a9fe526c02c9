/*
 * Draws a tall background built from four stacked image tiles with ten animated stars over it, and
 * scrolls it down once started. positionChanged keeps the tiles stacked above the actor's Y, and
 * the stars are drawn at fixed offsets from the first tiles. startAnimation arms act, which counts
 * frames and queues a single moveTo at count 19. After count passes 165, act steps the shared star
 * frame index on every frame.
 */
package ru.sylelia.book.blohaBook.objectsFlea;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import ru.sylelia.book.objects.SimpleActor;

public class Fon3Actor extends SimpleActor {
    int count_starframe =1;
    TextureRegion[] starFrame = new TextureRegion[10];
    private int[] starX={190,300,600,700,800,190,300,300,700,800};
    private int[] starY={2700,2550,2650,2110,2580,2520,2630,2180,1900,2300};
    boolean animation=false;
    private int count=0;
    Sprite fon_1,fon_2,fon_3,fon_4;
    float width,height,y,x;
    Animation star;

    public Fon3Actor(float x,float y,TextureRegion img1,TextureRegion img2,TextureRegion img3,TextureRegion img4,Animation star){
        fon_1=new Sprite(img1);
        fon_2=new Sprite(img2);
        fon_3=new Sprite(img3);
        fon_4=new Sprite(img4);
        width=fon_1.getRegionWidth();
        // The total height is the sum of the four tile heights, and the scroll target at count 19
        // uses it.
        height=fon_1.getRegionHeight()+fon_2.getRegionHeight()+fon_3.getRegionHeight()+fon_4.getRegionHeight();
        this.y=y;
        this.x=x;

        fon_1.setBounds(x,y,fon_1.getRegionWidth(),fon_1.getRegionHeight());

        fon_2.setBounds(x,fon_1.getRegionHeight(),fon_2.getRegionWidth(),fon_2.getRegionHeight());

        fon_3.setBounds(x,fon_2.getY()+fon_2.getRegionHeight(),fon_3.getRegionWidth(),fon_3.getRegionHeight());

        fon_4.setBounds(x,fon_3.getY()+fon_3.getRegionHeight(),fon_4.getRegionWidth(),fon_4.getRegionHeight());

        this.star=star;
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // background tiles are opaque, so draw them without blending
        batch.disableBlending();
        fon_1.draw(batch);
        fon_2.draw(batch);
        fon_3.draw(batch);
        fon_4.draw(batch);
        batch.enableBlending();
        double h=((TextureRegion)star.getKeyFrame(0f)).getRegionWidth();
        for(int i=0;i<starFrame.length;i++){
            // Star sizes shrink cumulatively: with a first frame width w, stars 0 to 5 get w,
            // 0.9w, 0.729w, 0.729w, 0.656w and 0.531w.
            h=h*Math.pow(0.9,(i)%3);
            // Star positions are offsets from the first two tiles, so the stars move with the
            // background.
            batch.draw(starFrame[i],fon_1.getX()+ starX[i],fon_2.getY()+ starY[i],(float)h,(float)h);

        }
    }
    @Override
    protected void positionChanged() {
        // Keeps the tiles stacked on one another as moveTo changes the actor's Y. X stays at the
        // constructor value.
        fon_1.setPosition(x,getY());
        fon_2.setPosition(x,getY()+fon_1.getRegionHeight());
        fon_3.setPosition(x,getY()+fon_1.getRegionHeight()+fon_2.getRegionHeight());
        fon_4.setPosition(x,getY()+fon_1.getRegionHeight()+fon_2.getRegionHeight()+fon_3.getRegionHeight());

        super.positionChanged();
    }

    @Override
    public void act(float delta) {
        // each star runs the same animation with a different phase offset
        for(int i=0; i<starFrame.length;i++) {
            // An offset of 5 in the frame index gives each star its own phase. Each index step
            // adds 0.04 to the key frame time.
            starFrame[i] = (TextureRegion) star.getKeyFrame(0.04f*(count_starframe+(i*5)));
        }
        super.act(delta);
        if(animation){
            // count is only ever incremented here. Once started it never returns to 0, so later
            // startAnimation calls do nothing.
            if(count <=165){
                count++;
            }
            else { count_starframe++; if(count_starframe>212){count_starframe=0;}

            }
            if(count ==19){
                // Moves the actor so that its top ends 820 above the bottom, over 1.6667 s: Y
                // becomes 820 - height, so Y + height = 820.
                addAction( Actions.moveTo(x,-height+820,1.6667f));
            }
            if(count ==0) {  setY(y); animation=false; }
        }



    }
    @Override
    public void startAnimation(){
        if(count ==0){
            animation=true;
        }
    }
}
