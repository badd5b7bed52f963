package app.gson

/**
 * Marks a field that Gson leaves out: when serialize or deserialize is false, that direction
 * skips the field.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude(
    val serialize: Boolean = true,
    val deserialize: Boolean = true,
)
