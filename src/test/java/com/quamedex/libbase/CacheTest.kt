package com.quamedex.libbase

import android.os.Bundle
import com.quamedex.libbase.cache.DFCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheTest {
    @Test
    fun cacheRules() {
        val cache = DFCache("cache_test")

        // A null, empty or "null" text is kept as an empty string under the key.
        cache.put("nick", "null")
        assertTrue(cache.isContains("nick"))
        assertEquals("", cache.string("nick", "fallback"))
        assertEquals("fallback", cache.string("absent", "fallback"))

        // get() picks the decoder from the default's type; an unknown type gives null.
        cache.put("count", 7)
        assertEquals(7, cache.get("count", 0))
        assertNull(cache.get("count", 'c'))

        // A parcelable comes back equal; an absent key gives null.
        assertNull(cache.getParcelable("bundle", Bundle::class.java))
        cache.put("bundle", Bundle().apply { putString("id", "42") })
        assertEquals("42", cache.getParcelable("bundle", Bundle::class.java)!!.getString("id"))

        cache.delete("nick", "count")
        assertEquals(0, cache.int("count"))
    }
}
