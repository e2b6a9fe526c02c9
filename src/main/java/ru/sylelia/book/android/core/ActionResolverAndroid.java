/*
 * Implements the shared ActionResolver on Android. Toast requests are posted to the handler
 * created with this object. Book requests open one of the book activities from the application
 * context, chosen by index and by whether the product id for that book is in the purchased list
 * kept by Preferences.
 */
package ru.sylelia.book.android.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import ru.sylelia.book.ActionResolver;
import ru.sylelia.book.android.activity.BlohaBook;
import ru.sylelia.book.android.activity.KettleBook;
import ru.sylelia.book.android.activity.NeighborsBook;

public class ActionResolverAndroid implements ActionResolver {

    Handler uiThread;
    Context appContext;
    public ActionResolverAndroid(Context appContext){
        this.appContext = appContext;
        // The handler binds to the looper of the thread that builds this object, so toasts run on
        // that thread.
        uiThread = new Handler();
    }

    public void showShortToast(final CharSequence toastMessage) {
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, toastMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showBookActivity(final Class<?> activity) {
        Intent activityIntent = new Intent(appContext, activity);
        // Starting an activity from a non-activity context requires the new-task flag.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(activityIntent);
    }

    @Override
    public void showBook(int book) {
        // a book that is not bought falls through to the next case
        switch (book){
            // For index 1 without the kettle id, control reaches case 2; without the neighbors id
            // as well, the default opens BlohaBook.
            case 0:
                showBookActivity(BlohaBook.class);
                break;
            case 1:
                if(Preferences.getSku().contains("ru.sylelia.books.kettle")) {
                    showBookActivity(KettleBook.class);
                    break;
                }
            case 2:
                if(Preferences.getSku().contains("ru.sylelia.books.neighbors")) {
                    showBookActivity(NeighborsBook.class);
                    break;
                }
            default:
                showBookActivity(BlohaBook.class);
                break;
        }
    }

}
