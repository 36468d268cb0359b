/*
 * Random access to ItemRecord values by an int position.
 */
package unnamed

/**
 * A source of records read by position.
 */
interface IndexedSource {
    fun get(index: Int): ItemRecord
}
