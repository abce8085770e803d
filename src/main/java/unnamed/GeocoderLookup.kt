package unnamed

import android.location.Geocoder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The addresses that the geocoder knows at a place, at most one.
 */
class GeocoderLookup(
    val geocoder: Geocoder,
    val latitude: Double,
    val longitude: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    @Suppress("DEPRECATION")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        geocoder.getFromLocation(latitude, longitude, 1)
}
