/*
 * Tracks how far a job has gone through its ordered task list, using the number of completed tasks
 * as the index of the current task. The current point is found by reading the point id from the
 * current task's metadata and matching it against the job's points. completeNextTask replaces the
 * held job with a copy rebuilt through Job.Builder, so callers must read getJob again after any
 * advance to see the new completed list. advanceToTask repeats completeNextTask until the
 * requested task becomes current.
 */
package com.torrevo.driver.model.repository.job;

import com.torrevo.driver.model.Job;
import com.torrevo.driver.model.JobTask;
import com.torrevo.driver.model.Metadata;
import com.torrevo.driver.model.Point;

import java.util.ArrayList;
import java.util.List;

final class JobProgress {
    private Job job;

    JobProgress(Job job) {
        this.job = job;
    }

    public Job getJob() {
        return job;
    }

    /**
     * Returns null when the job has no points, when there is no current task, when that task has
     * no metadata or point id, or when no point's id matches.
     */
    Point findCurrentPoint() {
        List<Point> points = job.getPoints();
        if (points.size() == 0) return null;

        JobTask task = getCurrentTask();
        if (task == null) return null;

        Metadata metadata = task.getMetadata();
        String targetPtId = metadata != null
                ? metadata.getPoint()
                : null;
        if (targetPtId == null) return null;

        for (Point pt : points)
            if (targetPtId.equals(pt.getId())) return pt;
        return null;
    }

    JobTask getCurrentTask() {
        List<JobTask> tasks = job.getTasks();
        // The completed count is the next index: with 5 tasks and 2 completed, the task at index 2
        // is current; with all 5 completed the result is null.
        int taskIdx = job.getCompletedTasks().size();
        return taskIdx < tasks.size()
                ? tasks.get(taskIdx)
                : null;
    }

    JobTask completeNextTask() {
        List<JobTask> tasks = job.getTasks();
        // Copies the completed list so the job being replaced is not modified; the new list goes
        // into the rebuilt job.
        List<JobTask> completedTasks = new ArrayList<>(job.getCompletedTasks());
        int curTaskIdx = completedTasks.size();
        int nextTaskIdx = curTaskIdx + 1;

        if (curTaskIdx >= tasks.size())
            // No current task: leave the job unchanged.
            return null;

        completedTasks.add(tasks.get(curTaskIdx));

        job = new Job.Builder(job)
                .completedTasks(completedTasks)
                .build();
        // Returns the task that is now current: with tasks A, B, C and A done, completing B
        // returns C, and completing C returns null.
        return nextTaskIdx < tasks.size() ?
                tasks.get(nextTaskIdx) :
                null;
    }

    JobTask getTask(int index) {
        List<JobTask> tasks = job.getTasks();
        return index >= 0 && index < tasks.size() ? tasks.get(index) : null;
    }

    JobTask advanceToTask(int index) {
        JobTask targetTask = job.getTasks().get(index);
        // A task already completed cannot be advanced to, so null is returned and the job is left
        // unchanged.
        if (job.getCompletedTasks().contains(targetTask))
            return null;

        JobTask currentTask = getCurrentTask();
        // Completes each task in order until the target is current: with A done in A, B, C, D,
        // advanceToTask(3) completes B and C and returns D.
        while (!targetTask.equals(currentTask))
            currentTask = completeNextTask();
        return currentTask;
    }
}
