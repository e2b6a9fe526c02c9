package ixvemex.libs3.cache;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows an asset picture loaded through Cache: url names the asset, is_loaded tells
 * whether it is shown yet.
 */
public class ImageCacheView extends ImageView {
    /**
     * The asset this view should show now; it changes whenever the row is reused.
     */
    public String url;
    /**
     * False while the view waits for a decode.
     */
    public boolean is_loaded;

    public ImageCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
