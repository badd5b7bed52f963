package renvoro.cn.xiafan.distribution.bean.response

/**
 *  说明:商品链接地址返回结果模型
 */
data class LinkProductResponseData(val dy_deeplink:String,val dy_zlink:String)
