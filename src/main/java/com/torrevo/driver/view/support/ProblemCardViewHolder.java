/*
 * Hosts a nested RecyclerView for one category card.
 */
package com.torrevo.driver.view.support;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;

import java.util.List;

final class ProblemCardViewHolder extends RecyclerView.ViewHolder {
  private final Context context;

  private final RecyclerView recyclerView;

  private final ProblemClickListener clickListener;

  ProblemCardViewHolder(Context context, @NonNull View itemView, ProblemClickListener clickListener) {
    super(itemView);
    this.context = context;
    recyclerView = itemView.findViewById(R.id.report_problem_card_recycler_view);
    this.clickListener = clickListener;
  }

  /**
   * Each call creates a new layout manager and a new ProblemCardAdapter, so rebinding a recycled
   * card replaces the old nested adapter and its rows. The shared click listener is passed on, so
   * taps from every card reach the same handler.
   */
  public void bind(Pair<String, List<String>> entry) {
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    ProblemCardAdapter adapter = new ProblemCardAdapter(clickListener);
    recyclerView.setAdapter(adapter);
    adapter.setProblems(entry);

  }
}
