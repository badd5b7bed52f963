// Stand-in for jd-alexander's LikeButton (com.like.LikeButton), which is not served: a toggle view
// that flips its liked state when tapped and tells its listener; isLiked() answers the liked state.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class LikeButton extends FrameLayout {
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        super(context);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLiked(Boolean status) {
        liked = Boolean.TRUE.equals(status);
        // Here the liked state shows only through setSelected; the library's setLiked also swaps
        // the button's liked and unliked icons.
        setSelected(liked);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        likeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (event.getX() >= 0 && event.getY() >= 0
                        && event.getX() <= Math.max(getWidth(), 0) && event.getY() <= Math.max(getHeight(), 0)) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // No like animation plays here, unlike the library, which animates when a tap likes the
        // button.
        setLiked(!liked);
        if (likeListener != null) {
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
        return handled;
    }
}
