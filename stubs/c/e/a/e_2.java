package c.e.a;

import android.content.res.Resources;

/*
 * Stand-in for the PIN field library's unit helper (obfuscated name c.e.a.e_2), written from its
 * caller com/torrevo/driver/view/widget/PinEditText.kt (a(5f): dp to pixels); not the vendor's code.
 */
public final class e_2 {

    private e_2() {
    }

    /** dp to pixels on this device's display. */
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
