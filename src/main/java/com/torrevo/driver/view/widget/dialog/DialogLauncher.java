/*
 * Shows, finds and dismisses one kind of full-screen dialog through a fragment manager, using a
 * fixed tag as the key. showDialog has the subclass create the dialog, lets the subclass configure
 * it, then shows it under that tag. findDialog and dismissDialog later look it up by the same tag.
 */
package com.torrevo.driver.view.widget.dialog;

import androidx.fragment.app.FragmentManager;

public abstract class DialogLauncher<Dialog extends FullScreenDialogFragment> {
    private final FragmentManager fragmentManager;
    private final String tag;

    public DialogLauncher(FragmentManager fragmentManager, String tag) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
    }

    protected abstract Dialog createDialog();

    protected abstract void onDialogReady(Dialog dialog);

    public Dialog findDialog() {
        return (Dialog) this.fragmentManager.findFragmentByTag(this.tag);
    }

    public void dismissDialog() {
        Dialog dialog = findDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        Dialog dialog = createDialog();
        onDialogReady(dialog);
        dialog.show(this.fragmentManager, this.tag);
    }
}
