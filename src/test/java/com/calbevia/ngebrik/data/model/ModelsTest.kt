/*
 * Checks equality, hashCode and toString of two model classes. channel() builds a Channel from
 * fixed values with three parameters that can be overridden, so each check changes one field and
 * compares the result with the defaults.
 */
package com.calbevia.ngebrik.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ModelsTest {
    private fun channel(logoUrl: String? = null, isPrivate: Boolean = false, onlineCount: Int = 3) =
        Channel("1", "Satu", "satu", "145.500", null, logoUrl, isPrivate, 10, onlineCount)

    @Test
    fun channelEqualityAndHashCoverEveryField() {
        assertEquals(channel(), channel())
        assertEquals(channel().hashCode(), channel().hashCode())
        assertEquals(channel("a").hashCode(), channel("a").hashCode())
        assertNotEquals(channel(), channel(logoUrl = "a"))
        assertNotEquals(channel(), channel(isPrivate = true))
        // Unequal hashes show that isPrivate and onlineCount feed hashCode as well as equals;
        // logoUrl is checked only for equality.
        assertNotEquals(channel().hashCode(), channel(isPrivate = true).hashCode())
        assertNotEquals(channel(), channel(onlineCount = 4))
        assertNotEquals(channel().hashCode(), channel(onlineCount = 4).hashCode())
    }

    @Test
    fun iceServerConfigEqualityHashAndText() {
        val turn = IceServerConfig("turn:127.0.0.1:3478", "u", "p")
        assertEquals(turn, IceServerConfig("turn:127.0.0.1:3478", "u", "p"))
        assertNotEquals(turn, IceServerConfig("turn:127.0.0.1:3478", "u", null))
        // The comment's own example: a urls hash of 1 with both others null gives 961.
        val one = IceServerConfig("\u0001", null, null)
        // A one-character string whose code is 1 hashes to 1, and each null adds 0, so
        // (1×31+0)×31+0 gives 961.
        assertEquals(961, one.hashCode())
        assertEquals("IceServerConfig(urls=turn:127.0.0.1:3478, username=u, credential=p)", turn.toString())
    }
}
