/*
 * Shows one problem category as a vertical list: a header row with the category title, then one
 * clickable row per problem string. setProblems replaces the whole pair and refreshes every row.
 * getItemCount, getItemViewType and onBindViewHolder all read that pair: position 0 is the header
 * (view type 0), and positions 1 to n map to list index position - 1. Item rows pass taps to the
 * listener given to the constructor.
 */
package com.torrevo.driver.view.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;

import java.util.List;

final class ProblemCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final ProblemClickListener clickListener;

  /**
   * The first value is the header text and the second is the problem strings. While it is null the
   * list has no rows at all.
   */
  private Pair<String, List<String>> problems;

  ProblemCardAdapter(ProblemClickListener clickListener) {
    this.clickListener = clickListener;
  }
  @Override
  public int getItemCount() {
    //Header + Array Size
    return problems == null ? 0 : 1 + problems.second.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case 0:
        View headerView = inflater.inflate(R.layout.view_holder_report_problem_card_header, parent, false);
        holder = new ProblemHeaderViewHolder(headerView);
        break;
      case 1:
        View itemView = inflater.inflate(R.layout.view_holder_report_problem_card_item, parent, false);
        holder = new ProblemItemViewHolder(itemView, clickListener);
    }
    return holder;
  }

  public void setProblems(Pair<String, List<String>> problems) {
    this.problems = problems;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (problems == null) {
      return;
    }
    if (holder instanceof ProblemHeaderViewHolder) {
      ProblemHeaderViewHolder headerView = (ProblemHeaderViewHolder) holder;
      headerView.setHeaderText(problems.first);
    } else if(holder instanceof ProblemItemViewHolder) {
      ProblemItemViewHolder itemView = (ProblemItemViewHolder) holder;
      // Example: with 3 problems the count is 4, and positions 1 to 3 bind indices 0 to 2.
      // Position 3 is the last one, so its separator is hidden.
      itemView.bind(problems.second.get(position - 1), position == getItemCount() - 1);
    }
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? 0 : 1;
  }
}
