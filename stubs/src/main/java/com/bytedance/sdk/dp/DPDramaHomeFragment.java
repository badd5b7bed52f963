// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served: the
// Fragment of the drama home widget.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class DPDramaHomeFragment extends Fragment {
    private DramaHomeWidget widget;

    void attach(DramaHomeWidget widget) {
        this.widget = widget;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (widget == null) return new FrameLayout(inflater.getContext());
        return widget.createView(inflater.getContext());
    }
}
