package renvoro.cn.xiafan.data;

import com.nortara.core.data.response.ApiResponse;
import com.nortara.core.update.AppUpdateAPI;

import java.util.List;

import okhttp3.ResponseBody;

import sa.f_2;
import sa.o_2;
import sa.y_2;

import renvoro.cn.xiafan.data.entity.AppConfig;
import renvoro.cn.xiafan.data.entity.PageData;
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction;
import renvoro.cn.xiafan.data.entity.ZaltalinPlayRecord;
import renvoro.cn.xiafan.data.request.BaseZaltalinPagerRequest;
import renvoro.cn.xiafan.data.request.SaveZaltalinPlayRecordRequest;
import renvoro.cn.xiafan.data.request.ZaltalinIDListRequest;
import renvoro.cn.xiafan.data.request.ZaltalinIDRequest;
import renvoro.cn.xiafan.data.request.UnlockZaltalinRequest;

/**
 * 业务请求
 */
public interface BusinessAPI extends AppUpdateAPI {

    // 初始化获取后台AppConfig
    @f_2
    pa.b_2<AppConfig> getAppConfig(@y_2 String appConfigUrl);

    // 获取剧集的互动信息（ 是否喜欢，是否永久保存 ）
    @o_2("movies/user_movie_info")
    pa.b_2<ApiResponse<ZaltalinInteraction>> getZaltalinInteraction(@sa.a_2 ZaltalinIDRequest marketId);

    // 剧集喜欢
    @o_2("movies/save_movie_like")
    pa.b_2<ApiResponse<Object>> likeZaltalin(@sa.a_2 ZaltalinIDRequest marketId);

    // 取消喜欢剧集
    @o_2("movies/remove_movie_like")
    pa.b_2<ApiResponse<Object>> cancelLikeZaltalin(@sa.a_2 ZaltalinIDRequest marketId);

    // 永久保存剧集
    @o_2("movies/save_movie_favorite")
    pa.b_2<ApiResponse<Object>> foreverZaltalin(@sa.a_2 ZaltalinIDRequest marketId);

    // 取消永久保存剧集
    @o_2("movies/remove_movie_favorite")
    pa.b_2<ApiResponse<Object>> cancelForeverZaltalin(@sa.a_2 ZaltalinIDRequest marketId);

    /**
     * Unlocks episodes of a series as given in the request.
     */
    @o_2("movies/unlock_movie_indexes")
    pa.b_2<ApiResponse<Object>> unlockZaltalin(@sa.a_2 UnlockZaltalinRequest request);

    /**
     * Takes a full URL, so it can point outside the base URL; without a streaming marker the body
     * may be buffered into memory.
     */
    @f_2
    pa.b_2<ResponseBody> downloadAppFile(@y_2 String url);

    /**
     * Returns the user's play records as a plain list, unlike getForeverZaltalin, which wraps its
     * list in PageData.
     */
    @o_2("movies/get_movie_play_durations")
    pa.b_2<ApiResponse<List<ZaltalinPlayRecord>>> getZaltalinPlayRecord(@sa.a_2 BaseZaltalinPagerRequest request);

    // 上报用户播放数据
    @o_2("movies/save_movie_play_duration")
    pa.b_2<ApiResponse<Object>> saveZaltalinPlayRecord(@sa.a_2 SaveZaltalinPlayRecordRequest request);

    // 获得作品 点赞数量
    @o_2("movies/movie_stat_infos")
    pa.b_2<ApiResponse<List<ZaltalinInteraction>>> getZaltalinInteractionList(@sa.a_2 ZaltalinIDListRequest request);

    /**
     * Lists permanently saved series by page, using the same pager request as the play records.
     */
    @o_2("movies/get_movie_favorites")
    pa.b_2<ApiResponse<PageData<ZaltalinPlayRecord>>> getForeverZaltalin(@sa.a_2 BaseZaltalinPagerRequest request);
}
