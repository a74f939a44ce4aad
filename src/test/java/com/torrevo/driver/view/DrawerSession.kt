package com.torrevo.driver.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.Driver
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * What the drawer screen tests share: the stand-in's driver signed in, and the texts the screen
 * shows once laid out.
 */
object DrawerSession {

    /**
     * Runs the background service that the app asked for (the host runs no service by itself) and
     * logs the stand-in's driver in through it; returns once the socket is up and the driver's
     * config is stored, as after the login screen.
     */
    fun signIn() {
        Driver.start().logInAndConnect()
    }

    /** Lets frames pass so that lists lay out what their adapters hold. */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Like Driver.waitUntil, letting frames pass as well (flings and layouts need them). */
    fun waitFor(condition: () -> Boolean) = Driver.waitUntil { settle(); condition() }

    fun texts(root: View): List<String> {
        settle()
        val found = mutableListOf<String>()
        fun visit(view: View) {
            // Invisible and gone views are skipped together with their whole subtree.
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
        // This climbs from the matched text to the RecyclerView's direct child; it throws if the
        // text is not inside a list.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }
}
