package app.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocaleAndUrlTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The region qualifier does not stop an ar locale from counting as Arabic.
     */
    @Test
    @Config(qualifiers = "ar-rEG")
    fun arabicRegionalLocaleCountsAsArabic() {
        assertTrue(isArabicLocale(context))
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun otherLocaleIsNotArabic() {
        assertFalse(isArabicLocale(context))
    }

    @Test
    fun contractUrlIsBuiltUnderTheServerUrl() {
        // The server URL already ends in a slash. The result adds ride, id and contract segments
        // and ends in a slash too.
        assertEquals("http://127.0.0.1:8090/api/v1/ride/r-7/contract/", buildContractUrl("http://127.0.0.1:8090/api/v1/", "r-7"))
    }
}
