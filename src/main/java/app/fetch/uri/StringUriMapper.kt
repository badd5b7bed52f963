/*
 * Parses any string into a Uri as is, without validating it.
 */
package app.fetch.uri

import android.net.Uri
import androidx.core.net.toUri
import fetch.FetchOptions

internal class StringUriMapper : Mapper<String, Uri> {

	override fun map(data: String, options: FetchOptions): Uri {
		return data.toUri()
	}
}
