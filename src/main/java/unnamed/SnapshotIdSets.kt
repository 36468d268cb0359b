/*
 * Checks a record's snapshot id against a reader's reference id and the list of invalid ids.
 */
package unnamed

/**
 * Invalid snapshot ids. A record is valid for a reader when made in a real snapshot (not 0), not
 * after the one the reader saw, and not in an invalid one.
 */
class SnapshotIdSets(private vararg val invalid: Int) {
    /**
     * For example, with invalid ids 4 and 6 and reference 5: id 3 is valid, 4 is invalid, and 6 is
     * after 5.
     */
    fun isValid(candidateId: Int, reference: Int): Boolean =
        candidateId != 0 && candidateId <= reference && candidateId !in invalid

    companion object {
        @JvmField
        val EMPTY = SnapshotIdSets()
    }
}
