/*
 * Handles Socket.IO events for a RadioClient: the eventType given at construction fixes which
 * event this listener understands, and call() turns the event's first argument into a call on one
 * of the owner's callbacks or fields. Most branches ignore events with no arguments and cast the
 * first argument to JSONObject, so a different shape throws ClassCastException. Channel list
 * updates, clock readings and disconnects are posted to the main looper; other callbacks run on
 * whatever thread the emitter calls from.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.socket.emitter.Emitter

import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.IceCandidate

class SocketEventHandler(val owner: RadioClient, val eventType: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (eventType) {
            0 -> {
                if (args.isNotEmpty()) {
                    val data = args[0] as JSONObject
                    data.optString("fromSocketId")
                    // A missing call_sign becomes the text "Unit Lain".
                    owner.onCallSign.invoke(data.optString("call_sign", "Unit Lain"))
                }
            }
            1 -> {
                if (args.isNotEmpty()) {
                    val data = args[0] as JSONObject
                    val ch = data.optString("channel")
                    // A missing count defaults to 0 and a missing users array leaves the list
                    // empty; the count callback runs before the users callback.
                    val count = data.optInt("count", 0)
                    val usersJson = data.optJSONArray("users")
                    val socketIds = mutableListOf<String>()
                    if (usersJson != null) {
                        for (i in 0 until usersJson.length()) {
                            socketIds.add(usersJson.getString(i))
                        }
                    }
                    owner.onChannelCount.invoke(ch, count)
                    owner.onChannelUsers.invoke(socketIds)
                }
            }
            2 -> {
                if (args.isNotEmpty()) {
                    try {
                        val listArray: JSONArray = if (args[0] is JSONArray) {
                            // ✅ Langsung baca jika backend mengirim format Array [...]
                            args[0] as JSONArray
                        } else {
                            // ✅ Fallback jika backend mengirim format Objek {"data": [...]}
                            (args[0] as JSONObject).getJSONArray("data")
                        }

                        // The array is stored on the owner at once on the socket thread, while the
                        // UI callback is posted and reads onChannelsListUpdate only when it runs,
                        // so a listener set in between still gets it.
                        owner.channelsList = listArray

                        // Beritahu UI secara realtime untuk memperbarui list channel
                        Handler(Looper.getMainLooper()).post {
                            owner.onChannelsListUpdate?.invoke(listArray)
                        }
                    } catch (e: Exception) {
                        // Any failure to read the array, such as an object without data, is logged
                        // and the update is dropped.
                        AppLog.logError("\u274c Gagal parse channels-list-update: ", e.message, "SocketManager")
                    }
                }
            }
            3 -> {
                if (args.isNotEmpty()) {
                    // The argument is passed in text form, so JSON arrives serialized and a null
                    // argument arrives as "null".
                    owner.onTextEvent.invoke(args[0].toString())
                }
            }
            4 -> {
                if (args.isNotEmpty()) {
                    val data = args[0] as JSONObject
                    // getString throws JSONException when either key is missing, and nothing here
                    // catches it.
                    owner.onUserIdentity.invoke(data.getString("call_sign"), data.getString("userId"))
                }
            }
            5 -> {
                // Here an empty event has meaning of its own; otherwise the sender's socket id,
                // empty when missing, goes to the optional handler.
                if (args.isEmpty()) {
                    owner.onNoSender.invoke()
                } else {
                    val data = args[0] as JSONObject
                    val socketId = data.optString("fromSocketId")
                    owner.socketIdSignalHandler?.invoke(socketId)
                }
            }
            6 -> {
                if (args.isNotEmpty()) {
                    // An argument that does not parse as a Long is ignored. diff is device time
                    // minus server time: device 1000 and server 400 give 600, positive when the
                    // device clock is ahead.
                    val serverTime = args[0].toString().toLongOrNull()
                    if (serverTime != null) {
                        val deviceTime = System.currentTimeMillis()
                        val diff = deviceTime - serverTime
                        Handler(Looper.getMainLooper()).post(TimeDiffRunnable(1, diff, owner))
                    }
                }
            }
            7 -> {
                if (args.isNotEmpty()) {
                    val json = args[0] as JSONObject
                    owner.onChannelInfo.invoke(json)
                    json.optString("name")
                }
            }
            8 -> {
                Log.w("SocketManager", "\ud83d\udd0c [DISCONNECTED] Terputus dari server: ${args.getOrNull(0)}")
                // The reason is logged, as null when none came, and a ClientRunnable of kind 1 is
                // posted to the main looper.
                Handler(Looper.getMainLooper()).post(ClientRunnable(owner, 1))
            }
            9 -> {
                if (args.isEmpty()) return
                val data = args[0] as JSONObject
                val senderId = data.optString("fromSocketId")

                // An offer whose sender id equals the owner's own socket id is logged and dropped,
                // so the client never answers its own offer; with no socket the id is null and
                // never matches.
                if (senderId == owner.socket?.id) {
                    Log.e("NGEBRIK_DEBUG", "\u274c SINYAL MANTUL! Saya menerima offer saya sendiri!")
                } else {
                    if (args.isNotEmpty()) {
                        val offer = args[0] as JSONObject
                        offer.optString("fromSocketId")
                        owner.offerHandler?.invoke(offer)
                    }
                }
            }
            10 -> {
                if (args.isNotEmpty()) {
                    // The handler is optional; with none set the event is dropped.
                    owner.jsonSignalHandler?.invoke(args[0] as JSONObject)
                }
            }
            else -> {
                if (args.isNotEmpty()) {
                    val data = args[0] as JSONObject
                    val fromSocketId = data.getString("fromSocketId")
                    // The candidate is built from id as sdpMid, label as sdpMLineIndex and the
                    // candidate text; any missing key throws JSONException.
                    val iceCandidate = IceCandidate(
                        data.getString("id"),
                        data.getInt("label"),
                        data.getString("candidate")
                    )
                    owner.iceCandidateHandler?.invoke(iceCandidate, fromSocketId)
                }
            }
        }
    }
}
