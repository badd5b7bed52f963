/*
 * Builds a signed request from a Product, using its detail_url and ext as the link payload unless
 * a LinkProductData is passed explicitly.
 */
package renvoro.cn.xiafan.distribution.bean.request

import com.nortara.core.extensions.fastGson
import renvoro.cn.xiafan.distribution.bean.response.Product

class LinkProductRequest(
    product: Product,
    data: LinkProductData = LinkProductData(
        product.detail_url,
        product.ext
    )
) : CpsRequest<String>(
    fastGson.toJson(data)
)
