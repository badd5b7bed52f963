// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served: the
// factory. Drama requests answer from the catalogue (DramaCatalogue), paged as asked (page from 1),
// asynchronously on the main thread; before DPSdk.start has succeeded they answer an error.
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DPWidgetFactoryImpl implements IDPWidgetFactory {
    static final DPWidgetFactoryImpl INSTANCE = new DPWidgetFactoryImpl();

    static final int ERROR_NOT_STARTED = -1;
    static final int ERROR_CATALOGUE = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Searches asked for, as "query page", oldest first (DPSdk.getSearches). */
    final List<String> searches = new ArrayList<>();

    private DPWidgetFactoryImpl() {
    }

    private interface Query {
        List<DramaCatalogue.Entry> run(DramaCatalogue catalogue);
    }

    /** Answers one page of the query's dramas: page from 1, count per page. */
    private void answer(DramaCallback callback, int page, int count, Query query) {
        main.post(() -> {
            if (callback == null) return;
            if (!DPSdk.isStartSuccess()) {
                callback.onError(ERROR_NOT_STARTED, "DPSdk not start");
                return;
            }
            List<DramaCatalogue.Entry> all;
            try {
                all = query.run(DramaCatalogue.get());
            } catch (IOException e) {
                callback.onError(ERROR_CATALOGUE, e.getMessage());
                return;
            }
            int size = count > 0 ? count : all.size();
            int from = Math.min((Math.max(page, 1) - 1) * size, all.size());
            int to = Math.min(from + size, all.size());
            List<DPDrama> dramas = new ArrayList<>();
            for (DramaCatalogue.Entry entry : all.subList(from, to)) dramas.add(entry.toDrama(1));
            Map<String, Object> extra = new HashMap<>();
            extra.put("has_more", to < all.size());
            callback.onSuccess(dramas, extra);
        });
    }

    @Override
    public void requestDramaCategoryList(DramaCategoryCallback callback) {
        main.post(() -> {
            if (callback == null) return;
            if (!DPSdk.isStartSuccess()) {
                callback.onError(ERROR_NOT_STARTED, "DPSdk not start");
                return;
            }
            try {
                callback.onSuccess(new ArrayList<>(DramaCatalogue.get().categories));
            } catch (IOException e) {
                callback.onError(ERROR_CATALOGUE, e.getMessage());
            }
        });
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, DramaCallback callback) {
        answer(callback, page, count, catalogue -> {
            List<DramaCatalogue.Entry> result = new ArrayList<>();
            for (DramaCatalogue.Entry entry : catalogue.dramas) {
                if (entry.type.equals(category)) result.add(entry);
            }
            return result;
        });
    }

    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, DramaCallback callback) {
        synchronized (searches) {
            searches.add(query + " " + page);
        }
        answer(callback, page, count, catalogue -> {
            List<DramaCatalogue.Entry> result = new ArrayList<>();
            if (query == null || query.trim().isEmpty()) return result;
            String needle = query.trim().toLowerCase(Locale.ROOT);
            for (DramaCatalogue.Entry entry : catalogue.dramas) {
                if (matches(entry, needle, isFuzzy)) result.add(entry);
            }
            return result;
        });
    }

    /** Fuzzy: title, type or description contains the words; else the title contains them. */
    private static boolean matches(DramaCatalogue.Entry entry, String needle, boolean fuzzy) {
        if (entry.title.toLowerCase(Locale.ROOT).contains(needle)) return true;
        return fuzzy && (entry.type.toLowerCase(Locale.ROOT).contains(needle)
                || entry.desc.toLowerCase(Locale.ROOT).contains(needle));
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, DramaCallback callback) {
        answer(callback, page, count, catalogue -> catalogue.dramas);
    }

    @Override
    public void requestAllDrama(int page, int count, boolean isDesc, DramaCallback callback) {
        answer(callback, page, count, catalogue -> {
            List<DramaCatalogue.Entry> result = new ArrayList<>(catalogue.dramas);
            Comparator<DramaCatalogue.Entry> byId = (a, b) -> Long.compare(a.id, b.id);
            Collections.sort(result, isDesc ? byId.reversed() : byId);
            return result;
        });
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        answer(callback, 1, 0, catalogue -> {
            List<DramaCatalogue.Entry> result = new ArrayList<>();
            if (ids == null) return result;
            for (Long id : ids) {
                DramaCatalogue.Entry entry = id != null ? catalogue.find(id) : null;
                if (entry != null) result.add(entry);
            }
            return result;
        });
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return DramaPlayerWidget.draw(params);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return DramaPlayerWidget.detail(params);
    }

    @Override
    public IDPWidget createDramaHome(DPWidgetDramaHomeParams params) {
        return new DramaHomeWidget(params);
    }
}
