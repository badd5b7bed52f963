/*
 * Wraps a typed payload with status codes, defaulting to null, -1 and empty.
 */
package renvoro.cn.xiafan.distribution.bean.response

/**
 *  说明:返回结果的通用模型
 */
open class CpsResponse<Data>{
    var data:Data?=null
    var httpCode:Int=-1
    var code:Int=-1
    var desc:String=""
}
