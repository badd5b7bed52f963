// Stand-in for the Pangle/GroMore ads SDK (com.bytedance.sdk.openadsdk), which is not served: the
// ad loader and the ads it delivers. Every load answers asynchronously on the main thread; an ad's
// view is a plain placeholder (a coloured "AD" label). An ad reports show when its view is attached
// to a window, click when the view is clicked, and close through its "×" (native ads: the dislike
// choice) or "关闭" (full-screen ads) label. A rewarded ad reports its reward when closed after
// showing; a feed or draw ad's video reports load and start when shown, and completion a few
// seconds later. A splash ad reports show, then skip when its view is clicked or time over after a few
// seconds. While a test has set a rewarded load error (TTAdSdk.setRewardVideoLoadError), rewarded
// loads answer that error instead of an ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.ArrayList;
import java.util.List;

import stubs.sdk.AppContextHolder;

final class PlaceholderAds {
    /** How long a splash ad stays before it reports time over. */
    static final long SPLASH_TIME_MS = 3000L;
    /** How long a feed or draw ad's video plays before it reports completion. */
    static final long VIDEO_TIME_MS = 3000L;
    static final int IMAGE_MODE_LARGE_IMG = 3;
    static final int IMAGE_MODE_VIDEO_VERTICAL = 15;
    static final int INTERACTION_TYPE_BROWSER = 2;

    static final TTAdManager MANAGER = context -> new Loader(context);

