package unnamed

/**
 * A derived state: f holds the snapshot ids it was invalidated in, i() its current record.
 */
class DerivedState<T>(@JvmField var f: SnapshotIdSets?, private val record: DerivedRecord<T>) {
    fun i(): DerivedRecord<T> = record
}
