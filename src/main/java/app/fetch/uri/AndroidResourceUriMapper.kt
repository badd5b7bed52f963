/*
 * Turns android.resource URIs that name a resource by type and name into URIs carrying its numeric
 * id, looked up in the named package's resources; any other URI maps to null.
 */
package app.fetch.uri

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import fetch.FetchOptions

internal class AndroidResourceUriMapper : Mapper<Uri, Uri?> {
	fun Uri.isAndroidResourceUri(): Boolean {
		return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
			!authority.isNullOrBlank() &&
			pathSegments.size == 2
	}

	override fun map(data: Uri, options: FetchOptions): Uri? {
		if (!data.isAndroidResourceUri()) return null
		val packageName = data.authority.orEmpty()
		val packageResources = options.context.packageManager.getResourcesForApplication(packageName)
		// Path segments are <type>/<name>.
		val id = packageResources.getIdentifier(data.pathSegments[1], data.pathSegments[0], packageName)
		// A zero id means no match; this throws instead of returning null.
		check(id != 0) { "Invalid android.resource URI: $data" }
		return "android.resource://$packageName/$id".toUri()
	}
}
