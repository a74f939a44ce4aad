package com.torrevo.driver.view.widget.dialog;

/**
 * Callback for a full-screen dialog appearing or going away; each call receives the dialog
 * involved.
 */
public interface DialogListener {
    void onDialogDismissed(FullScreenDialogFragment dialogFragment);

    void onDialogShown(FullScreenDialogFragment dialogFragment);
}
