package c.e.a;

import com.torrevo.driver.R;

/*
 * Stand-in for the PIN field library's styleable (obfuscated name c.e.a.d_2), written from its
 * caller com/torrevo/driver/view/widget/PinEditText.kt, which reads
 * obtainStyledAttributes(set, d_2.LinePinField, 0, 0).getDimension(0, ...) as its bottom offset;
 * not the vendor's code. Index 0 is the app's dimension attr linePinBottomOffset (declared in
 * src/main/res/values/attrs.xml).
 */
public final class d_2 {

    public static final int[] LinePinField = { R.attr.linePinBottomOffset };

    private d_2() {
    }
}