    /** Set by TTAdSdk.setRewardVideoLoadError; a non-null message makes rewarded loads fail. */
    static volatile int rewardLoadErrorCode;
    static volatile String rewardLoadErrorMessage;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAds() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The placeholder: a coloured "AD" label, with a close label in its top right corner. */
    static FrameLayout placeholder(Context context, int color, String closeText, int width, int height) {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        root.setBackgroundColor(color);
        root.setClickable(true);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setPadding(24, 24, 24, 24);
        root.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (closeText != null) {
            TextView close = new TextView(context);
            close.setText(closeText);
            close.setTextColor(Color.WHITE);
            close.setPadding(16, 8, 16, 8);
            close.setClickable(true);
            root.addView(close, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    static View closeLabel(FrameLayout placeholder) {
        return placeholder.getChildCount() > 1 ? placeholder.getChildAt(1) : null;
    }

    /** Runs once, the first time the view is attached to a window. */
    static void onFirstAttach(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Loads other than rewarded ones always deliver ads here and never call onError, whereas the
     * SDK reports onError when a request fails or gets no fill.
     */
    static final class Loader implements TTAdNative {
        private final Context context;

        Loader(Context context) {
            this.context = context != null ? context : AppContextHolder.get();
        }

        private int count(AdSlot slot) {
            return Math.max(1, slot.getAdCount());
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            post(() -> {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < count(adSlot); i++) ads.add(new NativeAd(context, adSlot, IMAGE_MODE_LARGE_IMG));
                listener.onNativeExpressAdLoad(ads);
            });
        }

        @Override
        public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
            post(() -> {
                List<TTDrawFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < count(adSlot); i++) ads.add(new NativeAd(context, adSlot, IMAGE_MODE_VIDEO_VERTICAL));
                listener.onDrawFeedAdLoad(ads);
            });
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            post(() -> {
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < count(adSlot); i++) ads.add(new NativeAd(context, adSlot, IMAGE_MODE_LARGE_IMG));
                listener.onFeedAdLoad(ads);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            post(() -> {
                FullScreenAd ad = new FullScreenAd(adSlot);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            post(() -> {
                String error = rewardLoadErrorMessage;
                if (error != null) {
                    listener.onError(rewardLoadErrorCode, error);
                    return;
                }
                FullScreenAd ad = new FullScreenAd(adSlot);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
            post(() -> listener.onSplashAdLoad(new SplashAd(context)));
        }
    }

    /** A banner, feed or draw ad. */
    static final class NativeAd implements TTNativeExpressAd, TTDrawFeedAd, MediationNativeManager {
        private final Context context;
        private final AdSlot slot;
        private final int imageMode;
        private FrameLayout view;
        private TTAdDislike.DislikeInteractionCallback dislikeCallback;
        private ExpressAdInteractionListener expressListener;
        private MediationExpressRenderListener renderListener;
        private TTFeedAd.VideoAdListener videoListener;
        private boolean shown;

        NativeAd(Context context, AdSlot slot, int imageMode) {
            this.context = context;
            this.slot = slot;
            this.imageMode = imageMode;
        }

        private FrameLayout view() {
            if (view == null) {
                int width = slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
                int height = slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
                view = placeholder(context, Color.rgb(0x3F, 0x51, 0xB5), "×", width, height);
                view.setOnClickListener(v -> {
                    if (expressListener != null) expressListener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
                    if (renderListener != null) renderListener.onAdClick();
                });
                closeLabel(view).setOnClickListener(v -> {
                    // The close label skips the dislike dialog: it calls onShow and then selects
                    // the first reason at once, where the SDK lets the user pick a reason in a
                    // dialog.
                    if (dislikeCallback != null) {
                        dislikeCallback.onShow();
                        dislikeCallback.onSelected(0, "不感兴趣", false);
                    }
                });
                onFirstAttach(view, () -> {
                    shown = true;
                    if (expressListener != null) expressListener.onAdShow(view, INTERACTION_TYPE_BROWSER);
                    if (renderListener != null) renderListener.onAdShow();
                    if (videoListener != null) {
                        videoListener.onVideoLoad(this);
                        videoListener.onVideoAdStartPlay(this);
                        MAIN.postDelayed(() -> {
                            if (videoListener == null) return;
                            videoListener.onProgressUpdate(VIDEO_TIME_MS, VIDEO_TIME_MS);
                            videoListener.onVideoAdComplete(this);
                        }, VIDEO_TIME_MS);
                    }
                });
            }
            return view;
        }

        @Override
        public void setVideoAdListener(TTFeedAd.VideoAdListener listener) {
            videoListener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislikeCallback = callback;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            expressListener = listener;
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            renderListener = listener;
        }

        @Override
        public void render() {
            View adView = view();
            // Rendering here always succeeds and reports the slot's raw accepted size, which is 0
            // when it was not set; the SDK's express render can fail and then reports onRenderFail
            // instead.
            post(() -> {
                float width = slot.getImgAcceptedWidth();
                float height = slot.getImgAcceptedHeight();
                if (expressListener != null) expressListener.onRenderSuccess(adView, width, height);
                if (renderListener != null) renderListener.onRenderSuccess(adView, width, height, true);
            });
        }

        @Override
        public View getExpressAdView() {
            return view();
        }

        @Override
        public View getAdView() {
            return view();
        }

        @Override
        public int getImageMode() {
            return imageMode;
        }

        @Override
        public MediationNativeManager getMediationManager() {
            return this;
        }

        @Override
        public boolean isReady() {
            return !shown;
        }

        @Override
        public boolean isExpress() {
            return true;
        }
    }

    /** A rewarded or full-screen video ad, shown as a placeholder over the activity's content. */
    static final class FullScreenAd implements TTRewardVideoAd, TTFullScreenVideoAd,
            MediationRewardManager, MediationFullScreenManager {
        private final AdSlot slot;
        private RewardAdInteractionListener rewardListener;
        private FullScreenVideoAdInteractionListener fullScreenListener;
        private boolean shown;

        FullScreenAd(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            rewardListener = listener;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            fullScreenListener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            show(activity);
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            show(activity);
        }

        private void show(Activity activity) {
            ViewGroup content = activity != null ? activity.findViewById(android.R.id.content) : null;
            if (shown || content == null) {
                if (rewardListener != null) rewardListener.onVideoError();
                return;
            }
            shown = true;
            FrameLayout overlay = placeholder(activity, Color.rgb(0xE9, 0x1E, 0x63), "关闭",
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            overlay.setOnClickListener(v -> {
                if (rewardListener != null) rewardListener.onAdVideoBarClick();
                if (fullScreenListener != null) fullScreenListener.onAdVideoBarClick();
            });
            closeLabel(overlay).setOnClickListener(v -> close(content, overlay));
            content.addView(overlay);
            post(() -> {
                if (rewardListener != null) rewardListener.onAdShow();
                if (fullScreenListener != null) fullScreenListener.onAdShow();
            });
        }

        private void close(ViewGroup content, View overlay) {
            content.removeView(overlay);
            if (rewardListener != null) {
                rewardListener.onVideoComplete();
                Bundle extra = new Bundle();
                MediationAdSlot mediation = slot.getMediationAdSlot();
                if (mediation != null) {
                    extra.putString(REWARD_EXTRA_KEY_REWARD_NAME, mediation.getRewardName());
                    extra.putInt(REWARD_EXTRA_KEY_REWARD_AMOUNT, mediation.getRewardAmount());
                }
                // The reward arrives as verified on any close, however soon after showing, while
                // the SDK grants it only once the video has been watched far enough.
                rewardListener.onRewardArrived(true, 0, extra);
                rewardListener.onAdClose();
            }
            if (fullScreenListener != null) {
                fullScreenListener.onVideoComplete();
                fullScreenListener.onAdClose();
            }
        }

        @Override
        public FullScreenAd getMediationManager() {
            return this;
        }

        @Override
        public boolean isReady() {
            return !shown;
        }
    }

    /** A splash ad: show on attach, then skip on click or time over after SPLASH_TIME_MS. */
    static final class SplashAd implements TTSplashAd {
        private final Context context;
        private FrameLayout view;
        private AdInteractionListener listener;
        private boolean finished;

        SplashAd(Context context) {
            this.context = context;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getSplashView() {
            if (view == null) {
                view = placeholder(context, Color.rgb(0x00, 0x96, 0x88), "跳过",
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Runnable timeOver = () -> {
                    if (finished) return;
                    finished = true;
                    if (listener != null) listener.onAdTimeOver();
                };
                view.setOnClickListener(v -> {
                    if (finished) return;
                    finished = true;
                    MAIN.removeCallbacks(timeOver);
                    if (listener != null) listener.onAdSkip();
                });
                closeLabel(view).setOnClickListener(v -> view.performClick());
                onFirstAttach(view, () -> {
                    if (listener != null) listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
                    MAIN.postDelayed(timeOver, SPLASH_TIME_MS);
                });
            }
            return view;
        }
    }
}
