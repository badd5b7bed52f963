package app.fetch.uri

import android.content.ContentResolver
import android.net.Uri
import fetch.FetchOptions
import util.documentPath
import util.isContentUri
import java.io.File

internal class FileUriMapper : Mapper<Uri, File?> {

	fun handles(uri: Uri): Boolean =
		!uri.isContentUri &&      // Exclude ContentUris.
			(uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) && // Allow only file Uris or Uris without a scheme.
			uri.path.orEmpty().contains('/') && // Require the Uri have a non-empty path containing at least one segment.
			uri.documentPath != null // Require the Uri has a valid path.

	/**
	 * A file Uri keeps only its path, while a Uri without a scheme is used whole as the file path.
	 */
	override fun map(data: Uri, options: FetchOptions): File? =
		if (!handles(data)) null
		else if (data.scheme == ContentResolver.SCHEME_FILE) data.path?.let(::File)
		else File(data.toString())
}
