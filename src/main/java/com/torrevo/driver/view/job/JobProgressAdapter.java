/*
 * Binds a list of job progress tasks to rows that show a point icon, connector lines, an arrival
 * time, a title and an address. setDetails or clear replaces the shared details object and redraws
 * every row; getItemCount and onBindViewHolder both read the task list from it, and null details
 * means zero rows. Each bind first hides the edge connectors, then picks the icon, highlight and
 * time from the task state, then fills the title through JobProgressFormatter using point data
 * from the injected JobPresenter.
 */
package com.torrevo.driver.view.job;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.DriverApplication;
import com.torrevo.driver.R;
import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.model.JobProgressDetails;
import com.torrevo.driver.model.JobProgressTask;
import com.torrevo.driver.model.PointType;
import com.torrevo.driver.view.widget.CircleBorderImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * RecyclerView adapter for Job progress details.
 */
public final class JobProgressAdapter extends RecyclerView.Adapter<JobProgressViewHolder> {

    /**
     * Builds each row's title in bindDetails from the task, the current point, the point type, the
     * position and the row count.
     */
    private final JobProgressFormatter formatter;
    private final Context context;
    /**
     * Supplies point types, the current point and sender-address matches while binding; it is
     * filled by the inject call that opens the constructor, before any bind can read it.
     */
    @Inject
    JobPresenter pointTypeProvider;
    /**
     * Null until setDetails or clear runs; while it is null the list has zero rows and binds
     * return at once.
     */
    private JobProgressDetails details;
    /**
     * Resolved once in the constructor and reused as icon tint, border colour and solid fill
     * colour.
     */
    private final int accentColor;
    private final int borderWidth;

    JobProgressAdapter(Context context) {
        DriverApplication.Companion.getAppComponent().inject(this);
        this.formatter = new JobProgressFormatter(context);
        this.context = context;
        this.accentColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent);
        borderWidth = context.getResources().getDimensionPixelSize(R.dimen.job_progress_circle_border_width);
    }

    /**
     * Hides extra connector lines at beginning and end of the list
     *
     * @param holder   to modify
     * @param position of item
     */
    private void hideEdgeConnector(JobProgressViewHolder holder, int position) {
        // With a single row, position 0 takes only this branch, so that row's lower line is not
        // hidden here.
        if (position == 0) {
            holder.lineAbove.setVisibility(View.INVISIBLE);
        } else if (position == getItemCount() - 1) {
            holder.lineBelow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull JobProgressViewHolder holder, int position) {
        if (details == null) return;

        final List<JobProgressTask> tasks = details.getProgressTasks();
        final JobProgressTask job = tasks.get(position);

        // Edge lines are not reset, so a line hidden here stays hidden when that holder is reused.
        hideEdgeConnector(holder, position);
        bindState(holder, job);
        bindDetails(holder, tasks, position);
    }

    /**
     * Clears the contents of the adapter
     */
    void clear() {
        // An empty task list gives zero rows, and notifyDataSetChanged then drops every bound row.
        details = new JobProgressDetails(new ArrayList<JobProgressTask>(), null, false);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public JobProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the layout params of the row's root view.
        View view = layoutInflater.inflate(R.layout.view_holder_job_progress_details_item, parent, false);
        return new JobProgressViewHolder(view);
    }

    private void bindIcon(JobProgressViewHolder holder, @DrawableRes int icon) {
        // Centres the icon unscaled and tints it with the accent colour inside an accent border of
        // the configured width; every state except VISITING with a subtitle goes through here.
        holder.pointImage.setScaleType(ImageView.ScaleType.CENTER);
        holder.pointImage.setImageResource(icon);
        holder.pointImage.setColorFilter(accentColor);
        holder.pointImage.setType(CircleBorderImageView.BorderType.BORDER);
        holder.pointImage.setBorderWidth(borderWidth);
        holder.pointImage.setColor(accentColor);
    }

    private void bindState(JobProgressViewHolder holder, JobProgressTask job) {
        // A rebound holder may still show the time and highlight of an earlier state.
        holder.pointTime.setVisibility(View.VISIBLE);
        holder.container.setBackground(null);
        // VISITED and NOT_VISITED hide the time, while VISITING keeps it visible and adds the
        // highlight background.
        switch (job.getState()) {
            case VISITED:
                bindIcon(holder, R.drawable.ic_done_white_24dp);
                holder.pointTime.setVisibility(View.GONE);
                break;
            case VISITING:
                holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.profile_background));
                // A VISITING task without a subtitle gets the done icon; with a subtitle it gets a
                // solid accent circle and the ETA text.
                if (job.getSubtitle() == null)
                    bindIcon(holder, R.drawable.ic_done_white_24dp);
                else {
                    holder.pointImage.setType(CircleBorderImageView.BorderType.SOLID);
                    holder.pointImage.setColor(accentColor);
                    // For a FREE_RIDE point no text is written here, so the visible time view
                    // shows whatever text it already holds.
                    if(PointType.FREE_RIDE != pointTypeProvider.getPointType(job.getPointId())) holder.pointTime.setText(context.getString(R.string.job_progress_eta_min, job.getEstimatedTimeOfArrival()));
                }
                break;
            case NOT_VISITED:
                // A pending task with a subtitle shows a place marker; one without a subtitle
                // shows a list icon.
                int icon = job.getSubtitle() == null ? R.drawable.ic_list_black_24dp : R.drawable.ic_place_black_24dp;
                bindIcon(holder, icon);
                holder.pointTime.setVisibility(View.GONE);
                break;
        }
    }

    private void bindDetails(JobProgressViewHolder holder,
                             List<JobProgressTask> tasks,
                             int position) {
        final JobProgressTask task = tasks.get(position);

        // For position 0 the sender-address check is asked about index -1; the formatter also gets
        // the total row count.
        String formatted = formatter.formatTaskTitle(
                task,
                pointTypeProvider.getCurrentPoint(),
                pointTypeProvider.matchesSenderAddress(position-1),
                pointTypeProvider.getPointType(task.getPointId()),
                position,
                getItemCount());
        holder.nameText.setText(formatted);

        // The address shows only for a task with a non-empty subtitle that is not NOT_VISITED; for
        // example, a NOT_VISITED task that has a subtitle still hides it.
        if (TextUtils.isEmpty(task.getSubtitle())
                || task.getState() == JobProgressTask.State.NOT_VISITED) {
            holder.addressText.setVisibility(View.GONE);
        } else {
            holder.addressText.setText(task.getSubtitle());
            holder.addressText.setVisibility(View.VISIBLE);
        }
    }

    void setDetails(JobProgressDetails details) {
        // The given object is stored as is and read on every bind; passing null empties the list.
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (details == null) return 0;
        return details.getProgressTasks().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
