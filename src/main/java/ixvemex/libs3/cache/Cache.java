package ixvemex.libs3.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asset pictures decoded at the size they are shown and kept in memory up to a byte budget; one not
 * in memory is decoded off the UI thread by BitmapDecodeAssetAsync.
 */
public class Cache {
    /**
     * Null until initialize runs; getInstance, addBitmap and loadAsset all depend on it.
     */
    private static Cache instance;

    private final LruCache<String, Bitmap> bitmaps;
    /** The window's sides: no picture is decoded larger. */
    private final int maxWidth, maxHeight;

    private Cache(int maxSize, int maxWidth, int maxHeight) {
        // sizeOf counts bytes, so maxSize is a byte budget, not a number of pictures.
        bitmaps = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public static void initialize(Context context, int maxSize, int width, int height) {
        instance = new Cache(maxSize, width, height);
    }

    public static Cache getInstance() {
        return instance;
    }

    public static void addBitmap(String key, Bitmap bitmap) {
        // A null bitmap is skipped because LruCache.put throws on a null value.
        if (bitmap != null) instance.bitmaps.put(key, bitmap);
    }

    public void loadAsset(String path, ImageCacheView view, int width, int height) {
        // A reused row view gets its new path here, before any decode for it starts.
        view.url = path;
        Bitmap bitmap = bitmaps.get(path);
        // On a miss this sets null, which clears the picture a reused view still showed.
        view.setImageBitmap(bitmap);
        view.is_loaded = bitmap != null;
        if (bitmap == null) {
            // The size asked for is capped at the window's, so no picture is decoded larger than
            // the window.
            new BitmapDecodeAssetAsync(view, Math.min(width, maxWidth), Math.min(height, maxHeight)).execute(path);
        }
    }

    /** Decodes the asset, halving it while it stays at least width x height. */
    public static Bitmap decodeSampledBitmapFromAsset(Context context, String path, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the picture's size and allocates no pixels. The stream it
        // used up is reopened for the real decode.
        options.inJustDecodeBounds = true;
        InputStream in = context.getAssets().open(path);
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        options.inSampleSize = 1;
        // Example: a 2000x1500 picture asked for at 400x300 halves twice to inSampleSize 4 and
        // decodes at 500x375. A third halving would give 250, under 400.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = context.getAssets().open(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
