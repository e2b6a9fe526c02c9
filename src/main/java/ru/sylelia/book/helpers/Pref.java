/*
 * Wraps one libGDX Preferences store in static accessors for the language and two flags. init must
 * run first, because prefs starts null.
 */
package ru.sylelia.book.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Pref {

    static Preferences prefs;

    public static void init(){
        prefs = Gdx.app.getPreferences(("ru.sylelia.book.android"));
    }

    public static String getLang () {
        // Returns "ru" when no language is stored. The boolean getters below return false when
        // unset.
        return prefs.getString("settings_lang", "ru");
    }

    public static boolean isSettings_read_yourself () {
        return prefs.getBoolean("settings_read_yourself");
    }


    public static boolean isSettings_auto_run_next () {
        return prefs.getBoolean("settings_auto_run_next");
    }

    public static void setSettings_auto_run_next (boolean auto_run_next) {
        prefs.putBoolean("settings_auto_run_next", auto_run_next);
        // flush writes the change to storage.
        prefs.flush();
    }
}
