package unnamed

import androidx.collection.MutableScatterMap
import io.socket.parser.Packet
import javax.inject.Provider
import org.json.JSONObject

// Names that AppHelper and its neighbours use for function and library types.

/** What a REST call hands its caller on success: the response's JSON. */
typealias RequestSuccessHandler = (JSONObject) -> Any?

/** What a REST call hands its caller on failure: the error's message. */
typealias RequestFailureHandler = (String) -> Any?

/** The profile upload answers as the other REST calls do. */
typealias UploadSuccessHandler = RequestSuccessHandler

typealias UploadFailureHandler = RequestFailureHandler

/** The scope map of the Compose runtime keeps its entries in a scatter map. */
typealias ScatterHashMap = MutableScatterMap<Any?, Any?>

/** A socket.io packet waiting to be encoded and sent. */
typealias OutgoingPacket = Packet<*>

/** A dependency injector's provider of one value. */
typealias InstanceProvider = Provider<Any?>

/** The wrapped key mapping that a platform mapping defers to has the same shape. */
typealias DefaultKeyCommandMapping = KeyCommandMapping
