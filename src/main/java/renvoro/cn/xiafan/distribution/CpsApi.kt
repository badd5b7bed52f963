package renvoro.cn.xiafan.distribution

import renvoro.cn.xiafan.distribution.bean.request.CategoryProductRequest
import renvoro.cn.xiafan.distribution.bean.request.H5AggregateRequest
import renvoro.cn.xiafan.distribution.bean.request.LinkLiveRequest
import renvoro.cn.xiafan.distribution.bean.request.LinkProductRequest
import renvoro.cn.xiafan.distribution.bean.request.SearchLiveRequest
import renvoro.cn.xiafan.distribution.bean.request.SearchProductRequest
import renvoro.cn.xiafan.distribution.bean.response.CategoryProductResponseData
import renvoro.cn.xiafan.distribution.bean.response.CpsResponse
import renvoro.cn.xiafan.distribution.bean.response.H5AggregateResponseData
import renvoro.cn.xiafan.distribution.bean.response.LinkLiveResponseData
import renvoro.cn.xiafan.distribution.bean.response.LinkProductResponseData
import renvoro.cn.xiafan.distribution.bean.response.SearchLiveResponseData
import renvoro.cn.xiafan.distribution.bean.response.SearchProductResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 分销（CPS）开放接口，路径相对于 CPS_API_URL；请求体为签名后的 CpsRequest，返回 CpsResponse（code 为 0 表示成功）
 */
interface CpsApi {

    /**
     * 搜索商品
     */
    @POST("product/search")
    fun searchProduct(@Body request: SearchProductRequest): Call<CpsResponse<SearchProductResponseData>>

    /**
     * 商品类目
     */
    @POST("product/category")
    fun categoryProduct(@Body request: CategoryProductRequest): Call<CpsResponse<CategoryProductResponseData>>

    /**
     * 商品转链
     */
    @POST("product/link")
    fun linkProduct(@Body request: LinkProductRequest): Call<CpsResponse<LinkProductResponseData>>

    /**
     * 搜索直播间
     */
    @POST("live/search")
    fun searchLive(@Body request: SearchLiveRequest): Call<CpsResponse<SearchLiveResponseData>>

    /**
     * 直播间转链
     */
    @POST("live/link")
    fun linkLive(@Body request: LinkLiveRequest): Call<CpsResponse<LinkLiveResponseData>>

    /**
     * H5 活动聚合页
     */
    @POST("h5/aggregate")
    fun h5Aggregate(@Body request: H5AggregateRequest): Call<CpsResponse<H5AggregateResponseData>>
}
