/*
 * Reading context before the application sets it throws UninitializedPropertyAccessException, as
 * for any lateinit property.
 */
package com.mivavik.fast.core

import android.content.Context

/**
 * Holds the application context for code that has no context of its own. Set once by the
 * application before any screen starts.
 */
object FastCore {
    lateinit var context: Context
}
