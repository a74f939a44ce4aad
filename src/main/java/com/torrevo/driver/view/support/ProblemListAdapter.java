/*
 * Builds the problem-report list. Position 0 is a profile row showing the image URL and user name
 * given at construction; each later position is one card per problem category in the current
 * ReportProblem. setProblem and clearProblems swap the model and refresh every row. For each card
 * position, getProblemEntry walks the category map to build a (category, problems) pair and hands
 * it to a ProblemCardViewHolder, which nests its own ProblemCardAdapter. The click listener is
 * passed down to every problem row.
 */
package com.torrevo.driver.view.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;
import com.torrevo.driver.model.ReportProblem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ProblemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;

  private String imageUrl;

  private String userName;

  private final ProblemClickListener clickListener;

  /**
   * Null until setProblem or clearProblems runs, and while null the list shows zero rows, not even
   * the profile header.
   */
  private ReportProblem problem;

  ProblemListAdapter(Context context, String imageUrl, String userName,
      ProblemClickListener clickListener) {
    this.context = context;
    this.imageUrl = imageUrl;
    this.userName = userName;
    this.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    // Profile header + one card per problem category
    return problem == null ? 0 : 1 + problem.getProblems().size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case 0:
        View profileView = inflater.inflate(R.layout.view_holder_report_problem_header, parent, false);
        holder = new ProfileViewHolder(profileView);
        break;
      case 1:
        View cardView = inflater.inflate(R.layout.view_holder_report_problem_item, parent, false);
        holder = new ProblemCardViewHolder(context, cardView, clickListener);
    }
    return holder;
  }

  void clearProblems() {
    // Uses a model with an empty map rather than null. The count becomes 1, so the profile header
    // stays and no cards are shown.
    problem = new ReportProblem.Builder()
        .problems(new HashMap<String, List<String>>())
        .build();
    notifyDataSetChanged();
  }

  void setProblem(ReportProblem problem) {
    this.problem = problem;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if(holder instanceof ProfileViewHolder) {
      ((ProfileViewHolder)holder).bind(imageUrl, userName);
    } else if(holder instanceof ProblemCardViewHolder) {
      // Card positions start at 1, so position 1 maps to map index 0.
      Pair<String, List<String>> entry = getProblemEntry(position - 1);
      ((ProblemCardViewHolder)holder).bind(entry);

    }
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? 0 : 1;
  }

  // Returns the problem category at the given index in the map's iteration order.
  private Pair<String, List<String>> getProblemEntry(int position) {
    if (problem == null) {
      return null;
    }
    // Counts through the entries until the counter matches the index, so card order follows the
    // iteration order of the map the model holds. An index past the end returns null.
    int i = 0;
    for (Map.Entry<String, List<String>> entry : problem.getProblems().entrySet()) {
      if (i++ == position) {
        return new Pair<>(entry.getKey(), entry.getValue());
      }
    }
    return null;
  }
}
