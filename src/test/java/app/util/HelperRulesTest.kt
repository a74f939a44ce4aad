package app.util

import app.data.config.currency.CurrencyFormat
import app.data.proxy.ProxyConfig
import app.data.resource.Resource
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.Authenticator
import java.net.InetSocketAddress
import java.net.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HelperRulesTest {

    /**
     * applyProxy sets a process-wide default Authenticator. Clearing it keeps those credentials
     * out of later tests.
     */
    @After
    fun resetAuthenticator() = Authenticator.setDefault(null)

    @Test
    fun resourceCarriesEitherDataOrError() {
        val data = Resource(42)
        assertTrue(data.hasData())
        assertFalse(data.hasError())
        assertEquals(42, data.requireData)

        // A Resource holds one side only. requireData on an error throws, which runCatching
        // records as a failure.
        val error = Resource<Int>(IllegalStateException("offline"))
        assertTrue(error.hasError())
        assertFalse(error.hasData())
        assertEquals("offline", error.requireError.message)
        assertTrue(runCatching { error.requireData }.isFailure)
    }

    @Test
    fun amountsAreTruncatedToTheFractionDigits() {
        val pounds = CurrencyFormat("£", 2, 100.0, "%.2f")
        // Truncated, not rounded: 12.349 keeps two digits as 12.34, where rounding would give
        // 12.35.
        assertEquals("12.34", 12.349.format(pounds))
        // Without fraction digits nothing is truncated; the pattern rounds.
        assertEquals("13", 12.7.format(CurrencyFormat("X", 0, 1.0, "%.0f")))
    }

    @Test
    fun proxyConfigSetsSocksProxyAndCredentials() {
        val client = OkHttpClient.Builder()
            .applyProxy(ProxyConfig("proxy.test", 1080, "driver", "secret"))
            .build()

        assertEquals(Proxy.Type.SOCKS, client.proxy!!.type())
        val address = client.proxy!!.address() as InetSocketAddress
        // Unresolved, so building the client does no lookup of the host name.
        assertTrue(address.isUnresolved)
        assertEquals("proxy.test", address.hostString)
        assertEquals(1080, address.port)
        val auth = Authenticator.requestPasswordAuthentication("proxy.test", null, 1080, "SOCKS5", "", "")
        assertEquals("driver", auth.userName)
        assertEquals("secret", String(auth.password))

        // A null config gives NO_PROXY rather than a null proxy.
        assertEquals(Proxy.NO_PROXY, OkHttpClient.Builder().applyProxy(null).build().proxy)
    }
}
