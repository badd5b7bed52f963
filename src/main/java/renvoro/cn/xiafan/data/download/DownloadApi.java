package renvoro.cn.xiafan.data.download;

import okhttp3.ResponseBody;

import pa.b_2;

import sa.f_2;
import sa.w_2;
import sa.y_2;

/**
 * Download endpoint that takes a full URL for the file.
 */
public interface DownloadApi {

    /*
    该方式是传递了一个@Streaming的注解，使用了该注解，则在下载较大文件的时候，就不会出现OOM的问题
     */
    @w_2
    @f_2
    b_2<ResponseBody> download(@y_2 String url);

}
