/*
 * Full-screen dialog that shows a notes string passed through its arguments. newInstance stores
 * the notes under JOB_NOTES, and inflateContent reads them into the notes text view and wires the
 * close button to dismiss the dialog.
 */
package com.torrevo.driver.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torrevo.driver.R;
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment;

/**
 * Shows notes for job point
 */
public class JobNotesDialog extends FullScreenDialogFragment {

  /**
   * Bundle key shared by newInstance and inflateContent; both must use the same key for the notes
   * to appear.
   */
  private static final String JOB_NOTES = "job-notes";

  /**
   * Creates a dialog showing the given notes.
   */
  public static JobNotesDialog newInstance(final String notes) {
    final Bundle args = new Bundle();
    args.putString(JOB_NOTES, notes);

    final JobNotesDialog fragment = new JobNotesDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getIconRes() {
    return R.drawable.info;
  }

  @Override protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
    View layout = inflater.inflate(R.layout.dialog_job_point_notes, container, true);
    Bundle arguments = getArguments();
    // Without arguments the notes view keeps its layout text; a null notes value is passed to
    // setText as is.
    if (arguments != null) {
      TextView notesText = layout.findViewById(R.id.text_view_notes);
      notesText.setText(arguments.getString(JOB_NOTES));
    }

    Button closeButton = layout.findViewById(R.id.button_close);
    closeButton.setOnClickListener(view -> dismiss());
  }
}
