/*
 * Holds per-scope tracking state: owner, flag bits, invalidation source, reader, block, version
 * and derived record. isInvalidated and invalidateFor consult the owner only while one is set.
 * After release clears it, they report false and 1.
 */
package unnamed

public class ObservedScope(
    public var owner: ScopeOwner?,
) {
    // Bit 0x20 is toggled through setUsed.
    public var flags: Int = 0

    public var invalidation: InvalidationSource? = null

    public var reader: StateReader? = null

    public var block: Function2<*, *, *>? = null

    public var version: Int = 0

    public var derivedRecord: DerivedRecord<*>? = null

    public val isInvalidated: Boolean
        get() = when {
            this.owner != null -> this.invalidation?.isInvalid() ?: false
            else -> false
        }

    // Falls back to 1 when there is no owner or the owner reports 0.
    public fun invalidateFor(source: Any?): Int = when {
        this.owner != null -> this.owner!!.invalidateScope(scope = this, source = source).takeIf { it != 0 } ?: 1
        else -> 1
    }

    public fun release() {
        this.owner?.released = true
        this.owner = null
        this.derivedRecord = null
        this.reader = null
    }

    public fun setUsed(used: Boolean) {
        if (used) {
            this.flags = this.flags or 32
        } else {
            // Clearing uses the inverted mask so every other flag bit stays intact.
            this.flags = this.flags and 32.inv()
        }
    }

    public companion object {
        /**
         * The state counts as stale when its current record's snapshot id is not valid against the
         * version the reader recorded for it, checked within the invalidated id set, or within an
         * empty set when that is null.
         */
        public fun isDerivedStateStale(
            derivedState: DerivedState<*>,
            reader: StateReader,
        ): Boolean = !(derivedState.invalidatedIds ?: SnapshotIdSets.EMPTY).isValid(
            candidateId = derivedState.currentRecord().snapshotId,
            reference = reader.versionOf(value = derivedState),
        )
    }
}
