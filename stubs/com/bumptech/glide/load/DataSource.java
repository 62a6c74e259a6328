// Stand-in for Glide's DataSource (package com.bumptech.glide.load): where a loaded image came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE
}
