// Stand-in for LikeButton's listener (package com.like): told when the button changes state.
package com.like;

public interface OnLikeListener {
    /** The button became unliked. */
    void a(LikeButton likeButton);

    /** The button became liked. */
    void b(LikeButton likeButton);
}
