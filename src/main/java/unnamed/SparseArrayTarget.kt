/*
 * handle walks positions 0 to size minus one and pairs keyAt with valueAt, so the target gets
 * every entry once, in ascending key order; an empty array never calls it.
 */
package unnamed

import android.util.LongSparseArray

/**
 * Takes the entries of a LongSparseArray one id at a time. The library's caller hands one in, and
 * RunnableDispatcher kind 0 passes it the array on the target's own thread.
 */
fun interface SparseArrayTarget {
    fun onValue(id: Long, value: Any?)
}

/** Walks a LongSparseArray in key order and hands each entry to the target. */
object SparseArrayHandler {
    @JvmStatic
    fun handle(target: SparseArrayTarget, values: LongSparseArray<*>) {
        for (i in 0 until values.size()) {
            target.onValue(values.keyAt(i), values.valueAt(i))
        }
    }
}
