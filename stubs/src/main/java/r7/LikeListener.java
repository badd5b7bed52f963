// Stand-in for LikeButton's listener (com.like.OnLikeListener of jd-alexander's LikeButton, named
// r7.LikeListener by the code), which is not served.
package r7;

import com.like.LikeButton;

public interface LikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
