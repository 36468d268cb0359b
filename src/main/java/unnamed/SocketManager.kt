/*
 * sendPacket encodes one packet at a time. encoding is set before the encoder starts, and packets
 * that arrive while it is set are appended to packetBuffer in order.
 */
package unnamed

import io.socket.engineio.client.Socket
import io.socket.parser.IOParser
import io.socket.parser.Packet

/**
 * The sending half of a socket.io manager. One packet is encoded at a time; packets sent meanwhile
 * wait in packetBuffer. The encoder's callback, AppHelper.writeEncoded, writes the encoded parts
 * to the engine.io socket and sends the next waiting packet.
 */
class SocketManager(@JvmField val engine: Socket) {
    @JvmField
    var encoding = false

    @JvmField
    val packetBuffer: MutableList<Any?> = ArrayList()

    private val encoder = IOParser.Encoder()

    fun sendPacket(packet: Packet<*>) {
        if (encoding) {
            packetBuffer.add(packet)
            return
        }
        encoding = true
        // This callback writes the parts and sends the next buffered packet. Unless that path
        // clears encoding, every later packet waits in the buffer.
        encoder.encode(packet) { AppHelper(0, this).writeEncoded(it) }
    }
}
