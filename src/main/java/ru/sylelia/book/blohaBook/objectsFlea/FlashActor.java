/*
 * Shows a half-transparent flash image that jumps through a few fixed positions and then hides.
 * startAnimation queues the whole run as one scene2d action sequence. draw tints the batch with
 * the actor colour multiplied by parentAlpha.
 */
package ru.sylelia.book.blohaBook.objectsFlea;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import ru.sylelia.book.objects.SimpleActor;

public class FlashActor extends SimpleActor {
    SequenceAction flashs;
    private boolean animation=false;
    private int count=0;
    private TextureRegion img;

    public FlashActor(TextureRegion img, float x, float y){
        setX(x);
        setY(y);
        this.img=img;
        setWidth(img.getRegionWidth());
        setHeight(img.getRegionHeight());
        // The actor stays hidden until the sequence's show() step runs.
        setVisible(false);


        setColor(1,1,1,0.5f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

    }
    @Override
    public void startAnimation(){
        // only start a new flash when the previous sequence has finished
        if(getActions().size<=0)
            addAction(Actions.sequence(Actions.show(),Actions.moveTo(-230,10),Actions.moveTo(0,150), Actions.delay(0.1f),Actions.moveTo(0,0), Actions.delay(0.1f),Actions.moveTo(200,-50), Actions.delay(0.05f),Actions.hide(),Actions.delay(3)));
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

            batch.draw(img, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());



    }


}
