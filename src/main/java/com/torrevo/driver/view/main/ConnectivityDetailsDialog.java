/*
 * Full-screen dialog that shows a connected or a disconnected title and details text, chosen by a
 * flag stored in its arguments. newInstance puts the flag into a Bundle before the fragment is
 * shown, and inflateContent reads it back when the content is built; a close button dismisses the
 * dialog.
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
 * Shows details about the connectivity state
 */
public class ConnectivityDetailsDialog extends FullScreenDialogFragment {

  /**
   * The framework needs this no-argument constructor to recreate the fragment; the flag survives
   * that because it lives in the arguments.
   */
  public ConnectivityDetailsDialog() {
  }

  /**
   * @param isConnected - when true dialog shows the connected details.
   *                    Otherwise shows the disconnected details
   * @return ConnectivityDetailsDialog
   */
  public static ConnectivityDetailsDialog newInstance(boolean isConnected) {
    Bundle args = new Bundle();
    args.putBoolean("extra_is_connected", isConnected);
    ConnectivityDetailsDialog fragment = new ConnectivityDetailsDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getIconRes() {
    return R.drawable.info;
  }

  @Override protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is true, so v is the container itself and the lookups below search all of its
    // content.
    View v = inflater.inflate(R.layout.dialog_connectivity_details, container, true);
    Bundle arguments = getArguments();

    if (arguments != null) {
      // A missing key reads as false and shows the disconnected texts; with no arguments at all,
      // both text views keep their layout text.
      final boolean isConnected = arguments.getBoolean("extra_is_connected", false);

      TextView titleText = v.findViewById(R.id.text_view_title);
      titleText.setText(
          isConnected ? getResources().getString(R.string.dialog_connectivity_connected_title)
              : getResources().getString(R.string.dialog_connectivity_disconnected_title));
      TextView detailsText = v.findViewById(R.id.text_view_details);
      detailsText.setText(
          isConnected ? getResources().getString(R.string.dialog_connectivity_connected_details)
              : getResources().getString(R.string.dialog_connectivity_disconnected_details));
    }

    Button closeButton = v.findViewById(R.id.button_close);
    closeButton.setOnClickListener(view -> dismiss());
  }
}
