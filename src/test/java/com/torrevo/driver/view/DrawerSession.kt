package com.torrevo.driver.view

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torrevo.driver.BackgroundService
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.view.ScreenTestApp.Companion.backend
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import fleetbackend.FleetBackend
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the drawer screen tests share: the stand-in's driver signed in as the login screen leaves
 * it (the token in Preferences), the background service run as the system would run it, and the
 * texts the screen shows once laid out.
 */
object DrawerSession {

    fun signIn(context: Context) {
        val login = URL(backend.serverUrl + "driver-app/auth/basic").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        val body = JsonObject()
        body.addProperty("countryDiallingCode", FleetBackend.DRIVER_DIALLING_CODE)
        body.addProperty("phoneNumber", FleetBackend.DRIVER_PHONE)
        body.addProperty("password", FleetBackend.DRIVER_CODE)
        login.outputStream.use { it.write(body.toString().toByteArray()) }
        val token = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["token"].asString
        Preferences(context.getSharedPreferences("model_preferences", Context.MODE_PRIVATE)).serverAccessToken = token
    }

    /** Runs the background service, which connects the socket with the stored token. */
    fun connect() {
        Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1)
        waitUntil { backend.isSocketConnected }
    }

    /** Lets frames pass so that lists lay out what their adapters hold. */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Like ScreenTestApp.waitUntil, letting frames pass as well (flings and layouts need them). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in 10 s")
            settle()
            Thread.sleep(20)
        }
    }

    fun texts(root: View): List<String> {
        settle()
        val found = mutableListOf<String>()
        fun visit(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView) found.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(root)
        return found
    }

    /** The list row (a direct child of a RecyclerView) that shows this text. */
    fun rowWith(root: View, text: String): View {
        settle()
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(root) ?: throw AssertionError("no \"$text\" on screen")
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }
}
