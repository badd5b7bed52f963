/*
 * Retrofit interface for the business endpoints; it extends AppUpdateAPI. Each method returns an
 * unexecuted Call. Paths given in the annotations resolve against the Retrofit base URL, while the
 * @Url methods take their address per call. The like and permanent-save calls, with their cancel
 * calls, and the interaction query all post the same ZaltalinIDRequest body, and the paged queries
 * share BaseZaltalinPagerRequest.
 */
package renvoro.cn.xiafan.data;

import com.nortara.core.data.response.ApiResponse;
import com.nortara.core.update.AppUpdateAPI;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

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
    @GET
    Call<AppConfig> getAppConfig(@Url String appConfigUrl);

    // 获取剧集的互动信息（ 是否喜欢，是否永久保存 ）
    @POST("movies/user_movie_info")
    Call<ApiResponse<ZaltalinInteraction>> getZaltalinInteraction(@Body ZaltalinIDRequest marketId);

    // 剧集喜欢
    @POST("movies/save_movie_like")
    Call<ApiResponse<Object>> likeZaltalin(@Body ZaltalinIDRequest marketId);

    // 取消喜欢剧集
    @POST("movies/remove_movie_like")
    Call<ApiResponse<Object>> cancelLikeZaltalin(@Body ZaltalinIDRequest marketId);

    // 永久保存剧集
    @POST("movies/save_movie_favorite")
    Call<ApiResponse<Object>> foreverZaltalin(@Body ZaltalinIDRequest marketId);

    // 取消永久保存剧集
    @POST("movies/remove_movie_favorite")
    Call<ApiResponse<Object>> cancelForeverZaltalin(@Body ZaltalinIDRequest marketId);

    /**
     * Posts an UnlockZaltalinRequest to the unlock path; the payload type is Object, so no typed
     * result is parsed beyond the ApiResponse wrapper.
     */
    @POST("movies/unlock_movie_indexes")
    Call<ApiResponse<Object>> unlockZaltalin(@Body UnlockZaltalinRequest request);

    @GET
    Call<ResponseBody> downloadAppFile(@Url String url);

    /**
     * Returns the user's play records as a plain list, unlike getForeverZaltalin, which wraps its
     * list in PageData.
     */
    @POST("movies/get_movie_play_durations")
    Call<ApiResponse<List<ZaltalinPlayRecord>>> getZaltalinPlayRecord(@Body BaseZaltalinPagerRequest request);

    // 上报用户播放数据
    @POST("movies/save_movie_play_duration")
    Call<ApiResponse<Object>> saveZaltalinPlayRecord(@Body SaveZaltalinPlayRecordRequest request);

    // 获得作品 点赞数量
    @POST("movies/movie_stat_infos")
    Call<ApiResponse<List<ZaltalinInteraction>>> getZaltalinInteractionList(@Body ZaltalinIDListRequest request);

    /**
     * Returns permanently saved items as a page inside PageData. It uses ZaltalinPlayRecord as the
     * item type and the same pager request as getZaltalinPlayRecord.
     */
    @POST("movies/get_movie_favorites")
    Call<ApiResponse<PageData<ZaltalinPlayRecord>>> getForeverZaltalin(@Body BaseZaltalinPagerRequest request);
}
