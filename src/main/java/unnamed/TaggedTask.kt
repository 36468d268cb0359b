/*
 * Picks the write overload by kind: 20 casts the item to String and any other kind to ByteArray,
 * so the item's type must match the kind.
 */
package unnamed

import io.socket.engineio.client.Socket

/**
 * An engine.io write, run on socket.io's event thread: kind 20 writes a text part, kind 21 a
 * binary one.
 */
class TaggedTask(private val engine: Socket, private val kind: Int, private val item: Any) : Runnable {
    override fun run() {
        if (kind == 20) {
            engine.write(item as String)
        } else {
            engine.write(item as ByteArray)
        }
    }
}
