/*
 * Decodes a bitmap from an app asset on a background thread, sampled for the given width and
 * height, and stores it in Cache under the url the view held when the task was built. Back on the
 * UI thread, it shows the bitmap in the view and sets is_loaded if the view is still alive. The
 * view is held only through weak references, so a pending task does not keep it from being
 * collected.
 */
package ixvemex.libs3.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.lang.ref.WeakReference;

import ixvemex.libs3.core.Log;

public class BitmapDecodeAssetAsync extends AsyncTask<String, Void, Bitmap> {
    private final String key;
    private final int width, height;

    private final WeakReference<ImageCacheView> imageCacheViewReference;
    private final WeakReference<ImageView> imageViewReference;

    public BitmapDecodeAssetAsync(ImageCacheView imageView, int width, int height) {
        // The key is read once here, so the bitmap is cached under the url the view had at
        // construction, whatever url is later passed to execute.
        this.key = imageView.url;
        this.imageCacheViewReference = new WeakReference<ImageCacheView>(imageView);
        // This constructor leaves the plain ImageView reference null, so the second branch in
        // onPostExecute never runs for tasks built here.
        this.imageViewReference = null;

        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        String url = params[0];
        Bitmap bitmap = null;

        try {
            // A view already collected leaves no context to decode with and nothing to show in.
            ImageCacheView imageView = imageCacheViewReference.get();
            if (imageView == null) return null;
            bitmap = Cache.decodeSampledBitmapFromAsset(imageView.getContext(), url, width, height);
            // Caching happens on the worker thread before the result is returned, even if the view
            // disappears before onPostExecute.
            Cache.addBitmap(key, bitmap);
        } catch (IOException e) {
            // A failed decode is logged and yields null, so onPostExecute shows nothing.
            Log.e(e.getMessage(), e);
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (imageCacheViewReference != null && bitmap != null) {
            final ImageCacheView imageView = imageCacheViewReference.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
                imageView.is_loaded = true;
            }
        }

        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
