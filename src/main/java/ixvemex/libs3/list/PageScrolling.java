/*
 * Tracks whether a list is flinging, so rows can skip costly work meanwhile, and once a fling ends
 * asks the adapter given to setAdapter to refill its rows; AbstractAdapter reads isScrolling for
 * each row it fills.
 */
package ixvemex.libs3.list;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Follows a list's scrolling: rows are told while it flings, and are filled again once it stops.
 */
public class PageScrolling implements AbsListView.OnScrollListener {
    private BaseAdapter adapter;
    private boolean scrolling;

    public PageScrolling(Context context) {
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean was = scrolling;
        // Only a fling counts as scrolling; the refill runs only on a change from fling to another
        // state, and never before setAdapter.
        scrolling = scrollState == SCROLL_STATE_FLING;
        if (was && !scrolling && adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
