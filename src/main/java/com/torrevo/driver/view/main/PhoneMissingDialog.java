package com.torrevo.driver.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torrevo.driver.R;
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment;

/**
 * Shows the phone missing notice with a close button.
 */
public class PhoneMissingDialog extends FullScreenDialogFragment {

    @Override
    protected int getIconRes() {
        return R.drawable.info;
    }

    /**
     * This override only calls through to the superclass and adds no behaviour.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.dialog_phone_missing, container, true);

        Button closeButton = v.findViewById(R.id.button_close);
        // The super-qualified call reaches the superclass dismiss directly, skipping any override in
        // this class.
        closeButton.setOnClickListener(view -> PhoneMissingDialog.super.dismiss());
    }
}
