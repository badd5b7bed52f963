/*
 * A single-method interface, so Kotlin lambdas convert to it directly, as AdConfig does.
 */
package app.ad

/**
 * Builds the ad config of one placement from the strategy's ad type and the chosen ad id.
 */
fun interface AdConfigGenerator<T> {
    fun create(type: String, adId: String): T
}
