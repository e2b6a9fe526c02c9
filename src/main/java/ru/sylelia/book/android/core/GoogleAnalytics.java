/*
 * Keeps a context field; init takes a context and does nothing.
 */
package ru.sylelia.book.android.core;

import android.content.Context;

public class GoogleAnalytics {

    Context context;

    public void init(Context context){
    }

}
