/*
 * Builds a signed request whose data is the JSON of a CategoryData for the given parent id.
 */
package renvoro.cn.xiafan.distribution.bean.request

import com.nortara.core.extensions.fastGson

class CategoryProductRequest(
    parentId: Int,
    data: CategoryData = CategoryData(parentId)
) : CpsRequest<String>(
    fastGson.toJson(data)
)
