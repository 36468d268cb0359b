/*
 * currentRecord always returns the record given at construction, while invalidatedIds may be null
 * and may be replaced.
 */
package unnamed

/**
 * A derived state: invalidatedIds holds the snapshot ids it was invalidated in, currentRecord()
 * its current record.
 */
class DerivedState<T>(@JvmField var invalidatedIds: SnapshotIdSets?, private val record: DerivedRecord<T>) {
    fun currentRecord(): DerivedRecord<T> = record
}
