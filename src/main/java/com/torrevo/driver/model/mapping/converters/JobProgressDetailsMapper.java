/*
 * Builds the progress timeline of a job for display. It starts with a VISITED "assigned" entry
 * that holds the creation time, then adds one entry per task, marked VISITED, VISITING or
 * NOT_VISITED by its position relative to the JobModel's current task, and ends with a closing
 * entry. Each task is resolved to its point through the task metadata, and then to an ETA through
 * the point's address. A missing current task, point or ETA throws IllegalArgumentException.
 */
package com.torrevo.driver.model.mapping.converters;

import com.torrevo.driver.model.Action;
import com.torrevo.driver.model.Address;
import com.torrevo.driver.model.Delivery;
import com.torrevo.driver.model.Eta;
import com.torrevo.driver.model.Job;
import com.torrevo.driver.model.JobProgressDetails;
import com.torrevo.driver.model.JobProgressTask;
import com.torrevo.driver.model.JobTask;
import com.torrevo.driver.model.Metadata;
import com.torrevo.driver.model.Point;
import com.torrevo.driver.model.repository.job.JobModel;
import com.torrevo.driver.util.TimeUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Utility mapper used to construct JobProgressDetails from a Job.
 */
public final class JobProgressDetailsMapper {

    /**
     * FastDateFormat is thread-safe, so a single static instance can serve every call.
     */
    private static final FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    private final JobModel jobModel;

    public JobProgressDetailsMapper(JobModel jobModel) {
        this.jobModel = jobModel;
    }

    public JobProgressDetails toProgressDetails(Job job) {
        List<JobProgressTask> progress = new ArrayList<>();
        Date createdDate = job.getCreatedAt();
        // A job with no creation date still gets its first entry, with an empty string as its
        // title.
        String assigned = createdDate == null ? "" : dateFormat.format(createdDate);
        progress.add(JobProgressTaskFactory.newTask(JobProgressTask.State.VISITED, assigned));

        JobTask currentTask = jobModel.getCurrentTask();
        if (currentTask == null) {
            throw new IllegalArgumentException("currentTask cannot be null for job " + job.getId());
        }
        // Stays true for the tasks up to and including the current one. After that it becomes
        // false, and every later task is NOT_VISITED.
        boolean isCurrentOrPastTask = true;
        for (JobTask task : job.getTasks()) {
            Metadata metadata = task.getMetadata();
            String pointId = metadata != null ? metadata.getPoint() : null;
            Point point = findPoint(job.getPoints(), pointId);
            if (point == null) {
                throw new IllegalArgumentException("Point " + pointId + " was not found among job ["
                        + job.getId() + "] points.");
            }
            final JobProgressTask.State state;
            // The current task is found by equals(). If no task matches, every task is marked
            // VISITED and the flag never flips.
            if (task.equals(currentTask)) {
                state = JobProgressTask.State.VISITING;
            } else {
                state = isCurrentOrPastTask ? JobProgressTask.State.VISITED : JobProgressTask.State.NOT_VISITED;
            }
            long etaMinutes = etaMinutes(point.getAddress(), job.getEtas());
            addTaskProgress(task, point, state, etaMinutes, progress);
            // Tasks after the current one have not been visited yet
            if (task.equals(currentTask)) {
                isCurrentOrPastTask = false;
            }
        }
        // The closing entry is NOT_VISITED once the current task has been found. It is VISITED
        // only when no task matched the current task.
        JobProgressTask.State state = isCurrentOrPastTask ? JobProgressTask.State.VISITED : JobProgressTask.State.NOT_VISITED;
        progress.add(JobProgressTaskFactory.newTask(state));

        return new JobProgressDetails(progress,
                job.getJobType(),
                job.getShowSpotRentalAgreementLink());
    }

    /**
     * Linear search by id. A null id or no match returns null, and the caller turns that into an
     * exception.
     */
    private Point findPoint(List<Point> points, String pointId) {
        if (pointId == null) {
            return null;
        }
        for (Point p : points) {
            if (p.getId().equals(pointId)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Returns minutes from now until the ETA whose id matches the address id. The conversion
     * truncates toward zero, so 90 seconds gives 1, 59 seconds gives 0 and a past ETA gives a
     * negative value. A point with no address gives 0 without looking at the ETA list.
     */
    private long etaMinutes(Address address, List<Eta> etas) {
        if (address == null) {
            return 0;
        }
        for (Eta eta : etas) {
            if (eta.getId().equals(address.getId())) {
                long timeDiff = eta.getEta().getTime() - TimeUtilsKt.currentUtcMillis();
                return TimeUnit.MINUTES.convert(timeDiff, TimeUnit.MILLISECONDS);
            }
        }
        throw new IllegalArgumentException("No eta found with current point id " + address.getId());
    }

    /**
     * DRIVE tasks show the point name as the title and the address as the subtitle when there is
     * one, and include the ETA only when it is nonzero. So an ETA under a minute away shows no ETA
     * at all. Every other action carries the delivery list from the metadata, or no deliveries
     * when the metadata or its list is null.
     */
    private void addTaskProgress(JobTask task, Point point, JobProgressTask.State state,
                                    long etaMinutes, List<JobProgressTask> progress) {
        Action action = task.getAction();
        if (action.equals(Action.DRIVE)) {
            Address address = point.getAddress();
            if (etaMinutes == 0) {
                if (address != null) {
                    progress.add(JobProgressTaskFactory.newTask(
                            state, action, point.getId(), point.getName(), address.toString()));
                } else {
                    progress.add(JobProgressTaskFactory.newTask(
                            state, action, point.getId(), point.getName()));
                }
            } else {
                if (address != null) {
                    progress.add(JobProgressTaskFactory.newTask(
                            state, action, point.getId(), etaMinutes, point.getName(), address.toString()));
                } else {
                    progress.add(JobProgressTaskFactory.newTask(
                            state, action, point.getId(), etaMinutes, point.getName()));
                }
            }
        } else {
            Metadata metadata = task.getMetadata();
            List<Delivery> deliveries = metadata != null ? metadata.getDeliveries() : null;
            if (deliveries == null) {
                progress.add(JobProgressTaskFactory.newTask(state, action, point.getId()));
            } else {
                progress.add(JobProgressTaskFactory.newTask(state, action, point.getId(), deliveries));
            }
        }
    }
}
