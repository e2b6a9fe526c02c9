package ru.sylelia.book.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import ru.sylelia.book.ActionResolver;
import ru.sylelia.book.blohaBook.BlohaGame;

/**
 * Does the phone's part for the free book: opens BlohaGame in a window of a landscape phone's
 * shape. It opens no other book; a request for one is only logged.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("bloha");
        // 1280x720 is 16:9, the shape of a landscape phone.
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new BlohaGame("bloha", new ActionResolver() {
            @Override
            public void showBook(int index) {
                Gdx.app.log("DesktopLauncher", "book " + index + " asked for");
            }
        }), config);
    }
}
