package unnamed

/**
 * A record that an IndexedSource hands out.
 */
interface ItemRecord
