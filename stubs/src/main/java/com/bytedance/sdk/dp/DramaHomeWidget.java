// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served: the drama
// home widget, a list of the catalogue's dramas; a tap on one reports onItemClick.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;

final class DramaHomeWidget implements IDPWidget {
    private final DPWidgetDramaHomeParams params;
    private final DPDramaHomeFragment fragment = new DPDramaHomeFragment();
    private boolean destroyed;

    DramaHomeWidget(DPWidgetDramaHomeParams params) {
        this.params = params;
        fragment.attach(this);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
    }

    @Override
    public void seekTo(long positionMs) {
    }

    View createView(Context context) {
        ScrollView scroll = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        if (params.showBackBtn) {
            TextView back = row(context, "返回");
            back.setOnClickListener(v -> fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed());
            list.addView(back);
        }
        DramaCatalogue catalogue;
        try {
            catalogue = DramaCatalogue.get();
        } catch (IOException e) {
            list.addView(row(context, e.getMessage()));
            return scroll;
        }
        for (DramaCatalogue.Entry entry : catalogue.dramas) {
            TextView item = row(context, entry.title + " · " + entry.type + " · 共" + entry.total + "集");
            item.setOnClickListener(v -> {
                if (!destroyed && params.listener != null) params.listener.onItemClick(entry.toDrama(1), entry.map(1));
            });
            list.addView(item);
        }
        return scroll;
    }

    private static TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setPadding(32, 24, 32, 24);
        return row;
    }
}
