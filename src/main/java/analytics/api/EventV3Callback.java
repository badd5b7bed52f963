package analytics.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * EventV3 事件回调接口。
 */
public interface EventV3Callback {
    /**
     * v3 事件回调。
     */
    void onEventV3(@NonNull String event, @Nullable JSONObject eventObj);

}
