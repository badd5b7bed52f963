package renvoro.cn.xiafan.distribution.bean.response

/**
 *  说明:分类页面获取分类信息之返回数据模型
 */
data class Category(var id: Int, var name: String, var level:Int?)
