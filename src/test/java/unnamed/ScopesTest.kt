/*
 * Drives runtime helpers through reflection proxies and plain fakes. It covers a forwarding
 * measure scope, an observed recomposition scope with its owner, a composable wrapper that
 * registers itself for replay, and actions whose mode number picks what they do.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.LayoutDirection
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test

class ScopesTest {
    private fun value(type: Class<*>) = mapOf(Int::class.java to 3, Float::class.java to 2f, Long::class.java to 5L, Boolean::class.java to true)[type]

    @Test
    fun measureScopeForwards() {
        // The delegate answers Rtl for a layout direction and otherwise a sample of the return
        // type, so every forwarded call has a known value.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubcomposeScope::class.java)) { _, m, _ ->
            if (m.returnType == LayoutDirection::class.java) LayoutDirection.Rtl else value(m.returnType)
        } as SubcomposeScope
        val items = object : ItemProvider {}
        var reads = 0
        val scope = DelegatingMeasureScope(ItemContentFactory { reads++; items }, delegate)
        // Every LazyMeasureScope method must return on the wrapper what it returns on the
        // delegate.
        for (m in LazyMeasureScope::class.java.methods) {
            val args = m.parameterTypes.map { value(it) }.toTypedArray()
            assertEquals(m.name, m.invoke(delegate, *args), m.invoke(scope, *args))
        }
        assertSame(items, scope.itemProvider)
        // The factory ran once across all those calls and the itemProvider read.
        assertEquals(1, reads)
    }

    @Test
    fun observedScope() {
        val owner = object : ScopeOwner {
            override var released = false
            var answer = 0
            override fun invalidateScope(scope: ObservedScope, source: Any?) = answer
        }
        val scope = ObservedScope(null).apply { invalidation = InvalidationSource { true }; flags = 3 }
        val seen = { listOf(scope.invalidateFor("x"), scope.isInvalidated, scope.flags) }
        // With no owner, invalidateFor gives 1 and the scope is not marked invalidated.
        val alone = seen()
        scope.owner = owner
        scope.setUsed(true)
        // With an owner answering 0 and the scope used, the result is still 1. The scope is marked
        // invalidated, and its flags go from 3 to 35, adding 32.
        val owned = seen()
        // Once the owner answers 2, that value is returned, and setUsed(false) takes the 32 back
        // off the flags.
        owner.answer = 2
        scope.setUsed(false)
        assertEquals(listOf(listOf(1, false, 3), listOf(1, true, 35), listOf(2, true, 3)), listOf(alone, owned, seen()))
        scope.release()
        assertEquals(listOf(true, null), listOf(owner.released, scope.owner))
        val derived = DerivedState(null, DerivedRecord<Int>(5))
        // A record holding 5 is fresh when the read gives 5 and stale when it gives 4. Setting
        // invalidated ids makes it stale even at 5.
        assertEquals(listOf(false, true), listOf(5, 4).map { v -> ObservedScope.isDerivedStateStale(derived) { v } })
        derived.invalidatedIds = SnapshotIdSets(5)
        assertTrue(ObservedScope.isDerivedStateStale(derived) { 5 })
    }

    @Test
    fun composableWrapperReplays() {
        var registered: Any? = null
        // Every call on the proxy returns the proxy itself, which is also a ScopeUpdateScope, so
        // the wrapper gets a scope to register with. updateScope keeps what it is given.
        val composer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Composer::class.java, ScopeUpdateScope::class.java)) { proxy, m, args ->
            if (m.name == "updateScope") registered = args[0]
            proxy
        } as Composer
        val l = List(5) { { _: Any? -> } }
        val owner = object : ScreenOwner {}
        assertEquals(Unit, ComposableWrapper(owner, null, null, null, l[0], l[1], l[2], l[3], l[4], 12, 0).invoke(composer, 0))
        val again = registered as ComposableWrapper
        assertSame(owner, again.owner)
        assertSame(l[4], again.listener5)
        // 12 with its low bit set, through the runtime's updateChangedFlags.
        assertEquals(11, again.changed)
    }

    @Test
    fun conditionalActionModes() {
        val session = SessionScope().apply { open = false; pendingTask = PendingTaskImpl() }
        var closed = false
        // A closed session runs the close handler, and the action returns true.
        assertEquals(true, ConditionalAction(0, session, CloseHandler { closed = true }, false).invoke())
        session.open = true
        // An open session, here with no handler, cancels the pending task instead.
        ConditionalAction(0, session, null, false).invoke()
        assertEquals(listOf(true, true), listOf(closed, (session.pendingTask as PendingTaskImpl).cancelled))
        val removed = mutableListOf<String>()
        val registry = KeyedRegistry { removed += it }
        // Only the true flag removes its key from the registry.
        listOf(false, true).forEach { ConditionalAction(it, registry, "$it").invoke() }
        assertEquals(listOf("true"), removed)
        val state = mutableStateOf<Any?>(null)
        var told: Any? = null
        ConditionalAction(2, state, { v: Any? -> told = v }, true).invoke()
        assertEquals(listOf(true, false), listOf(state.value is EmptyState, told))
    }

    @Test
    fun actionCallbackKinds() {
        val event = AudioEvent()
        ActionCallback(event, 0).invoke()
        assertTrue(event.active)
        ActionCallback(event, 1).invoke()
        assertFalse(event.active)
    }
}
