/*
 * Declares one Retrofit call that fetches any given URL; callers must read and close the streamed
 * body.
 */
package renvoro.cn.xiafan.data.download;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import retrofit2.Call;

public interface DownloadApi {

    /*
    该方式是传递了一个@Streaming的注解，使用了该注解，则在下载较大文件的时候，就不会出现OOM的问题
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

}
