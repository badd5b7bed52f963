// Stand-in for the drama SDK's seek bar layout (com.bytedance.sdk.dp.core.business.view.DPDrawSeekLayout),
// which is not served: a seek bar over the item's player; its changes go to the player and to the
// app's static recommend (draw feed) or detail (drama detail) callback.
package com.bytedance.sdk.dp.core.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

public class DPDrawSeekLayout extends FrameLayout {
    private static SeekBar.OnSeekBarChangeListener recommendCallback;
    private static SeekBar.OnSeekBarChangeListener detailCallback;

    private final SeekBar seekBar;
    private DPPlayerView player;
    private boolean detail;

    public DPDrawSeekLayout(Context context) {
        this(context, null);
    }

    public DPDrawSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                SeekBar.OnSeekBarChangeListener callback = callback();
                if (callback != null) callback.onProgressChanged(bar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                SeekBar.OnSeekBarChangeListener callback = callback();
                if (callback != null) callback.onStartTrackingTouch(bar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (player != null) player.seekTo(bar.getProgress());
                SeekBar.OnSeekBarChangeListener callback = callback();
                if (callback != null) callback.onStopTrackingTouch(bar);
            }
        });
    }

    public static void setRecommendCallback(SeekBar.OnSeekBarChangeListener callback) {
        recommendCallback = callback;
    }

    public static void setDetailCallback(SeekBar.OnSeekBarChangeListener callback) {
        detailCallback = callback;
    }

    /** Ties the bar to the item's player; detail picks the detail callback over the recommend one. */
    public void bind(DPPlayerView player, boolean detail) {
        this.player = player;
        this.detail = detail;
        seekBar.setMax((int) player.getDuration());
        seekBar.setProgress((int) player.getCurrentPosition());
    }

    /** Follows the player's position. */
    public void setProgress(long positionMs) {
        seekBar.setProgress((int) positionMs);
    }

    private SeekBar.OnSeekBarChangeListener callback() {
        return detail ? detailCallback : recommendCallback;
    }
}
