// Stand-in for Glide's RequestBuilder (package com.bumptech.glide): loads one URL into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class RequestBuilder<T> {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();
    private RequestListener<T> listener;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the placeholder now, decodes the URL on a background thread, then on the main thread
     * shows the image (or the error drawable) unless the listener returns true.
     */
    public void into(ImageView view) {
        RequestOptions opts = options;
        RequestListener<T> callback = listener;
        Target<T> target = new Target<T>() { };
        Handler main = new Handler(Looper.getMainLooper());
        view.setImageDrawable(opts.placeholder);
        // Each call starts a new thread with no cache, and an earlier load into the same view is
        // not cancelled, whereas Glide uses a thread pool, caches results and clears the view's
        // previous request.
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(opts.timeoutMs);
                connection.setReadTimeout(opts.timeoutMs);
                try (InputStream in = connection.getInputStream()) {
                    // The image is decoded at full size, while Glide downsamples to the view's
                    // dimensions.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = bitmap;
            Exception cause = error;
            main.post(() -> {
                if (result != null) {
                    @SuppressWarnings("unchecked")
                    T drawable = (T) new BitmapDrawable(context.getResources(), result);
                    DataSource source = url.startsWith("file:") ? DataSource.LOCAL : DataSource.REMOTE;
                    if (callback == null || !callback.onResourceReady(drawable, url, target, source, true)) {
                        view.setImageDrawable((BitmapDrawable) drawable);
                    }
                } else {
                    GlideException e = new GlideException("Failed to load " + url, cause);
                    if (callback == null || !callback.onLoadFailed(e, url, target, true)) {
                        view.setImageResource(opts.errorId);
                    }
                }
            });
        }).start();
    }
}
