package unnamed

/**
 * A record whose bytes AppHelper type 19 reads through a ByteBuffer.
 */
class SourceRecord(@JvmField val data: ByteArray)
