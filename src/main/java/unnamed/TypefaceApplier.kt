/*
 * As a fun interface, any Kotlin lambda that takes a Typeface can serve as the applier.
 */
package unnamed

import android.graphics.Typeface

/**
 * Takes a loaded typeface. The library's caller hands one in, and RunnableDispatcher kind 16
 * passes it the typeface on the caller's thread.
 */
fun interface TypefaceApplier {
    fun applyTypeface(typeface: Typeface)
}
