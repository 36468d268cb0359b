// The scope map works on androidx.collection's scatter map as Compose's inlined code does: its
// metadata, keys, values, findInsertIndex and removeValueAt, and the library's BitmaskMsb, are
// internal to Kotlin callers but public in the compiled library.
@file:Suppress("INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.collection.BitmaskMsb
import androidx.collection.MutableScatterMap
import androidx.compose.ui.input.key.Key
import androidx.core.os.HandlerCompat
import androidx.core.util.Preconditions
import androidx.profileinstaller.ProfileInstallReceiver
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.RequestFuture
import com.calbevia.ngebrik.ui.AuthActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks
import io.socket.parser.Packet
import io.socket.thread.EventThread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.IllegalFormatException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Holds a single target object and plays one of several roles, picked by the constructor and the
 * integer type. Each interface method or helper casts target to the class it needs. Calling a
 * method on an instance built for a different role therefore fails with ClassCastException. The
 * roles include a scatter-map scope index, a pointer-state tracker, a push-notification Bundle
 * reader, an emoji edit wrapper, listener adapters and a Volley client.
 */
class AppHelper : ImageMemoryCache, InstallResultCallback, ConnectionProgressReportCallbacks, MenuItemHoverCallback,
    Provider<Any?>, KeyCommandMapping, IndexedSource {

    /**
     * Mutable and nullable. Only focusEditorView and hideKeyboard check it for null; every other
     * method casts it directly.
     */
    @JvmField
    var target: Any? = null

    /**
     * Fixed at construction. Among the methods, only get() branches on it; the Int-only
     * constructor also uses it to choose the initial target.
     */
    @JvmField
    val type: Int

    /**
     * Stores target as given. The Bundle constructor and the companion's instance() both go
     * through here.
     */
    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * Leaves target null, so any method that casts target will fail on this instance.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Picks a fresh container by type. 8 gives an async Handler on the main looper. 20 gives an
     * empty LongSparseMap, which buildSnapshot uses for pointer state. 24 gives an empty
     * MutableScatterMap, which putValue, removeValue and removeAllValues use. Any other type gives
     * an empty HashSet.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            8 -> this.target = HandlerCompat.createAsync(Looper.getMainLooper())
            20 -> this.target = LongSparseMap()
            24 -> {
                this.target = MutableScatterMap<Any?, Any?>()
            }
            else -> this.target = HashSet<Any?>()
        }
    }

    /**
     * With any type other than 10, builds a two-level nest: target is another AppHelper of type
     * 10, and that one's target is the EmojiEditHelper. For example, AppHelper(edit,
     * 3).target.target is the EmojiEditHelper. setEnabled walks exactly this path, so it needs a
     * non-10 type.
     */
    constructor(editText: EditText, type: Int) {
        this.type = type
        if (type != 10) {
            this.target = AppHelper(editText, 10)
        } else {
            this.target = EmojiEditHelper(editText)
        }
    }

    /**
     * Uses the target view itself when it is a text editor or in edit mode, requesting focus on it
     * first. Otherwise it uses whatever currently has focus in its window. It does nothing if
     * target is null.
     */
    fun focusEditorView() {
        val view = this.target as View? ?: return
        val focused = if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            view.rootView.findFocus()
        } else {
            view.requestFocus()
            view
        }
        // findViewById can still return null here, which is why the next line checks for it.
        // Posting happens only while the chosen view has window focus.
        val focusedOrContent = focused ?: view.rootView.findViewById<View>(android.R.id.content)
        if (focusedOrContent != null && focusedOrContent.hasWindowFocus()) {
            focusedOrContent.post(ViewRunnable(13, focusedOrContent))
        }
    }

    /**
     * Bundle(bundle) makes a shallow copy, so later key changes by the caller do not reach
     * getParam or filterBundle. The instance gets type 18.
     */
    constructor(bundle: Bundle) :
            this(18, Bundle(bundle))

    /**
     * Type 17, with an empty CopyOnWriteArrayList as target.
     */
    constructor(runnable: Runnable) {
        val copyOnWriteArrayList = CopyOnWriteArrayList<Any?>()
        HashMap<Any, Any>()
        this.type = 17
        this.target = copyOnWriteArrayList
    }

    /**
     * ByteBuffer.wrap shares source.data rather than copying it, so writes to the array show
     * through the buffer. The buffer starts at position 0.
     */
    constructor(source: SourceRecord) {
        this.type = 19
        this.target = ByteBuffer.wrap(source.data)
    }

    /**
     * A cached-pool setup: no core threads, no practical thread cap, and idle threads end after 60
     * seconds. SynchronousQueue holds no tasks, so each submission either reuses an idle thread or
     * starts a new one.
     */
    constructor(threadFactory: NamedThreadFactory) {
        this.type = 26
        this.target = ThreadPoolExecutor(
            0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory
        )
    }

    /**
     * Modifier groups are tested in a fixed order: Shift+Ctrl, then Ctrl, then Shift, then Alt. So
     * Ctrl+Shift+Left gives 35, not 4, and Alt counts only when neither Ctrl nor Shift is held.
     * For example, Ctrl+Backspace gives 22, while Shift+A matches nothing and leaves 0.
     */
    override fun map(event: KeyEvent): Int {
        val shiftPressed = event.isShiftPressed
        var command = 0
        if (shiftPressed && event.isCtrlPressed) {
            val key = Key(event.keyCode)
            if (key == Key.DirectionLeft) {
                command = 35
            } else if (key == Key.DirectionRight) {
                command = 36
            } else if (key == Key.DirectionUp) {
                command = 38
            } else if (key == Key.DirectionDown) {
                command = 37
            }
        } else if (event.isCtrlPressed) {
            val key = Key(event.keyCode)
            if (key == Key.DirectionLeft) {
                command = 4
            } else if (key == Key.DirectionRight) {
                command = 3
            } else if (key == Key.DirectionUp) {
                command = 6
            } else if (key == Key.DirectionDown) {
                command = 5
            } else if (key == Key.H) {
                command = 20
            } else if (key == Key.Delete) {
                command = 23
            } else if (key == Key.Backspace) {
                command = 22
            } else if (key == Key.Backslash) {
                command = 43
            }
        } else if (event.isShiftPressed) {
            val key = Key(event.keyCode)
            if (key == Key.MoveHome) {
                command = 41
            } else if (key == Key.MoveEnd) {
                command = 42
            }
        } else if (event.isAltPressed) {
            val key = Key(event.keyCode)
            if (key == Key.Backspace) {
                command = 24
            } else if (key == Key.Delete) {
                command = 25
            }
        }

        // Zero means no combination matched, and the event is passed to the target mapping; target
        // must be a KeyCommandMapping.
        return if (command == 0) (this.target as KeyCommandMapping).map(event) else command
    }

    /**
     * Always returns null, so this cache never reports a hit even though store() forwards entries.
     */
    override fun lookup(key: ImageCacheKey?): CachedImage? = null

    override fun store(
        key: ImageCacheKey,
        bitmap: Bitmap,
        extras: Map<*, *>
    ) {
        // The byte size is computed before the put so the WeakImageCache can record it with the
        // entry.
        val size = BitmapSizes.allocationSize(bitmap)
        (this.target as WeakImageCache).put(key, bitmap, extras, size)
    }

    /**
     * Ignores every trim level.
     */
    override fun trimMemory(level: Int) {
    }

    /**
     * On success it asks the client for its remote service, with a null first argument and the
     * client's scopes. On any other code it notifies the failure listener if one is set; otherwise
     * the status is dropped.
     */
    override fun onReportServiceBinding(status: ConnectionResult) {
        val succeeded = status.errorCode == ConnectionResult.SUCCESS
        val client = this.target as ServiceClient
        if (succeeded) {
            client.getRemoteService(null, client.scopes)
            return
        }
        val holder = client.failureListener
        if (holder != null) {
            (holder.listener as OnConnectionFailedListener).onConnectionFailed(status)
        }
    }

    /**
     * Removes only the callbacks posted with this menu as token, which is the delayed task from
     * onItemHoverEnter.
     */
    override fun onItemHoverExit(menu: Menu, item: MenuItem) {
        (this.target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Cancels every pending hover task, then finds the hovered menu among the showing menus and
     * returns if it is not there. For example, with [A, B, C] showing and the hover in B, nextInfo
     * is C; hovering in C gives null. The task is posted 200 ms later with the menu as token, so
     * onItemHoverExit can cancel just that menu's task.
     */
    override fun onItemHoverEnter(menu: Menu, item: MenuItem) {
        val popup = this.target as CascadingPopup
        popup.handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === showingMenus[index].menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < showingMenus.size) showingMenus[index] else null
        val hoverTask = MenuHoverRunnable(this, nextInfo, item, menu, 0)
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(hoverTask, menu, uptimeMillis)
    }

    /**
     * Type 12 expects target to be another AppHelper that holds a Context, and returns that
     * Context's package name, throwing if it is null. Every other type returns target as is,
     * including null.
     */
    override fun get(): Any? {
        return when (this.type) {
            12 -> {
                val packageName = ((this.target as AppHelper).target as Context).packageName
                packageName
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            else -> this.target
        }
    }

    /**
     * The index is ignored; the same target record comes back for every index.
     */
    override fun get(index: Int): ItemRecord {
        return this.target as ItemRecord
    }

    /**
     * Codes 9 and any unlisted code get an empty message. Only codes 6, 7 and 8 are logged, with
     * data cast to Throwable, so for those codes data must be a Throwable or null. The code is
     * forwarded to the receiver for every value.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (code) {
            6, 7, 8 -> Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * A key holds either one value or, once two different objects are added, a ScatterHashSet.
     * findInsertIndex returns the slot of an existing key, or the complement of a free slot. For
     * example: put(k, a) stores a; put(k, a) again changes nothing; put(k, b) stores {a, b};
     * put(k, c) adds to that set.
     */
    fun putValue(key: Any?, value: Any?) {
        val scopeMap = this.target as MutableScatterMap<Any?, Any?>
        val index = scopeMap.findInsertIndex(key)
        val isUnset = index < 0
        var existingValue: Any? = if (isUnset) null else scopeMap.values[index]
        if (existingValue != null) {
            if (existingValue is ScatterHashSet) {
                existingValue.add(value)
            } else {
                // Uses identity, so two equal but distinct objects end up as a two-element set.
                if (existingValue !== value) {
                    val set = ScatterHashSet()
                    set.add(existingValue)
                    set.add(value)
                    existingValue = set
                }
            }
        } else {
            existingValue = value
        }

        if (isUnset) {
            // Decodes the complemented index; for example, -6 becomes slot 5. Both key and value
            // must be written into that slot.
            val slot = index.inv()
            scopeMap.keys[slot] = key
            scopeMap.values[slot] = existingValue
        } else {
            scopeMap.values[index] = existingValue
        }
    }

    /**
     * Tries the key as written first. If it is absent and starts with "gcm.n.", it tries the
     * "gcm.notification." form and uses it only if present. For example, "gcm.n.title" falls back
     * to "gcm.notification.title". Bundle.getString returns null when the key is missing or holds
     * a non-String value.
     */
    fun getParam(key: String): String? {
        val bundle = this.target as Bundle
        var actualKey: String = key
        if (!bundle.containsKey(actualKey) && actualKey.startsWith("gcm.n.")) {
            val longKey: String

            if (!actualKey.startsWith("gcm.n.")) {
                longKey = actualKey
            } else {
                longKey = actualKey.replace("gcm.n.", "gcm.notification.")
            }

            if (bundle.containsKey(longKey)) {
                actualKey = longKey
            }
        }

        return bundle.getString(actualKey)
    }

    /**
     * "1" or a case-insensitive "true" gives true. null or any other text gives false, because
     * parseBoolean(null) is false.
     */
    fun getBooleanParam(key: String): Boolean {
        val value = getParam(key)
        return ("1" == value) || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Returns null for a missing, empty or non-numeric value; a non-numeric value also logs a
     * warning with the short key. For example, "12" gives 12 and "12a" gives null.
     */
    fun getIntegerParam(key: String): Int? {
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value!!)
            } catch (e: NumberFormatException) {
                val message = StringBuilder()
                message.append("Couldn't parse value of ")
                message.append(stripGcmPrefix(key))
                message.append("(")
                message.append(value)
                message.append(")")
                message.append(" into an int")
                Log.w("NotificationParams", message.toString())
            }
        }

        return null
    }

    /**
     * Same contract as getIntegerParam: null when the value is missing or empty, and null plus a
     * warning when the text is not a JSON array.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value!!)
            } catch (e: JSONException) {
                val message = StringBuilder()
                message.append("Malformed JSON for key ")
                message.append(stripGcmPrefix(key))
                message.append(": ")
                message.append(value)
                message.append(", falling back to default")
                Log.w("NotificationParams", message.toString())
            }
        }

        return null
    }

    /**
     * NumberKeyListener instances and listeners that are already wrapped come back unchanged, so
     * wrappers never stack. null stays null, and any other listener is wrapped in
     * EmojiKeyListenerWrapper.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        var listener = keyListener
        if (listener !is NumberKeyListener) {
            if (listener !is EmojiKeyListenerWrapper) {
                if (listener == null) {
                    listener = null
                } else if (listener !is NumberKeyListener) {
                    listener = EmojiKeyListenerWrapper(listener)
                }
            }
        }
        return listener
    }

    /**
     * Resolution order is: a literal value under key, then a string resource named by
     * "<key>_loc_key" in package packageName, formatted with "<key>_loc_args". Null is returned when the
     * resource is missing or the arguments do not fit the format.
     */
    fun getLocalizedParam(resources: Resources, packageName: String, key: String): String? {
        var localized: String? = null
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val resourceName = getParam("${key}_loc_key")
        if (!TextUtils.isEmpty(resourceName)) {
            // getIdentifier returns 0 when no string resource has that name, which leads to the
            // warning branch and a null result.
            val identifier = resources.getIdentifier(resourceName, "string", packageName)
            if (identifier == 0) {
                val message = StringBuilder()
                message.append(stripGcmPrefix("${key}_loc_key"))
                message.append(" resource not found: ")
                message.append(key)
                message.append(" Default value will be used.")
                Log.w("NotificationParams", message.toString())
            } else {
                // optString turns non-string elements into text; for example, ["Ann", 3] becomes
                // the arguments "Ann" and "3".
                val jsonArray = getJsonArrayParam("${key}_loc_args")
                var args: Array<String?>? = null
                if (jsonArray != null) {
                    val length = jsonArray.length()
                    args = arrayOfNulls(length)
                    for (i in 0 until length) {
                        args[i] = jsonArray.optString(i)
                    }
                }
                // With no arguments (missing or malformed loc_args), the resource text is returned
                // unformatted.
                if (args == null) {
                    localized = resources.getString(identifier)
                } else {
                    try {
                        localized = resources.getString(identifier, *args)
                    } catch (e: IllegalFormatException) {
                        val message = StringBuilder()
                        message.append("Missing format argument for ")
                        message.append(stripGcmPrefix(key))
                        message.append(": ")
                        message.append(Arrays.toString(args))
                        message.append(" Default value will be used.")
                        Log.w("NotificationParams", message.toString(), e)
                    }
                }

            }
        }
        return localized
    }

    /**
     * Does nothing when the requested state equals the current one. On a change, any pending init
     * callback is first removed from the registry under its write lock, and the finally block
     * always releases that lock. Enabling then reprocesses the editor's text with the registry's
     * current load state.
     */
    fun setEnabled(enabled: Boolean) {
        // Relies on the two-level nesting set up by the constructor that takes an EditText.
        val watcher = ((this.target as AppHelper).target as EmojiEditHelper).textWatcher as EmojiWatcher
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                val registry = EmojiRegistry.get()
                val initCallback = watcher.initCallback
                Preconditions.checkNotNull(initCallback, "initCallback cannot be null")
                val lock = registry.initLock
                lock.writeLock().lock()
                try {
                    registry.initCallbacks.remove(initCallback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.enabled = enabled
            if (enabled) {
                val loadState = EmojiRegistry.get().getLoadState()
                EmojiWatcher.processOnEnable(watcher.editText, loadState)
            }
        }
    }

    /**
     * Returns true only when something was removed. A set stays a set even when one element
     * remains; the key is dropped only once the set is empty. For example, k→{a, b}: remove a
     * leaves {b}; remove b removes k. A single value is compared with ==, which calls equals.
     */
    fun removeValue(key: Any?, value: Any?): Boolean {
        val scopeMap = this.target as MutableScatterMap<Any?, Any?>
        val existing = scopeMap.get(key)
        var removed = false
        if (existing == null) {
            return false
        }
        if (existing is ScatterHashSet) {
            val result = existing.remove(value)
            if (result && existing.isEmpty()) {
                scopeMap.remove(key)
            }
            return result
        }
        if (existing == value) {
            scopeMap.remove(key)
            removed = true
        }
        return removed
    }

    /**
     * Removes scope from every entry. Each metadata Long covers eight slots, one byte per slot. An
     * entry is removed when its set becomes empty or its single value is the same object as scope.
     * lastGroup is metadata.size - 2, so the final Long is never visited.
     */
    fun removeAllValues(scope: Any?) {
        val scopeMap = this.target as MutableScatterMap<Any?, Any?>
        val metadata = scopeMap.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skip groups whose eight slots are all empty or deleted.
                if (((slots.inv() shl 7) and slots and BitmaskMsb) != BitmaskMsb) {
                    // Gives 8 for every group before lastGroup and 7 for lastGroup itself. For
                    // example, with lastGroup 2: group 0 gives 8; group 2 gives ~0 = -1, and -1
                    // ushr 31 = 1, so 7.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A low byte under 128, high bit clear, marks a full slot; empty and
                        // deleted markers have the high bit set.
                        if ((slots and 0xffL) < 128L) {
                            // Turns group and slot into the entry index; for example, group 2,
                            // slot 3 gives 19.
                            val index = (group shl 3) + slot
                            val value = scopeMap.values[index]
                            val updated: Boolean
                            if (value is ScatterHashSet) {
                                value.remove(scope)
                                updated = value.isEmpty()
                            } else {
                                updated = value === scope
                            }
                            if (updated) {
                                scopeMap.removeValueAt(index)
                            }
                        }
                        // Moves the next slot's metadata byte into the low eight bits.
                        slots = slots shr 8
                    }
                    // Only the last group scans fewer than eight slots, so this ends the walk
                    // after it.
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    /**
     * Each String is posted to the event thread with tag 20 and each ByteArray with tag 21, in
     * array order. Other items are skipped. The encoding flag is then cleared, and only the oldest
     * buffered packet, if any, is sent to start the next encode.
     */
    fun writeEncoded(encoded: Array<Any?>) {
        val manager = this.target as SocketManager
        for (item in encoded) {
            if (item is String) {
                EventThread.exec(TaggedTask(manager.engine, 20, item))
            } else if (item is ByteArray) {
                EventThread.exec(TaggedTask(manager.engine, 21, item))
            }
        }
        manager.encoding = false
        val packetBuffer = manager.packetBuffer
        if (!packetBuffer.isEmpty() && !manager.encoding) {
            manager.sendPacket(packetBuffer.removeAt(0) as Packet<*>)
        }
    }

    /**
     * "https" URLs also match the check. For example, "v1/items" becomes apiBase + "v1/items".
     * ErrorListener receives the original endpoint, body and handlers rather than the resolved
     * URL.
     */
    fun sendRequest(context: Context, method: Int, endpoint: String, body: JSONObject?, success: RequestSuccessHandler?, failure: RequestFailureHandler?) {
        // Absolute URLs are used unchanged, and relative endpoints are appended to the API base
        // (ServerConfig).
        val url = if (endpoint.startsWith("http")) endpoint else ServerConfig.apiBase + endpoint
        val preferences = context.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
        val responseListener = ResponseListener(1, success)
        val errorListener = ErrorListener(this, context, method, endpoint, body, success, failure)
        val request = AuthorizedJsonRequest(method, url, body, preferences, responseListener, errorListener)
        (this.target as RequestQueue).add(request)
    }

    /**
     * Pairs each pointer in the event with its state from the previous event, found by id through
     * binary search over the target map's sorted keys. A DELETED marker counts as absent. A new
     * pointer reuses its current uptime and position as the previous values, with previousDown
     * false. The result is keyed by pointer id.
     */
    fun buildSnapshot(event: RawPointerEvent, positionCalculator: PositionCalculator): PointerEventBatch {
        val pointers = event.pointers as ArrayList<*>
        val changes = LongSparseMap(pointers.size)
        val count = pointers.size
        for (i in 0 until count) {
            val data = pointers[i] as RawPointerData
            val previousStates = this.target as LongSparseMap
            val index = ArraySearch.binarySearch(previousStates.keys, previousStates.size, data.id)
            var found: Any? = null
            if (index >= 0) {
                found = previousStates.values[index]
                if (found === SparseMarkers.DELETED) {
                    found = null
                }
            }
            val previous = found as PointerHistoryEntry?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // The previous position is stored in screen coordinates and is converted with the
                // current calculator into local coordinates.
                previousPosition = positionCalculator.screenToLocal(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                data.id,
                PointerChange(
                    data.id,
                    data.uptime,
                    data.position,
                    data.down,
                    data.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    data.type,
                    data.historical,
                    data.scrollDelta,
                    data.originalEventPosition
                )
            )
            // Only pointers that are still down are remembered for the next event.
            if (data.down) {
                previousStates.put(data.id, PointerHistoryEntry(data.uptime, data.positionOnScreen, data.down))
            } else {
                previousStates.remove(data.id)
            }
        }
        return PointerEventBatch(changes, event)
    }

    /**
     * Returns a copy that keeps only keys starting with "google.c.a." and the "from" key. For
     * example, {from, google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}. The loop reads the
     * original's keys and removes from the copy, so the set being iterated is not modified.
     */
    fun filterBundle(): Bundle {
        val bundle = this.target as Bundle

        val newBundle = Bundle(bundle)

        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && "from" != key) {
                newBundle.remove(key)
            }
        }

        return newBundle
    }

    /**
     * Does nothing when target is null. Otherwise it hides the soft keyboard for the target's
     * window, with no flags.
     */
    fun hideKeyboard() {
        val view = this.target as View?

        if (view == null) {
            return
        }

        val inputMethodManager =
            view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

        inputMethodManager.hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }

    /**
     * Blocks the calling thread for up to 10 seconds. A missing or empty refresh token logs the
     * user out and returns false without any network call. Any failure, including a timeout, an
     * error response or a missing accessToken field, also logs out and returns false. Success
     * stores only the new access token; the refresh token is left unchanged.
     */
    fun refreshAccessToken(context: Context): Boolean {
        val prefs = context.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
        val refreshToken = prefs.getString("refresh_token", null)

        if (refreshToken.isNullOrEmpty()) {
            logoutAndRedirect(context)
            return false
        }

        return try {
            val futureTokenBaru = RequestFuture.newFuture<JSONObject>()

            val jsonBody = JSONObject().put("refreshToken", refreshToken)

            val requestRefresh = JsonObjectRequest(
                Request.Method.POST,
                ServerConfig.apiBase + "v1/auth/refresh-token",
                jsonBody,
                futureTokenBaru,
                futureTokenBaru
            )

            (this.target as RequestQueue).add(requestRefresh)

            // get throws an ExecutionException when Volley reports an error and a TimeoutException
            // after 10 seconds; the catch below handles both.
            val newTokenResponse = futureTokenBaru.get(10L, TimeUnit.SECONDS) as JSONObject
            val newAccessToken = newTokenResponse.getString("accessToken")

            prefs.edit().putString("access_token", newAccessToken).apply()

            true
        } catch (e: Exception) {
            Log.e("API_CLIENT", "❌ Refresh Token Gagal (Expired/Server Down): ${e.message}")
            logoutAndRedirect(context)
            false
        }
    }

    /**
     * Queues one multipart request. ErrorListener gets the same name, city, image and handlers as
     * the request.
     */
    fun uploadProfile(
        context: Context,
        fullName: String,
        cityId: Int,
        imageUri: Uri?,
        success: RequestSuccessHandler?,
        failure: RequestFailureHandler?
    ) {
        val preferences = context.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
        val responseListener = ResponseListener(2, success)

        // ErrorListener gets the same inputs as the request.
        val errorListener = ErrorListener(this, context, fullName, cityId, imageUri, success, failure)

        val request = MultipartUploadRequest(
            preferences,
            fullName,
            cityId,
            imageUri,
            context,
            responseListener,
            errorListener
        )

        (this.target as RequestQueue).add(request)
    }

    companion object {

        /**
         * Lazily set by instance(). Volatile so other threads see the finished object without
         * holding the lock.
         */
        @Volatile
        @JvmField
        var primaryInstance: AppHelper? = null

        @Volatile
        @JvmField
        var secondaryInstance: AppHelper? = null

        @JvmField
        val sharedFactory = TypedFactory(1)

        /**
         * The app's REST client: one per process, sending through one Volley queue. The queue is
         * built as Volley.newRequestQueue builds it on current Android versions; the Volley class
         * also refers to Apache's HTTP client for old ones, which a JVM cannot load.
         */
        @JvmStatic
        fun instance(context: Context): AppHelper =
            primaryInstance ?: synchronized(this) {
                // The second null check inside the lock stops two racing threads from each
                // building a queue. The queue is started before the instance is published, with
                // type 0.
                primaryInstance ?: AppHelper(0, RequestQueue(
                    DiskBasedCache(File(context.applicationContext.cacheDir, "volley")), BasicNetwork(HurlStack())
                ).also { it.start() }).also { primaryInstance = it }
            }

        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // Removes the six-character "gcm.n." prefix; for example, "gcm.n.title" becomes
            // "title". Long-form keys are returned unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        fun isNotificationFlagged(bundle: Bundle): Boolean {
            // Checks the short key and its long form "gcm.notification.e"; only the exact string
            // "1" counts as set.
            return ("1" == bundle.getString("gcm.n.e")) ||
                    ("1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))
        }

        @JvmStatic
        fun logoutAndRedirect(context: Context) {
            // Clears every entry in the preferences file, tokens included, before redirecting.
            context.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE).edit().clear().apply()
            Log.e("API_CLIENT", "🚨 Refresh Token Hangus/403. Menendang user ke Login Screen.")

            val intent = Intent(context, AuthActivity::class.java)
            // NEW_TASK allows the start from a non-Activity context, and CLEAR_TASK removes the
            // existing task's activities so back does not return to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
