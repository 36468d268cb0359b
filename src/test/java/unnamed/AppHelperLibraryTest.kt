/*
 * Exercises AppHelper, whose constructor arguments choose what it wraps as target, together with
 * the helpers it works with: key command tables, an image cache, service binding, menu hover,
 * notification parameters, emoji input, socket writes, pointer snapshots, REST error handling and
 * the keyboard. Each test builds one AppHelper around a test double or a real platform object and
 * checks the effect it can observe, idling the main looper by hand where posted work matters.
 */
package unnamed

import android.app.Application
import android.content.*
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper.getMainLooper
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.view.KeyEvent
import android.view.KeyEvent.*
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.collection.MutableScatterMap
import androidx.core.os.bundleOf
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.test.core.app.ApplicationProvider
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.calbevia.ngebrik.ui.AuthActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.IAccountAccessor
import io.socket.engineio.client.Socket
import io.socket.parser.Packet
import org.json.JSONArray
import androidx.emoji2.text.EmojiCompat
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.*
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class AppHelperLibraryTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun constructorsMakeTheirTargets() {
        // Each constructor form builds its own target: a main-looper Handler, a copy-on-write
        // list, a copy of the bundle that later edits to the original don't reach, a buffer over
        // the record's three bytes, and for an EditText a nested AppHelper around an
        // EmojiEditHelper.
        assertSame(getMainLooper(), (AppHelper(8).target as Handler).looper)
        assertTrue(AppHelper(Runnable {}).target is CopyOnWriteArrayList<*>)
        val bundle = bundleOf("k" to "v")
        val copy = AppHelper(bundle).target as android.os.Bundle
        bundle.putString("k", "w")
        assertEquals("v", copy.getString("k"))
        assertEquals(3, (AppHelper(SourceRecord(byteArrayOf(1, 2, 3))).target as ByteBuffer).remaining())
        assertTrue(AppHelper(20).target is LongSparseMap && AppHelper(24).target is MutableScatterMap<*, *>)
        val pool = AppHelper(NamedThreadFactory("t", true)).target as ThreadPoolExecutor
        // The thread factory form yields a pool with no core threads and no upper bound.
        assertEquals(listOf(0, Int.MAX_VALUE), listOf(pool.corePoolSize, pool.maximumPoolSize))
        assertTrue((AppHelper(EditText(app), 0).target as AppHelper).target is EmojiEditHelper)
    }

    @Test
    fun keyCommandTablesThenTheWrappedMapping() {
        val mapping = AppHelper(0, object : KeyCommandMapping {
            override fun map(event: KeyEvent) = -1
        })
        fun key(code: Int, meta: Int) = mapping.map(KeyEvent(0, 0, ACTION_DOWN, code, 0, meta))
        // The command tables are consulted first; only a key with no entry, shift with left here,
        // falls through to the wrapped mapping's -1.
        assertEquals(35, key(KEYCODE_DPAD_LEFT, META_CTRL_ON or META_SHIFT_ON))
        assertEquals(4, key(KEYCODE_DPAD_LEFT, META_CTRL_ON))
        assertEquals(41, key(KEYCODE_MOVE_HOME, META_SHIFT_ON))
        assertEquals(24, key(KEYCODE_DEL, META_ALT_ON))
        assertEquals(-1, key(KEYCODE_DPAD_LEFT, META_SHIFT_ON))
    }

    @Test
    fun imageCacheStoresWithItsSizeAndNeverHits() {
        val sizes = ArrayList<Int>()
        val cache = AppHelper(0, object : WeakImageCache {
            override fun put(key: ImageCacheKey, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
                sizes += size
            }
        })
        cache.store(ImageCacheKey(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), emptyMap<Any, Any>())
        // A 4×4 ARGB_8888 bitmap is stored with size 64, four bytes per pixel, and a lookup
        // returns null even right after the store.
        assertEquals(listOf(64), sizes)
        assertNull(cache.lookup(ImageCacheKey()))
    }

    @Test
    fun serviceBindingConnectsOrReportsTheFailure() {
        val calls = ArrayList<Any?>()
        val client = object : ServiceClient() {
            override fun getRemoteService(account: IAccountAccessor?, scopes: Set<Scope>) {
                calls.add(scopes)
            }
        }
        client.scopes = setOf(Scope("s"))
        client.failureListener = ServiceClient.ListenerHolder(OnConnectionFailedListener { calls += it.errorCode })
        // A successful result, code 0, fetches the remote service with the set scopes; a failed
        // one, code 8, goes to the failure listener instead.
        AppHelper(0, client).onReportServiceBinding(ConnectionResult(0))
        AppHelper(0, client).onReportServiceBinding(ConnectionResult(8))
        assertEquals(listOf(setOf(Scope("s")), 8), calls)
    }

    @Test
    fun hoverKeepsOnePendingTaskTaggedWithItsMenu() {
        val handler = Handler(getMainLooper())
        val popup = CascadingPopup(handler)
        val (outer, inner) = List(2) { RoboMenu(app).also { popup.showingMenus += ShownMenuInfo(it) } }
        val hover = AppHelper(0, popup)
        val item = outer.add("x")
        // Hovering another menu's item removes the previous menu's pending task, and leaving the
        // item removes its own, so at most one task waits.
        hover.onItemHoverEnter(outer, item)
        hover.onItemHoverEnter(inner, item)
        assertFalse(handler.hasMessages(0, outer))
        hover.onItemHoverExit(inner, item)
        assertFalse(handler.hasMessages(0, inner))
        hover.onItemHoverEnter(outer, item)
        // The task posted for outer runs 200 ms after the hover: still pending at 199 ms, gone 1
        // ms later.
        idleMainLooper(199, MILLISECONDS)
        assertTrue(handler.hasMessages(0, outer))
        idleMainLooper(1, MILLISECONDS)
        assertFalse(handler.hasMessages(0, outer))
    }

    @Test
    fun getGivesPackageNameTargetOrRecord() {
        // Form 12 around a context helper returns the package name; form 3 returns the same record
        // with or without an index.
        assertEquals(app.packageName, AppHelper(12, AppHelper(0, app)).get())
        val record = AppHelper(3, object : ItemRecord {})
        assertSame(record.get(), record.get(5))
    }

    @Test
    fun profileInstallResultsAreSetAndErrorsLogged() {
        app.registerReceiver(object : ProfileInstallReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // The result codes set here stay on the ordered broadcast, so the final receiver
                // sees the last one, 10; only the result with an exception is logged, by its name.
                AppHelper(0, this).onResultReceived(7, IOException("disk"))
                AppHelper(0, this).onResultReceived(10, null)
            }
        }, IntentFilter("install"), Context.RECEIVER_NOT_EXPORTED)
        var code = 0
        app.sendOrderedBroadcast(Intent("install").setPackage(app.packageName), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                code = resultCode
            }
        }, null, 0, null, null)
        shadowOf(getMainLooper()).idle()
        assertEquals(10, code)
        assertEquals(listOf("RESULT_IO_EXCEPTION"), ShadowLog.getLogsForTag("ProfileInstaller").map { it.msg })
    }

    @Test
    fun scopeMapPromotesByIdentityAndRemovesByEquality() {
        val helper = AppHelper(24)
        val map = helper.target as MutableScatterMap<Any?, Any?>
        val a = "a"
        val equalToA = String(charArrayOf('a'))
        // Adding the identical value twice keeps it stored bare, while removal matches by
        // equality, so an equal but distinct string removes it.
        helper.putValue("k", a)
        helper.putValue("k", a)
        assertSame(a, map["k"])
        assertTrue(helper.removeValue("k", equalToA))
        helper.putValue("k", a)
        // A second, different value turns the key's entry into a set of both.
        helper.putValue("k", "b")
        assertEquals(setOf("a", "b"), map["k"])
        assertTrue(helper.removeValue("k", "b") && helper.removeValue("k", a))
        assertFalse(map.containsKey("k"))
        helper.putValue("p", a)
        helper.putValue("q", a)
        helper.putValue("q", "c")
        helper.putValue("r", equalToA)
        // removeAllValues drops p, which held only a, leaves c under q, and keeps r because its
        // equal string is not a by identity; two keys remain.
        helper.removeAllValues(a)
        assertEquals(setOf("c"), map["q"])
        assertSame(equalToA, map["r"])
        assertEquals(2, map.size)
    }

    @Test
    fun notificationParams() {
        val bundle = bundleOf(
            "gcm.notification.title" to "T", "gcm.n.e" to "1", "gcm.n.flag" to "TRUE", "gcm.n.count" to "12",
            "gcm.n.bad" to "x", "gcm.n.body_loc_key" to "m3c_date_input_invalid_not_allowed",
            "gcm.n.body_loc_args" to "[5]", "gcm.n.ticker_loc_key" to "m3c_time_picker_minute_suffix",
            "gcm.n.ticker_loc_args" to "[5]", "from" to "f", "google.c.a.c_id" to "9"
        )
        val params = AppHelper(bundle)
        // A key asked for in the short gcm.n. form still matches the gcm.notification. one; a
        // value that isn't a number gives null instead of failing.
        assertEquals("T", params.getParam("gcm.n.title"))
        assertTrue(params.getBooleanParam("gcm.n.flag"))
        assertEquals(12, params.getIntegerParam("gcm.n.count"))
        assertNull(params.getIntegerParam("gcm.n.bad"))
        // The loc_key names a string resource and loc_args, a JSON array, fills its placeholders.
        assertEquals("Date not allowed: 5", params.getLocalizedParam(app.resources, app.packageName, "gcm.n.body"))
        // The arguments come as text, which a numeric placeholder refuses.
        assertNull(params.getLocalizedParam(app.resources, app.packageName, "gcm.n.ticker"))
        // filterBundle keeps only the keys outside the notification prefixes.
        assertEquals(setOf("from", "google.c.a.c_id"), params.filterBundle().keySet())
        assertTrue(AppHelper.isNotificationFlagged(bundle))
        assertEquals("title", AppHelper.stripGcmPrefix("gcm.n.title"))
    }

    @Test
    fun emojiKeyListenerAndEnabledSwitch() {
        // No emoji data configured, as on a fresh start: another test may have set EmojiCompat up.
        EmojiCompat.reset(null as EmojiCompat?)
        val helper = AppHelper(0, null)
        val wrapped = helper.wrapKeyListener(TextKeyListener.getInstance())
        // A listener already wrapped comes back as it is, and a digits listener is not wrapped at
        // all.
        assertSame(wrapped as EmojiKeyListenerWrapper, helper.wrapKeyListener(wrapped))
        assertNull(helper.wrapKeyListener(DigitsKeyListener.getInstance("01")) as? EmojiKeyListenerWrapper)
        val edit = EditText(app)
        val emoji = AppHelper(edit, 0)
        val watcher = ((emoji.target as AppHelper).target as EmojiEditHelper).textWatcher as EmojiWatcher
        edit.setText("a")
        // With no emoji data loaded, setting text leaves the watcher's init callback registered;
        // disabling unregisters it, and text set while disabled doesn't register it again.
        val pending = watcher.initCallback!!
        assertTrue(pending in EmojiRegistry.get().initCallbacks)
        emoji.setEnabled(false)
        edit.setText("b")
        assertFalse(watcher.enabled || pending in EmojiRegistry.get().initCallbacks)
        emoji.setEnabled(true)
        assertTrue(watcher.enabled)
    }

    @Test
    fun writeEncodedWritesThePartsThenOneBufferedPacket() {
        val written = LinkedBlockingQueue<Any>()
        val manager = SocketManager(object : Socket() {
            override fun write(msg: String) {
                written += msg
            }

            override fun write(msg: ByteArray) {
                written += msg.size
            }
        })
        // With encoding marked as under way, the packet buffered meanwhile is written after the
        // parts: strings as text, byte arrays as binary, recorded as their size, and anything
        // else, 7 here, skipped.
        manager.encoding = true
        manager.packetBuffer += Packet<Any>(2, JSONArray().put("ping"))
        AppHelper(0, manager).writeEncoded(arrayOf("2[\"a\"]", byteArrayOf(1, 2), 7))
        // The timed poll lets the writes arrive from another thread.
        assertEquals(listOf("2[\"a\"]", 2, "2[\"ping\"]"), List(3) { written.poll(5, TimeUnit.SECONDS) })
        assertTrue(manager.packetBuffer.isEmpty())
    }

    @Test
    fun snapshotKeepsPreviousStateOfPressedPointersOnly() {
        val producer = AppHelper(20)
        val toLocal = object : PositionCalculator {
            override fun screenToLocal(positionOnScreen: Long) = positionOnScreen + 1
        }
        // Each call sends one event for pointer 7 at time t whose third value, 100 + t, goes
        // through screenToLocal, adding 1, and whose fourth value is 50 + t.
        fun change(down: Boolean, t: Long) = (producer.buildSnapshot(
            RawPointerEvent(arrayListOf(RawPointerData(7, t, 100 + t, 50 + t, down, 1f, 1, emptyList<Any>(), 0, 0))), toLocal
        ).changes.values[0] as PointerChange).run { listOf(previousUptime, previousPosition, previousDown) }
        // A new pointer's previous state is its current time and position, 10 and 60, with
        // previousDown false; while pressed, the next event gets the earlier 10 and 110 + 1 = 111,
        // down; after release the state is dropped, so at 30 it starts fresh with 80.
        assertEquals(listOf(10L, 60L, false), change(true, 10))
        assertEquals(listOf(10L, 111L, true), change(false, 20))
        assertEquals(listOf(30L, 80L, false), change(true, 30))
    }

    @Test
    fun a401WithoutRefreshTokenLogsOutThenErrorsGoToTheCaller() {
        val failures = ArrayList<String>()
        val errors = ErrorListener(AppHelper(0, null), app, 0, "v1/x", null, null) { failures += it }
        // A 401 with no refresh token starts the login screen, which the test polls for, up to 100
        // × 20 ms.
        errors.onErrorResponse(VolleyError(NetworkResponse(401, ByteArray(0), false, 0, emptyList())))
        val started = shadowOf(app as Application)
        for (i in 1..100) started.peekNextStartedActivity() ?: Thread.sleep(20)
        assertEquals(AuthActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // Any other error goes to the caller's callback with its message.
        errors.onErrorResponse(VolleyError("down"))
        assertEquals(listOf("down"), failures)
    }

    @Test
    fun focusShowsAndHideHidesTheKeyboard() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val edit = EditText(activity.get())
        activity.get().setContentView(edit)
        // The window must have focus before the keyboard can show.
        activity.windowFocusChanged(true)
        val keyboard = shadowOf(app.getSystemService(InputMethodManager::class.java))
        AppHelper(0, edit).focusEditorView()
        // The keyboard shows only after posted main-looper work runs, so the looper is idled
        // before checking.
        shadowOf(getMainLooper()).idle()
        assertTrue(edit.isFocused && keyboard.isSoftInputVisible)
        AppHelper(0, edit).hideKeyboard()
        assertFalse(keyboard.isSoftInputVisible)
    }
}
