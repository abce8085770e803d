/*
 * Strips a file name's extension from a byte string. A compression suffix listed in
 * compressedExtensions and the extension in front of it are treated as one unit, so "a.tar.gz"
 * loses both parts in one call.
 */
package unnamed

import com.dravenex.hfiles.provider.common.ByteString

public object FileExtensionUtil {
    /**
     * Returns [string] without its extension. When the extension is one of [compressedExtensions],
     * the extension in front of it is removed as well.
     */
    @JvmStatic
    public fun stripExtension(string: ByteString): ByteString {
        var extension = ByteString.EMPTY
        val i = string.lastIndexOf('.'.code.toByte())
        if (i != -1) {
            extension = string.substring(i + 1, string.length)
        }
        val extensionText = extension.toString()
        // me4.A1 decides whether the extension text matches a listed suffix. The inner extension
        // is looked for only when it does.
        if (compressedExtensions.any { me4.A1(extensionText, it) }) {
            val baseName = ResultUtils.dropLastBytes(string, extension.length + 1)
            var innerExtension = ByteString.EMPTY
            val i2 = baseName.lastIndexOf('.'.code.toByte())
            if (i2 != -1) {
                innerExtension = baseName.substring(i2 + 1, baseName.length)
            }
            if (innerExtension.isNotEmpty()) {
                val builder = StringBuilderBase()
                builder.append(innerExtension)
                builder.append('.'.code.toByte())
                builder.append(extension)
                extension = builder.build()
            }
        }
        // For "a.tar.gz", extension becomes "tar.gz", so 7 bytes including the dot are dropped,
        // leaving "a". A name with no dot comes back unchanged.
        return if (extension.isNotEmpty()) ResultUtils.dropLastBytes(string, extension.length + 1) else string
    }

    @JvmField
    public val compressedExtensions: List<String> = r40.x0(arrayOf("bz", "bz2", "gz", "sit", "xz", "Z"))
}
