/*
 * Merges a server interaction with the config's default unlock count, adding indexes 1..count to
 * the unlocked indexes, then passes config and interaction to the callback.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.response.ApiResponse
import net.ellazo.ApiResult
import renvoro.cn.xiafan.data.entity.AppConfig
import renvoro.cn.xiafan.data.entity.ZaltalinConfig
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction

class ZaltalinInteractionCallback(
    private val appConfig: AppConfig,
    private val callback: (ZaltalinConfig, ZaltalinInteraction) -> Unit
) : (ApiResult<ApiResponse<ZaltalinInteraction>, ZaltalinInteraction>) -> Unit {

    override fun invoke(it: ApiResult<ApiResponse<ZaltalinInteraction>, ZaltalinInteraction>) {
        val zaltalinConfig = appConfig.zaltalin_config ?: ZaltalinConfig()
        val interaction = it.data ?: ZaltalinInteraction()
        // For a count of 3 this is [1, 2, 3]; a zero or negative count adds nothing.
        val unlocks = when {
            zaltalinConfig.def_unlock_count <= 0 -> ArrayList<Int>()
            zaltalinConfig.def_unlock_count == 1 -> mutableListOf(1).toCollection(ArrayList())
            else -> (1..zaltalinConfig.def_unlock_count).toCollection(ArrayList())
        }
        // Existing indexes are kept and the defaults appended after them; a null list is replaced
        // by the new one.
        if (interaction.unlock_indexes != null) {
            interaction.unlock_indexes?.addAll(unlocks)
        } else {
            interaction.unlock_indexes = unlocks
        }
        callback.invoke(zaltalinConfig, interaction)
    }
}
