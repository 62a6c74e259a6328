// Stand-in for LikeButton's listener (package com.like): told when the button changes state.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
