package ru.sylelia.book.helpers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.sylelia.book.objects.SimpleActor;

/**
 * Shared by a page's groups: a tap on a group starts each of its actors.
 */
public class EffectClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // This is the actor holding the listener, not the one hit, so a tap on any child starts
        // the whole group.
        Actor target = event.getListenerActor();
        // Attached to anything but a Group, a tap does nothing.
        if (!(target instanceof Group)) return;
        for (Actor actor : ((Group) target).getChildren()) {
            // Only direct children are started; nested groups are not searched.
            if (actor instanceof SimpleActor) ((SimpleActor) actor).startAnimation();
        }
    }
}
