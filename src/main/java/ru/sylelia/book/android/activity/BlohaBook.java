/*
 * Hosts the libGDX game BlohaGame inside an Android activity. onCreate builds a configuration with
 * the wakelock enabled so the screen stays on. It wraps this activity in an ActionResolverAndroid
 * for the game's calls back to Android, and it starts the game with the "bloha" key. Low-memory
 * warnings are only logged.
 */
package ru.sylelia.book.android.activity;

import android.os.Bundle;

import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ixvemex.libs3.core.Log;

import ru.sylelia.book.android.core.ActionResolverAndroid;
import ru.sylelia.book.blohaBook.BlohaGame;

public class BlohaBook extends AndroidApplication {
    protected AndroidApplicationConfiguration config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // libGDX payload
        config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        ActionResolverAndroid actionResolverAndroid = new ActionResolverAndroid(this);
        initialize(new BlohaGame("bloha", actionResolverAndroid),
                config);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i("low memory");
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        super.addLifecycleListener(listener);
    }
}
