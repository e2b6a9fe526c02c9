/*
 * Android activity that runs the libGDX game NeighborsGame with the "neighbors" key. onCreate
 * enables the wakelock so the screen does not dim while the game runs, and gives the game an
 * ActionResolverAndroid bound to this activity.
 */
package ru.sylelia.book.android.activity;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ru.sylelia.book.android.core.ActionResolverAndroid;
import ru.sylelia.book.neighborsBook.NeighborsGame;

public class NeighborsBook extends AndroidApplication {
    protected AndroidApplicationConfiguration config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // libGDX payload
        config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        ActionResolverAndroid actionResolverAndroid = new ActionResolverAndroid(this);
        initialize(new NeighborsGame("neighbors", actionResolverAndroid),
                config);
    }

}
