package renvoro.cn.xiafan.data.download;

/**
 * 自定义进度监听，用于监听上传、下载文件过程
 */
public interface ProgressListener {
    /**
     * 上传、下载进度更新回调
     * @param bytesRead 已经上传 / 下载字节数
     * @param contentLength 总字节数
     * @param done  true:上传/下载完成  false:上传/下载未完成
     */
    void update(long bytesRead, long contentLength, boolean done);
}
