// Stand-in for the listener of jd-alexander's LikeButton (com.like.OnLikeListener), which is not
// served.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
