/*
 * Writes Parcelables into a Parcel and reads them back through their CREATORs, checking that every
 * field survives, null ones included. ProductData is then checked for equality, hashCode and
 * toString, all built from its id alone.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Reading must start where writing began, so the position is rewound before the creator
        // reads.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the value has been read out of it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun safeParcelablesReadBackThroughTheirCreators() {
        val params = EventParams(Bundle().apply { putInt("n", 7) })
        val event = roundTrip(ParcelableEvent("id", 42L, params, Bundle().apply { putString("k", "v") },
            "title", null, "url", "cat"), ParcelableEvent.CREATOR)
        assertEquals(listOf("id", 42L, 7, "v", "title", null, "url", "cat"), listOf(event.id, event.timestamp,
            event.payload.params.getInt("n"), event.extras.getString("k"), event.title, event.body, event.url, event.category))

        val record = roundTrip(ParcelableTextRecord(5, "label", null, true), ParcelableTextRecord.CREATOR)
        assertEquals(listOf(5, "label", true), listOf(record.number, record.label, record.flag))
        assertNull(record.text)
    }

    @Test
    fun productDataIsEqualByItsIdAlone() {
        assertEquals(ProductData(null), ProductData(null))
        assertEquals(ProductData(5), ProductData(5))
        assertNotEquals(ProductData(5), ProductData(null))
        // These values fit 1000003 XOR the id's hash, with null counting as 0: 1000003 ^ 5 =
        // 1000006.
        assertEquals(listOf(1000003, 1000006), listOf(ProductData(null).hashCode(), ProductData(5).hashCode()))
        assertEquals("ProductData{productId=5}", ProductData(5).toString())
    }
}
