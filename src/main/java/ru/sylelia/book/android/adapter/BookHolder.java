/*
 * Holds the views of one book row and fills them from a BookCategory. The row and its paid marker
 * take the grid height stored in Preferences, and the cover size is computed once per holder from
 * the window. setRow then sets the localized title and loads the cover from assets through the
 * shared cache at that size. It shows the paid marker only for locked categories.
 */
package ru.sylelia.book.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ixvemex.libs3.cache.Cache;
import ixvemex.libs3.cache.ImageCacheView;
import ixvemex.libs3.core.Log;
import ixvemex.libs3.core.WindowsParam;
import ixvemex.libs3.list.AbstractHolder;

import ru.sylelia.book.android.R;
import ru.sylelia.book.android.core.Preferences;
import ru.sylelia.book.android.data.BookCategory;

public class BookHolder extends AbstractHolder<BookCategory> {

    public TextView title;
    public View paid;
    public ImageCacheView image;
    FrameLayout contentView;
    public int sizeW,sizeH;

    public BookHolder(View view) {
        super(view);

        contentView = (FrameLayout)view.findViewById(R.id.layout_row);

        title = (TextView) view.findViewById(R.id.title);
        image = (ImageCacheView) view.findViewById(R.id.image);
        paid = view.findViewById(R.id.paid);

        // Preferences must be initialised before any holder is built, because the height is read
        // from its static instance.
        int h = Preferences.getSettingsHeightGrid();
        paid.getLayoutParams().height = h;
        contentView.getLayoutParams().height = h;

        contentView.getBackground().setDither(true);


        // image size is derived from the longer side of the window
        float d;
        if(WindowsParam.getWidth() > WindowsParam.getHeight()) d = WindowsParam.getWidth();
        else d = WindowsParam.getHeight();

        // Width is a quarter of the longer window side and height keeps a 4:5 ratio; a longer side
        // of 1920 gives 480 by 600.
        sizeW = Math.round(d/4);
        sizeH = Math.round(sizeW * 1.25f);
        Log.i("windows widht"+d);
        Log.i(" pref height "+Preferences.getSettingsHeightGrid());

    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void setRow(Context context, BookCategory row, boolean isScrolling) {

        title.setText(Preferences.getString("book", row.key));
        // The asset path is built from the row key, so a key k loads mainmenu/k.png.
        Cache.getInstance().loadAsset("mainmenu/"+row.key+".png", image, sizeW, sizeH);
        if(row.locked) paid.setVisibility(View.VISIBLE);
        else paid.setVisibility(View.GONE);

    }

}
