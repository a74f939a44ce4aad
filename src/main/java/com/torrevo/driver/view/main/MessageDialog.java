package com.torrevo.driver.view.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torrevo.driver.DriverApplication;
import com.torrevo.driver.R;
import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment;

import javax.inject.Inject;

/**
 * Shows job complete dialog.
 */
public class MessageDialog extends FullScreenDialogFragment {

    /**
     * The dialog closes itself after 5000 ms unless the user closes it first.
     */
    private static final long DIALOG_SHOW_FOR_MS = 1000 * 5;
    private static final String MESSAGE_PARAM = "message-param";
    @Inject
    JobPresenter jobPresenter;
    private Handler handler;
    private String message;

    public MessageDialog() {
    }

    public static MessageDialog newInstance(String message) {
        MessageDialog fragment = new MessageDialog();
        Bundle args = new Bundle();
        args.putString(MESSAGE_PARAM, message);
        fragment.setArguments(args);
        return fragment;
    }

    private void dismissDialog() {
        // Pending callbacks are cleared before closing so a queued auto-close does not run a
        // second time.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    protected int getIconRes() {
        return R.drawable.info;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving this state cancels the auto-close; the timer starts again from the full delay
        // the next time onResume runs.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(this::dismissDialog, DIALOG_SHOW_FOR_MS);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.dialog_job_complete, container, true);
        TextView messageText = layout.findViewById(R.id.job_complete_text);
        messageText.setText(message);

        Button closeButton = layout.findViewById(R.id.button_close);
        closeButton.setOnClickListener(view -> dismissDialog());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created here and must exist before onPause or onResume use it.
        handler = new Handler(Looper.getMainLooper());
        DriverApplication.Companion.getAppComponent().inject(this);
        // This expects the arguments set by newInstance; without them getArguments() is null and this line
        // throws.
        message = getArguments().getString(MESSAGE_PARAM);
    }
}
