/*
 * Launches the libGDX game KettleGame in an Android activity. Each creation builds a
 * wakelock-enabled configuration and an ActionResolverAndroid bound to this activity, and passes
 * the "kettle" key to the game.
 */
package ru.sylelia.book.android.activity;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ru.sylelia.book.android.core.ActionResolverAndroid;
import ru.sylelia.book.kettleBook.KettleGame;

public class KettleBook extends AndroidApplication {
    protected AndroidApplicationConfiguration config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // libGDX payload
        config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        ActionResolverAndroid actionResolverAndroid = new ActionResolverAndroid(this);
        initialize(new KettleGame("kettle", actionResolverAndroid),
                config);
    }
}
