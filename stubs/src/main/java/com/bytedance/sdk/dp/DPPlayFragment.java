// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served: the
// Fragment of a draw or drama detail widget. Its player plays while the fragment is resumed,
// visible to the user and not hidden, and pauses otherwise.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class DPPlayFragment extends Fragment {
    private DramaPlayerWidget widget;
    private boolean resumed;
    private boolean visibleToUser = true;

    void attach(DramaPlayerWidget widget) {
        this.widget = widget;
    }

    boolean canPlay() {
        return resumed && visibleToUser && !isHidden();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (widget == null) return new FrameLayout(inflater.getContext());
        return widget.createView(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (widget != null) widget.updatePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (widget != null) widget.updatePlayback();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (widget != null) widget.updatePlayback();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (widget != null) widget.updatePlayback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (widget != null) widget.onViewDestroyed();
    }
}
