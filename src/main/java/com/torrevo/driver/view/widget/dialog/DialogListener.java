package com.torrevo.driver.view.widget.dialog;

/**
 * Callback for the buttons of a full-screen dialog; each call receives the dialog involved. Back
 * and dismiss() call neither.
 */
public interface DialogListener {
    void onPositiveClicked(FullScreenDialogFragment dialogFragment);

    void onNegativeClicked(FullScreenDialogFragment dialogFragment);
}
