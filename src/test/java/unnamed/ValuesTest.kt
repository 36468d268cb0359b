/*
 * Unit checks for value types: ColorSpace arguments and text, StyleKey serials, a delayed easing,
 * a font-scale table, finishing composition, and a live List view over an ObjectVector.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import org.junit.Assert.*
import org.junit.Test

class ValuesTest {
    private class Space(name: String, id: Int) : ColorSpace(name, 3L shl 32, id) {
        override fun componentFromRgb(r: Float, g: Float, b: Float) = r
        override fun getMaxValue(component: Int) = 1f
        override fun getMinValue(component: Int) = 0f
        override fun toPacked(r: Float, g: Float, b: Float) = 0L
        override fun convertFromSpace(r: Float, g: Float, b: Float, a: Float, destinationSpace: ColorSpace) = 0L
    }

    @Test
    fun colorSpaceChecks() {
        // An empty name and id 64 are both rejected, while id -1 is accepted.
        assertThrows(IllegalArgumentException::class.java) { Space("", 0) }
        assertThrows(IllegalArgumentException::class.java) { Space("x", 64) }
        assertEquals("x (id=-1, model=Rgb)", Space("x", -1).toString())
    }

    @Test
    fun styleKeySerials() {
        val root = StrokeBrush()
        val keys = listOf("k", "k", "j").map { StyleKey(it, 24f, 24f, 24f, 24f, root, 16L, 5, false) }
        // Each new key takes the next serial, yet serials play no part in equality, so the two "k"
        // keys are equal.
        assertEquals(keys[0].serial + 1, keys[1].serial)
        assertEquals(keys[0], keys[1])
        assertNotEquals(keys[0], keys[2])
    }

    @Test
    fun delayedEasing() {
        val easing = DelayedEasing(300, 100, LinearEasing)
        // The easing has 100 ms of delay and then 300 ms of motion. At 50 ms it is still in the
        // delay, 250 ms gives (250 - 100) / 300 = 0.5, and 900 ms is past the end.
        assertEquals(400_000_000L, easing.getDurationNanos(0f, 1f, 0f))
        assertEquals(listOf(0f, 0.5f, 1f), listOf(50L, 250L, 900L).map { easing.getValue(it * 1_000_000, 0f, 1f, 0f) })
        // The velocity at 150 ms is 3 over 0.3 s, which is 10 per second, the same with or without
        // the delay.
        assertEquals(10f, easing.getVelocity(150_000_000L, 0f, 3f, 0f), 0.01f)
        val undelayed = DelayedEasing(300, 0, LinearEasing)
        assertEquals(10f, undelayed.getVelocity(150_000_000L, 0f, 3f, 0f), 0.01f)
        assertEquals(5f, DelayedEasing(0, 0, LinearEasing).getValue(0L, 2f, 5f, 0f), 0f)
    }

    @Test
    fun fontScaleByTable() {
        assertThrows(IllegalArgumentException::class.java) { FontScaleConverter(floatArrayOf(1f), floatArrayOf()) }
        val converter = FontScaleConverter(floatArrayOf(10f, 20f, 100f), floatArrayOf(20f, 30f, 100f))
        // 15 lies halfway between the points 10 and 20, giving 25. 5 lies below the first point
        // and gives 10, and -15 mirrors 15.
        assertEquals(listOf(20f, 25f, 10f, 200f, -25f), listOf(10f, 15f, 5f, 200f, -15f).map { converter.convertSpToDp(it) })
        assertEquals(15f, converter.convertDpToSp(25f), 0f)
    }

    @Test
    fun finishComposingText() {
        val buffer = EditingBuffer().apply { compositionStart = 2; compositionEnd = 5 }
        FinishComposingTextCommand().applyTo(buffer)
        assertEquals(listOf(-1, -1), listOf(buffer.compositionStart, buffer.compositionEnd))
    }

    @Test
    fun listViewIsLive() {
        val vector = ObjectVector()
        val list = ListAdapterView(vector)
        list.addAll(listOf("a", "b", "a", "c"))
        list.subList(1, 3)[0] = "B"
        assertEquals(listOf(4, "B", 2), listOf(vector.size, vector.content[1], list.lastIndexOf("a")))
        assertTrue(list.retainAll(listOf("a", "c")))
        assertFalse(list.removeAll(emptyList<Any>()))
        list.listIterator().run { next(); remove() }
        // retainAll removed B, and the iterator's remove drops the first a.
        assertEquals(listOf("a", "c"), list.toList())
        assertThrows(IndexOutOfBoundsException::class.java) { list[2] }
    }
}
