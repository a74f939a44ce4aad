/*
 * Holds the header row of a problem card and shows the category title in its TextView.
 */
package com.torrevo.driver.view.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;

final class ProblemHeaderViewHolder extends RecyclerView.ViewHolder {
  private final TextView headerText;

  ProblemHeaderViewHolder(@NonNull View itemView) {
    super(itemView);
    headerText = itemView.findViewById(R.id.report_problem_list_item_header);
  }

  /**
   * ProblemCardAdapter calls this for position 0 with the first value of the pair.
   */
  public void setHeaderText(String text) {
    headerText.setText(text);
  }
}
