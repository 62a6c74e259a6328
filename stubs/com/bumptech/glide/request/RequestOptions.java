// Stand-in for Glide's RequestOptions (package com.bumptech.glide.request): placeholder, error image, timeout.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public Drawable placeholder;
    public int errorId;
    public int timeoutMs = 30000;

    /** Accepted; nothing is cached. */
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** Placeholder shown while loading. */
    public RequestOptions placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /** Drawable resource shown when loading fails. */
    public RequestOptions error(int errorId) {
        this.errorId = errorId;
        return this;
    }

    /** Kept as the default: the view's own scale type applies. */
    public RequestOptions g() {
        return this;
    }

    /** Connect and read timeout, in ms. */
    public RequestOptions timeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    /** Accepted; every load runs on its own thread. */
    public RequestOptions priority(Priority priority) {
        return this;
    }
}
