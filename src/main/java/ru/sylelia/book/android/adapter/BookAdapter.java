/*
 * Binds a list of BookCategory items to rows inflated from the book_row layout, creating one
 * BookHolder per row view, while the page scrolling object is handed to the base adapter
 * unchanged.
 */
package ru.sylelia.book.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import ixvemex.libs3.list.AbstractAdapter;
import ixvemex.libs3.list.PageScrolling;

import ru.sylelia.book.android.R;
import ru.sylelia.book.android.data.BookCategory;

public class BookAdapter extends AbstractAdapter<BookCategory, BookHolder> {

    public BookAdapter(Context context, ArrayList<BookCategory> objects, PageScrolling inScrolling) {
        super(context, R.layout.book_row, objects, inScrolling);
    }

    @Override
    public BookCategory getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public BookHolder initHolder(View view) {
        return new BookHolder(view);
    }

}
