/*
 * Holds one problem row: it shows the text, can hide the separator under it, and reports the bound
 * text when tapped.
 */
package com.torrevo.driver.view.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;

public final class ProblemItemViewHolder extends RecyclerView.ViewHolder {
  private final TextView textView;

  private final View separatorView;

  private String text;

  ProblemItemViewHolder(@NonNull View itemView, ProblemClickListener clickListener) {
    super(itemView);
    textView = itemView.findViewById(R.id.report_problem_list_item_text);
    separatorView = itemView.findViewById(R.id.report_problem_list_item_separator);
    itemView.setClickable(true);
    itemView.setOnClickListener(view -> {
      // The text is read when the click happens, so the listener gets whatever was bound last.
      // Taps before any bind, or on a row bound with null, are ignored.
      String text = this.text;
      if (text != null) {
        clickListener.onProblemClick(text);
      }
    });
  }

  void bind(String text, boolean removeSeparator) {
    this.text = text;
    textView.setText(text);
    if (removeSeparator) {
      separatorView.setVisibility(View.GONE);
    }
  }
}
