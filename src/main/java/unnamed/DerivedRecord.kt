package unnamed

/**
 * A derived state's value record, made in the snapshot with the given id.
 */
class DerivedRecord<T>(val snapshotId: Int)
