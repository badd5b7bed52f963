// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served: the draw
// (feed of dramas) and drama detail (episodes of one drama) player widgets. No video: each page's
// player shows the drama's title and episode and advances its position while playing, and the
// widget reports to the listener what a player reports: page change, play, pause, continue,
// progress and completion. In the detail widget isNeedBlock is asked before an episode plays; a
// blocked episode waits, locked, until the callback handed to showAdIfNeeded answers. A finished
// episode goes on to the next one (detail) or plays again (draw).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.core.business.view.DPDrawSeekLayout;
import com.bytedance.sdk.dp.core.business.view.VerticalViewPager;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DramaPlayerWidget implements IDPWidget {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final boolean detail;
    private final DPWidgetDrawParams drawParams;
    private final DPWidgetDramaDetailParams detailParams;
    private final DPPlayFragment fragment = new DPPlayFragment();

    private final List<DramaCatalogue.Entry> pages = new ArrayList<>();
    private DramaCatalogue.Entry drama;
    private VerticalViewPager pager;
    private Page current;
    private boolean firstPage = true;
    private boolean destroyed;

    /** The page on screen: its drama, episode, player and seek bar. */
    private final class Page {
        final int position;
        final DramaCatalogue.Entry entry;
        final int index;
        final Map<String, Object> map;
        final FrameLayout view;
        final DPPlayerView player;
        final DPDrawSeekLayout seek;
        TextView lock;

        Page(int position, DramaCatalogue.Entry entry, int index, FrameLayout view, DPPlayerView player, DPDrawSeekLayout seek) {
            this.position = position;
            this.entry = entry;
            this.index = index;
            this.map = entry.map(index);
            this.view = view;
            this.player = player;
            this.seek = seek;
        }
    }

    private DramaPlayerWidget(boolean detail, DPWidgetDrawParams drawParams, DPWidgetDramaDetailParams detailParams) {
        this.detail = detail;
        this.drawParams = drawParams;
        this.detailParams = detailParams;
        fragment.attach(this);
    }

    static DramaPlayerWidget draw(DPWidgetDrawParams params) {
        return new DramaPlayerWidget(false, params, null);
    }

    static DramaPlayerWidget detail(DPWidgetDramaDetailParams params) {
        return new DramaPlayerWidget(true, null, params);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (current != null) current.player.release();
        current = null;
        main.removeCallbacksAndMessages(null);
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (!detail) return;
        main.post(() -> {
            if (destroyed || pager == null) return;
            if (current != null && current.index == index) {
                if (current.lock != null) pager.refreshCurrentItem();
            } else {
                pager.setCurrentItem(index - 1);
            }
        });
    }

    @Override
    public void seekTo(long positionMs) {
        if (current == null) return;
        current.player.seekTo(positionMs);
        current.seek.setProgress(current.player.getCurrentPosition());
    }

    View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout content = new FrameLayout(context);
        root.addView(content, match());
        pager = new VerticalViewPager(context);
        pager.setId(DPIds.id(context, detail ? "ttdp_drama_pager" : "ttdp_draw_pager"));
        content.addView(pager, match());
        if (!detail) {
            FrameLayout refresh = new FrameLayout(context);
            TextView refreshText = new TextView(context);
            refreshText.setId(DPIds.id(context, "ttdp_draw_title_refresh_content"));
            refreshText.setText("推荐");
            refreshText.setTextColor(Color.WHITE);
            refresh.addView(refreshText, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content.addView(refresh, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            View loadingBar = new View(context);
            loadingBar.setId(DPIds.id(context, "ttdp_draw_title_bar_loading"));
            content.addView(loadingBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 2), Gravity.TOP));
        }
        String error = loadPages();
        if (error != null) {
            TextView message = new TextView(context);
            message.setText(error);
            message.setTextColor(Color.WHITE);
            message.setGravity(Gravity.CENTER);
            content.addView(message, match());
            return root;
        }
        pager.setPageProvider(new VerticalViewPager.PageProvider() {
            @Override
            public int getCount() {
                return detail ? drama.total : pages.size();
            }

            @Override
            public View createPage(int position) {
                return buildPage(context, position).view;
            }

            @Override
            public void onPageSelected(int position, View page) {
                select((Page) page.getTag());
            }
        });
        int first = detail ? Math.max(detailParams.index, 1) - 1 : 0;
        main.post(() -> {
            if (!destroyed && pager != null) pager.setCurrentItem(first);
        });
        return root;
    }

    void onViewDestroyed() {
        if (current != null) current.player.release();
        current = null;
        pager = null;
    }

    /** Plays while the fragment is resumed and visible, pauses otherwise. */
    void updatePlayback() {
        if (destroyed || current == null || !current.player.i()) return;
        if (fragment.canPlay()) {
            current.player.g();
        } else {
            current.player.h();
        }
    }

    private String loadPages() {
        DramaCatalogue catalogue;
        try {
            catalogue = DramaCatalogue.get();
        } catch (IOException e) {
            return e.getMessage();
        }
        pages.clear();
        if (detail) {
            drama = catalogue.find(detailParams.id);
            return drama == null ? "drama " + detailParams.id + " not found" : null;
        }
        for (DramaCatalogue.Entry entry : catalogue.dramas) {
            if (entry.id == drawParams.topDramaId) pages.add(0, entry);
            else pages.add(entry);
        }
        return pages.isEmpty() ? "no drama" : null;
    }

    private Page buildPage(Context context, int position) {
        DramaCatalogue.Entry entry = detail ? drama : pages.get(position);
        int index = detail ? position + 1 : 1;
        FrameLayout item = new FrameLayout(context);
        DPPlayerView player = new DPPlayerView(context);
        player.setId(DPIds.id(context, "ttdp_draw_item_player"));
        player.setText(entry.title + "\n第" + index + "集");
        item.addView(player, match());
        DPDrawSeekLayout seek = new DPDrawSeekLayout(context);
        seek.setId(DPIds.id(context, "ttdp_draw_item_seek_layout"));
        FrameLayout.LayoutParams seekParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        seekParams.bottomMargin = dp(context, bottomOffset());
        item.addView(seek, seekParams);
        item.setOnClickListener(v -> {
            if (player.k()) player.h();
            else player.g();
        });
        Page page = new Page(position, entry, index, item, player, seek);
        item.setTag(page);
        return page;
    }

    private void select(Page page) {
        if (current != null && current != page) current.player.release();
        current = page;
        if (detail) {
            IDPDramaListener listener = dramaListener();
            if (listener != null) listener.onDPPageChange(page.position, page.map);
            if (current != page) return;
            DPDrama dpDrama = page.entry.toDrama(page.index);
            if (listener != null && listener.isNeedBlock(dpDrama, page.index, page.map)) {
                lock(page);
                listener.showAdIfNeeded(dpDrama, () -> main.post(() -> unlock(page)), page.map);
                return;
            }
        } else {
            // The selected page's player is playing when the change is reported (its play is
            // reported after it), as the app looks for the playing page at the change.
            play(page);
            IDPDrawListener listener = drawParams.listener;
            if (listener != null) listener.onDPPageChange(page.position, page.map);
            return;
        }
        play(page);
    }

    private void lock(Page page) {
        TextView lock = new TextView(page.view.getContext());
        lock.setText("第" + page.index + "集 未解锁");
        lock.setTextColor(Color.WHITE);
        lock.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        lock.setGravity(Gravity.CENTER);
        page.view.addView(lock, match());
        page.lock = lock;
    }

    private void unlock(Page page) {
        if (destroyed || current != page || page.lock == null) return;
        page.view.removeView(page.lock);
        page.lock = null;
        play(page);
    }

    private void play(Page page) {
        long start = 0L;
        if (detail && firstPage) start = detailParams.currentDuration;
        firstPage = false;
        page.player.prepare(page.entry.episodeSeconds * 1000L, start);
        page.seek.bind(page.player, detail);
        page.player.setCallback(new DPPlayerView.Callback() {
            @Override
            public void onPlay() {
                if (detail) {
                    if (dramaListener() != null) dramaListener().onDPVideoPlay(page.map);
                } else if (drawParams.listener != null) {
                    main.post(() -> {
                        if (!destroyed && current == page) drawParams.listener.onDPVideoPlay(page.map);
                    });
                }
            }

            @Override
            public void onContinue() {
                if (detail) {
                    if (dramaListener() != null) dramaListener().onDPVideoContinue(page.map);
                } else if (drawParams.listener != null) {
                    drawParams.listener.onDPVideoContinue(page.map);
                }
            }

            @Override
            public void onPause() {
                if (detail) {
                    if (dramaListener() != null) dramaListener().onDPVideoPause(page.map);
                } else if (drawParams.listener != null) {
                    drawParams.listener.onDPVideoPause(page.map);
                }
            }

            @Override
            public void onProgress(long positionMs) {
                page.seek.setProgress(positionMs);
                if (detail) {
                    if (dramaListener() != null) dramaListener().onDurationChange(positionMs);
                } else if (drawParams.listener != null) {
                    drawParams.listener.onDurationChange(positionMs);
                }
            }

            @Override
            public void onCompletion() {
                if (detail) {
                    if (dramaListener() != null) dramaListener().onDPVideoCompletion(page.map);
                    if (page.index < page.entry.total) {
                        main.post(() -> {
                            if (!destroyed && pager != null && current == page) pager.setCurrentItem(page.position + 1);
                        });
                    }
                } else {
                    if (drawParams.listener != null) drawParams.listener.onDPVideoCompletion(page.map);
                    if (current == page) page.player.replay();
                }
            }
        });
        if (fragment.canPlay()) page.player.start();
    }

    private IDPDramaListener dramaListener() {
        DPDramaDetailConfig config = detailParams.detailConfig;
        return config != null ? config.listener : null;
    }

    private int bottomOffset() {
        if (detail) {
            DPDramaDetailConfig config = detailParams.detailConfig;
            return config != null ? config.bottomOffset : 0;
        }
        return drawParams.bottomOffset;
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
