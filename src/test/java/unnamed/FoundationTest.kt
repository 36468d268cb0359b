/*
 * Tests a chain of Transformer links and the builders that add backgrounds, clicks, focus,
 * indication and scrolling to it. The links helper folds a chain into a list, so each test looks
 * at which elements a builder added and what they hold. Builders that need remembered state return
 * a ComposedTransformers. Its factory is run by hand against SlotComposer, which remembers one
 * value and returns fixed composition-local values.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.*
import androidx.compose.ui.semantics.Role
import org.junit.Assert.*
import org.junit.Test
import unnamed.foundation.*

class FoundationTest {
    private val empty = EmptyTransformer.INSTANCE
    private val click = { }
    private val plain = object : Indication {}

    // A composition's composer, keeping one slot, under providers of composition locals.
    private class SlotComposer(vararg val provided: ProvidedEntry) : Composer {
        /**
         * Starts as SlotMarker.EMPTY, so the first pass finds nothing remembered and stores a
         * value that later passes read back.
         */
        var slot: Any? = SlotMarker.EMPTY
        override fun startGroup(key: Int) {}
        override fun nextSlot() = slot
        override fun updateSlot(value: Any?) { slot = value }
        override fun endGroup(changed: Boolean) {}
        /**
         * The last entry provided for the local wins; a local with no entry gives null.
         */
        override fun consume(local: ProvidableLocal) = provided.lastOrNull { it.local === local }?.value
    }

    // Folds the chain from the left into a list, adding one element per link.
    @Suppress("UNCHECKED_CAST")
    private fun Any.links() = (this as Transformer).apply(emptyList<Any>()) { acc: Any?, link: Any? -> (acc as List<Any>) + link!! } as List<Any>

    // Fails unless the chain holds exactly one link.
    private inline fun <reified T> Any.only(): T = links().single() as T

    @Test
    fun chainingSkipsTheEmptyInstance() {
        val (first, second) = List(2) { FocusableElement(null) }
        // Chaining with the empty instance on either side returns the other operand itself.
        assertSame(first, first.then(empty))
        assertSame(first, empty.then(first))
        assertEquals(listOf(first, second), first.then(second).links())
    }

    @Test
    fun backgrounds() {
        val brush = SolidColor(Color.Red)
        // The brush background records color 0 with the brush, and the color background records 7
        // with no brush. The expected rows show the brush call ending with RectangleShape and kind
        // 1 although CircleShape and 2 were passed; the color call keeps CircleShape and gets kind
        // 2.
        val made = listOf(BackgroundAndClickable.brushBackground(empty, brush, CircleShape, 2), BackgroundAndClickable.colorBackground(empty, 7L, CircleShape)).map { it.only<BackgroundElement>() }
        val expected = listOf(listOf(0L, brush, RectangleShape, 1), listOf(7L, null, CircleShape, 2))
        assertEquals(expected, made.map { listOf(it.color, it.brush, it.shape, it.kind) })
    }

    @Test
    fun clickablePaths() {
        val source = MutableInteractionSource()
        val node = ripple()
        // A ripple is stored on the clickable element itself and adds no separate indication link.
        assertSame(node, BackgroundAndClickable.clickable(empty, source, node, true, "x", Role.Button, click).only<ClickableElement>().indication)
        // With 16 as its last argument, the defaults form ends with a null role even though
        // Role.Button was passed.
        assertNull(BackgroundAndClickable.clickableWithDefaults(empty, null, null, false, Role.Button, click, 16).only<ClickableElement>().role)
        // A plain Indication instead adds a composed indication link ahead of the clickable, and
        // both share the given source.
        val (indication, clickable) = BackgroundAndClickable.clickable(empty, source, plain, true, null, null, click).links()
        assertSame(source, ((indication as ComposedTransformers).factory as IndicationLambda).interactionSource)
        assertSame(source, (clickable as ClickableElement).interactionSource)
        // With no source given, the clickable is composed. Running its factory twice against one
        // SlotComposer yields the same source, because the first pass remembers it in the slot.
        val body = BackgroundAndClickable.clickable(empty, null, plain, true, null, null, click).only<ComposedTransformers>().factory
        val composer = SlotComposer()
        val passes = List(2) { (body.apply(empty, composer, 0).links()[1] as ClickableElement).interactionSource }
        assertSame(passes[0], passes[1])
        // The result shows enabled true and label null although false and "x" were passed, with 3
        // as the last argument.
        val semantics = BackgroundAndClickable.clickableWithoutSource(empty, false, "x", click, 3).only<ComposedTransformers>().factory as ClickSemanticsLambda
        assertEquals(listOf(true, null), listOf(semantics.enabled, semantics.label))
    }

    @Test
    fun clickableTakesTheProvidedIndication() {
        // The indication comes from LOCAL_INDICATION. A provided ripple lands on the clickable
        // itself, while a plain indication becomes a separate link that shares the clickable's
        // remembered source.
        val body = BackgroundAndClickable.clickableWithoutSource(empty, true, null, click, 0).only<ComposedTransformers>().factory
        val node = ripple()
        assertSame(node, body.apply(empty, SlotComposer(Indications.LOCAL_INDICATION.wrap(node)), 0).only<ClickableElement>().indication)
        val (indication, clickable) = body.apply(empty, SlotComposer(Indications.LOCAL_INDICATION.wrap(plain)), 0).links()
        val lambda = (indication as ComposedTransformers).factory as IndicationLambda
        assertEquals(listOf(plain, (clickable as ClickableElement).interactionSource), listOf(lambda.indication, lambda.interactionSource))
    }

    @Test
    fun focusableAndIndication() {
        val source = MutableInteractionSource()
        assertSame(source, Focusables.focusable(empty, true, source).only<FocusableElement>().interactionSource)
        // Disabled focus and a null indication both leave the chain unchanged.
        assertSame(empty, Focusables.focusable(empty, false, source))
        assertSame(empty, Indications.indication(empty, source, null))
        assertSame(source, Indications.indication(empty, source, ripple()).only<IndicationModifierElement>().interactionSource)
    }

    @Test
    fun verticalScroll() {
        val state = ScrollState()
        // The scroll factory yields three links in order: semantics, scrollable, then layout.
        val (semantics, scrollable, layout) = VerticalScrollLambda(state, true, null, true).apply(empty, SlotComposer(), 0).links()
        assertSame(state, (semantics as ScrollSemanticsElement).state)
        scrollable as Scrollables
        // The scrollable uses the scroll state's own interaction source and reverses direction, as
        // the layout link does.
        assertEquals(listOf(Orientation.Vertical, true, state.interactionSource), listOf(scrollable.orientation, scrollable.reverseDirection, scrollable.interactionSource))
        assertEquals(true, (layout as ScrollingLayoutElement).reverseScrolling)
    }
}
