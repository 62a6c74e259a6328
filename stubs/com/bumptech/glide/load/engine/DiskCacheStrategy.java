// Stand-in for Glide's DiskCacheStrategy (package com.bumptech.glide.load.engine): accepted, nothing is cached here.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    /** The one strategy the app names. */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
