// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served: the
// drama catalogue the stand-in serves. It is read from the JSON file named by the Java system
// property "dpsdk.catalogue" (a file path), else from the default catalogue shipped beside the
// stand-in (resource /dpsdk/catalogue.json). Format:
//   {"categories": ["...", ...],            (optional: else the dramas' types, in order)
//    "dramas": [{"id": 1001, "title": "...", "desc": "...", "cover_image": "...", "type": "...",
//                "total": 30, "status": 0, "video_duration": 60}, ...]}
// status 0 is finished; video_duration is each episode's length in seconds (default 60).
package com.bytedance.sdk.dp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DramaCatalogue {
    static final String SETTING = "dpsdk.catalogue";
    static final String DEFAULT_RESOURCE = "/dpsdk/catalogue.json";
    static final int DEFAULT_EPISODE_SECONDS = 60;

    private static DramaCatalogue cached;
    private static String cachedSource;

    final List<String> categories;
    final List<Entry> dramas;

    private DramaCatalogue(List<String> categories, List<Entry> dramas) {
        this.categories = Collections.unmodifiableList(categories);
        this.dramas = Collections.unmodifiableList(dramas);
    }

    static final class Entry {
        long id;
        String title;
        String desc;
        String coverImage;
        String type;
        int total;
        int status;
        int episodeSeconds;

        DPDrama toDrama(int index) {
            DPDrama drama = new DPDrama();
            drama.id = id;
            drama.title = title;
            drama.desc = desc;
            drama.coverImage = coverImage;
            drama.type = type;
            drama.total = total;
            drama.status = status;
            drama.index = index;
            return drama;
        }

        /** The extra map the player listeners get for this drama at this episode. */
        Map<String, Object> map(int index) {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", id);
            map.put("title", title);
            map.put("index", index);
            map.put("total", total);
            map.put("video_duration", episodeSeconds);
            map.put("desc", desc);
            map.put("cover_image", coverImage);
            map.put("type", type);
            map.put("status", status);
            return map;
        }
    }

    /** The catalogue of the current setting; read again when the setting names another file. */
    static synchronized DramaCatalogue get() throws IOException {
        String path = System.getProperty(SETTING);
        String source = path == null || path.isEmpty() ? DEFAULT_RESOURCE : path;
        if (cached != null && source.equals(cachedSource)) return cached;
        String json;
        if (source.equals(DEFAULT_RESOURCE)) {
            InputStream in = DramaCatalogue.class.getResourceAsStream(DEFAULT_RESOURCE);
            if (in == null) throw new IOException("default drama catalogue " + DEFAULT_RESOURCE + " not found");
            json = read(in);
        } else {
            json = read(new FileInputStream(source));
        }
        try {
            cached = parse(json);
        } catch (JSONException e) {
            throw new IOException("bad drama catalogue " + source + ": " + e.getMessage(), e);
        }
        cachedSource = source;
        return cached;
    }

    Entry find(long id) {
        for (Entry entry : dramas) {
            if (entry.id == id) return entry;
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static DramaCatalogue parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        List<Entry> dramas = new ArrayList<>();
        JSONArray array = root.getJSONArray("dramas");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Entry entry = new Entry();
            entry.id = item.getLong("id");
            entry.title = item.getString("title");
            entry.desc = item.optString("desc", "");
            entry.coverImage = item.optString("cover_image", "");
            entry.type = item.optString("type", "");
            entry.total = item.getInt("total");
            entry.status = item.optInt("status", 0);
            entry.episodeSeconds = item.optInt("video_duration", DEFAULT_EPISODE_SECONDS);
            dramas.add(entry);
        }
        List<String> categories = new ArrayList<>();
        JSONArray names = root.optJSONArray("categories");
        if (names != null) {
            for (int i = 0; i < names.length(); i++) categories.add(names.getString(i));
        } else {
            for (Entry entry : dramas) {
                if (!entry.type.isEmpty() && !categories.contains(entry.type)) categories.add(entry.type);
            }
        }
        return new DramaCatalogue(categories, dramas);
    }
}
