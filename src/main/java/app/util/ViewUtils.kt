/*
 * Shows or hides the soft keyboard, shows short toasts, builds a dial intent, and guards actions
 * on an activity that is still alive.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.util.Locale

fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        // The system input method service is looked up from the view's own context, and the view's
        // window token tells it which window to hide from.
        hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun showKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        showSoftInput(view, 0)
    }
}

fun showToast(context: Context, messageRes: Int) {
    Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
}

fun dialIntent(phoneNumber: String) =
    Intent(Intent.ACTION_DIAL).apply {
        // ACTION_DIAL only opens the dialer prefilled with the tel: number and places no call, so
        // no call permission is needed.
        data = Uri.parse(String.format(Locale.US, "tel:%1\$s", phoneNumber))
    }

fun Activity.checkIsAlive(doIfAlive: () -> Unit) {
    // Skips the action both after destruction and while finishing, so late callbacks never run on
    // a dying activity.
    if (!isDestroyed && !isFinishing) {
        doIfAlive()
    }
}
