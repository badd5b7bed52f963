/*
 * Maps a resource id to an android.resource URI in the app's own package, or to null when the
 * app's resources have no entry for that id.
 */
package app.fetch.uri

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import fetch.FetchOptions

internal class ResourceIdMapper : Mapper<Int, Uri?> {

	override fun map(@DrawableRes data: Int, options: FetchOptions): Uri? {
		return if (!isValidResource(data, options.context)) null
		else "android.resource://${options.context.packageName}/$data".toUri()
	}

	fun isValidResource(@DrawableRes resId: Int, context: Context): Boolean {
		// An unknown id throws NotFoundException, which becomes false here.
		return try {
			context.resources.getResourceEntryName(resId) != null
		} catch (e: Resources.NotFoundException) {
			false
		}
	}
}
