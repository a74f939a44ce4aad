/*
 * Holds the active job with a JobProgress built over it, and mirrors changes to a JobData store
 * when one has been set. loadJob restores the job from the store, and startJob replaces the job,
 * rebuilds the progress and saves. Task completion and advancing work on the progress, then pass
 * its rebuilt job back through startJob so the store holds the new state. Without a store set
 * through setData, everything stays in memory only.
 */
package com.torrevo.driver.model.repository.job;

import com.torrevo.driver.model.Job;
import com.torrevo.driver.model.JobTask;
import com.torrevo.driver.model.Point;
import com.torrevo.driver.model.internal.data.JobData;

public final class JobSession {
    private JobData data;

    private Job job;
    private JobProgress progress;

    void setData(JobData data) {
        this.data = data;
    }

    Job getJob() {
        return job;
    }

    Point getCurrentPoint() {
        return progress == null ? null : progress.findCurrentPoint();
    }

    JobTask getCurrentTask() {
        return progress == null ? null : progress.getCurrentTask();
    }

    /**
     * If the store returns null, the previous job and progress are kept as they were.
     */
    void loadJob() {
        if (data != null) {
            job = data.load();
            if (job != null) {
                progress = new JobProgress(job);
            }
        }
    }

    /**
     * startJob runs even when no task was completed, so the unchanged job is saved again with a
     * lastUpdated of 0.
     */
    JobTask completeCurrentTask() {
        if (progress == null) return null;
        JobTask nextTask = progress.completeNextTask();
        startJob(progress.getJob(), 0);
        return nextTask;
    }

    JobTask getTask(int index) {
        return progress == null ? null : progress.getTask(index);
    }

    JobTask advanceToTask(int index) {
        if (progress == null) return null;
        JobTask task = progress.advanceToTask(index);
        // Nothing is saved when the target was already completed, because the job is then
        // unchanged.
        if (task != null)
            startJob(progress.getJob(), 0);
        return task;
    }

    void startJob(Job job, long lastUpdated) {
        this.job = job;
        this.progress = new JobProgress(this.job);
        if (data != null) data.save(job, lastUpdated);
    }

    void clearJob() {
        this.job = null;
        this.progress = null;
        if (data != null) data.clear();
    }

    void setLastUpdated(long lastUpdated) {
        if (data != null) data.setLastUpdatedTime(lastUpdated);
    }
}
