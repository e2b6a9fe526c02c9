/*
 * Holds app-wide values: screen size, a taller page height, page change time, a debug flag and the
 * supported languages.
 */
package ru.sylelia.book.helpers;

public class Constants {

    public final static float FPS = 0.041f;
    public final static String SCENE = "scene";

    public final static int SC_WIDTH = 1280;
    public final static int SC_HEIGHT = 720;
    public final static int SC_HEIGHT_PAGE = 960;
    public final static float CHANGE_PAGE_TIME = 5f;

    public static boolean IsDebug = false;

    public enum Language {EN, RU}
 }
