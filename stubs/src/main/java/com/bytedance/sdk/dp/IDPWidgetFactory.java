// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served:
// the drama requests and the widget makers. Requests answer asynchronously on the main thread.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> dramas, Map<String, Object> extra);
    }

    interface DramaCategoryCallback {
        void onError(int code, String msg);

        void onSuccess(List<String> categories);
    }

    void requestDramaCategoryList(DramaCategoryCallback callback);

    void requestDramaByCategory(String category, int page, int count, DramaCallback callback);

    void searchDrama(String query, boolean isFuzzy, int page, int count, DramaCallback callback);

    void requestAllDramaByRecommend(int page, int count, DramaCallback callback);

    void requestAllDrama(int page, int count, boolean isDesc, DramaCallback callback);

    void requestDrama(List<Long> ids, DramaCallback callback);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDramaHome(DPWidgetDramaHomeParams params);
}
