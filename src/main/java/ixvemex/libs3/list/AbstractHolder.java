package ixvemex.libs3.list;

import android.content.Context;
import android.view.View;

/**
 * Holds one row's views, found once, and fills them with a row's data.
 */
public abstract class AbstractHolder<T> {
    private final View view;

    public AbstractHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /**
     * Runs each time the row is shown, also on a reused view, so it must overwrite everything the
     * previous row set.
     */
    public abstract void setRow(Context context, T row, boolean isScrolling);
}
