package unnamed

import java.io.InputStream

/** One APK of an install: its name, its size (0 or less when unknown), and what opens it anew. */
class BundleEntry(val name: String, val size: Long, val provider: () -> InputStream)
