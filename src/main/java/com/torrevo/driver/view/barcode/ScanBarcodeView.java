/*
 * A BarcodeView whose decoding frame is a square sized from the screen width. Every constructor
 * sets that size right after calling super, so each way of building the view gets the same frame.
 */
package com.torrevo.driver.view.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.Size;

public class ScanBarcodeView extends BarcodeView {

    //-------------------------------//
    //---------CONSTRUCTOR-----------//
    //-------------------------------//

    public ScanBarcodeView(Context context) {
        super(context);
        setSize(context);
    }

    public ScanBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSize(context);
    }

    public ScanBarcodeView(Context context, AttributeSet attrs, int defStyleAttr)  {
        super(context, attrs, defStyleAttr);
        setSize(context);
    }


    //-------------------------------//
    //--------PRIVATE METHODS--------//
    //-------------------------------//

    /**
     * Set square size of decoding area.
     *
     * @param context Context
     */
    private void setSize(Context context) {
        // Only the width is used, so the square follows whichever side is the width in the current
        // orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        //Set framing size. In our case size is 78% of screen width
        int size = (int) (metrics.widthPixels * 0.78f);

        // For a 1080 pixel wide screen, 1080 × 0.78 = 842.4, which is truncated to 842, so the
        // frame is 842 × 842 pixels.
        setFramingRectSize(new Size(size, size));
    }
}
