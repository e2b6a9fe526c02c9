package ixvemex.libs3.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * A list's rows from one layout: each row view gets a holder once (initHolder) and is refilled by
 * it, told whether the list is flinging.
 */
public abstract class AbstractAdapter<T, H extends AbstractHolder<T>> extends ArrayAdapter<T> {
    private final int layout;
    private final PageScrolling scrolling;

    public AbstractAdapter(Context context, int layout, ArrayList<T> objects, PageScrolling scrolling) {
        super(context, layout, objects);
        this.layout = layout;
        this.scrolling = scrolling;
    }

    public abstract H initHolder(View view);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        // A new row is inflated against the parent but not attached (false); the list attaches it
        // itself. Its holder rides as the view's tag.
        if (convertView == null) {
            holder = initHolder(LayoutInflater.from(getContext()).inflate(layout, parent, false));
            holder.getView().setTag(holder);
        } else {
            // A recycled view always came from this adapter, so its tag is an H.
            holder = (H) convertView.getTag();
        }
        // Every call refills the row, fresh or reused. The fling flag lets a holder put off heavy
        // work.
        holder.setRow(getContext(), getItem(position), scrolling.isScrolling());
        return holder.getView();
    }
}
