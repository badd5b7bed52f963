// Stand-in for the drama SDK's player view (com.bytedance.sdk.dp.core.vod.DPPlayerView), which is
// not served: plays no video, shows the drama's title and episode, and keeps a play position that
// advances one second a second while playing. The code calls its obfuscated members g() (resume),
// h() (pause), i() (prepared) and k() (playing).
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPPlayerView extends FrameLayout {
    /** What the player reports to the widget that drives it. */
    public interface Callback {
        void onPlay();

        void onContinue();

        void onPause();

        void onProgress(long positionMs);

        void onCompletion();
    }

    private static final long TICK_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private final Runnable tick = this::tick;
    private Callback callback;
    private long durationMs;
    private long positionMs;
    private boolean prepared;
    private boolean started;
    private boolean playing;
    private boolean muted;

    public DPPlayerView(Context context) {
        this(context, null);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    /** Makes the episode ready to play from startMs. */
    public void prepare(long durationMs, long startMs) {
        this.durationMs = durationMs;
        this.positionMs = Math.max(0L, Math.min(startMs, durationMs));
        prepared = true;
        started = false;
    }

    /** Starts the prepared episode: the first start reports play, a later one continue. */
    public void start() {
        if (!prepared || playing) return;
        playing = true;
        schedule();
        if (callback == null) return;
        if (started) {
            callback.onContinue();
        } else {
            started = true;
            callback.onPlay();
        }
    }

    /** Resume. */
    public void g() {
        start();
    }

    /** Pause. */
    public void h() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        if (callback != null) callback.onPause();
    }

    /** Whether an episode is prepared. */
    public boolean i() {
        return prepared;
    }

    /** Whether it is playing. */
    public boolean k() {
        return playing;
    }

    public void setMute(boolean mute) {
        // The flag is only stored and nothing reads it, since this stub plays no sound, unlike the
        // SDK's player, where muting silences the episode's audio.
        muted = mute;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public void seekTo(long ms) {
        positionMs = Math.max(0L, Math.min(ms, durationMs));
    }

    /** Plays the episode again from the start without reporting a new play (looping). */
    public void replay() {
        positionMs = 0L;
        if (!prepared) return;
        playing = true;
        schedule();
    }

    public void release() {
        handler.removeCallbacks(tick);
        prepared = false;
        started = false;
        playing = false;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void tick() {
        if (!playing) return;
        positionMs = Math.min(positionMs + TICK_MS, durationMs);
        if (callback != null) callback.onProgress(positionMs);
        if (positionMs >= durationMs) {
            playing = false;
            if (callback != null) callback.onCompletion();
        } else {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        playing = false;
    }
}
