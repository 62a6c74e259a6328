// Stand-in for Glide's Priority (package com.bumptech.glide): accepted, has no effect here.
package com.bumptech.glide;

public enum Priority {
    HIGH,
    NORMAL
}
