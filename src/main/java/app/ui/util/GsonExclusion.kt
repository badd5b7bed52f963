/*
 * Adds Gson exclusion strategies driven by Expose, one for each direction, and addAllExclusions
 * chains both. No class is ever skipped, and a field is dropped only in the direction its Expose
 * flag turns off.
 */
package app.ui.util

import com.google.gson.annotations.Expose
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder

fun GsonBuilder.addDeserializationExclusion(): GsonBuilder {
    return addDeserializationExclusionStrategy(object : ExclusionStrategy {
        override fun shouldSkipClass(clazz: Class<*>?) = false

        // Skips a field only when it carries Expose with deserialize set to false; unannotated
        // fields are always kept.
        override fun shouldSkipField(field: FieldAttributes?): Boolean =
            field?.getAnnotation(Expose::class.java)?.deserialize == false
    })
}

fun GsonBuilder.addSerializationExclusion(): GsonBuilder {
    return addSerializationExclusionStrategy(object : ExclusionStrategy {
        override fun shouldSkipClass(clazz: Class<*>?) = false

        // Expose(serialize = false) drops the field from output, while a missing Expose or a null
        // FieldAttributes keeps it.
        override fun shouldSkipField(field: FieldAttributes?): Boolean =
            field?.getAnnotation(Expose::class.java)?.serialize == false
    })
}

fun GsonBuilder.addAllExclusions(): GsonBuilder =
    addSerializationExclusion().addDeserializationExclusion()
