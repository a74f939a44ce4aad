/*
 * Package-private helpers that build JobProgressTask entries through its Builder, one overload for
 * each mix of fields the progress mapper needs. Each overload sets only the fields it takes,
 * leaving the rest unset.
 */
package com.torrevo.driver.model.mapping.converters;

import com.torrevo.driver.model.Action;
import com.torrevo.driver.model.Delivery;
import com.torrevo.driver.model.JobProgressTask;

import java.util.List;

/**
 * A factory for creating JobProgressTasks
 */
final class JobProgressTaskFactory {

    /**
     * Entry with only a state, used to close the timeline.
     */
    static JobProgressTask newTask(JobProgressTask.State state) {
        return new JobProgressTask.Builder()
                .state(state)
                .build();
    }

    /**
     * Entry for a non-drive task that has no delivery list.
     */
    static JobProgressTask newTask(JobProgressTask.State state, Action action, String pointId) {
        return new JobProgressTask.Builder()
                .state(state)
                .action(action)
                .pointId(pointId)
                .build();
    }

    /**
     * Entry for a non-drive task that carries its deliveries.
     */
    static JobProgressTask newTask(JobProgressTask.State state, Action action, String pointId, List<Delivery> deliveries) {
        return new JobProgressTask.Builder()
                .state(state)
                .action(action)
                .pointId(pointId)
                .deliveries(deliveries)
                .build();
    }

    /**
     * Drive entry with an ETA, used when the point has no address to use as a subtitle.
     */
    static JobProgressTask newTask(JobProgressTask.State state, Action action, String pointId, long etaMinutes, String title) {
        return new JobProgressTask.Builder()
                .state(state)
                .action(action)
                .pointId(pointId)
                .ETA(etaMinutes)
                .title(title)
                .build();
    }

    /**
     * Drive entry with an ETA and the address text as the subtitle.
     */
    static JobProgressTask newTask(JobProgressTask.State state, Action action, String pointId, long etaMinutes, String title, String subtitle) {
        return new JobProgressTask.Builder()
            .state(state)
            .action(action)
            .pointId(pointId)
            .ETA(etaMinutes)
            .title(title)
            .subtitle(subtitle)
            .build();
    }

    /**
     * Drive entry with no ETA and no address; only the point name is set as the title.
     */
    static JobProgressTask newTask(JobProgressTask.State state, Action action, String pointId, String businessName) {
        return new JobProgressTask.Builder()
                .state(state)
                .action(action)
                .pointId(pointId)
                .title(businessName)
                .build();
    }

    /**
     * Drive entry with no ETA, with the address text as the subtitle.
     */
    static JobProgressTask newTask(JobProgressTask.State state, Action action, String pointId, String businessName, String layText) {
        return new JobProgressTask.Builder()
                .state(state)
                .action(action)
                .pointId(pointId)
                .title(businessName)
                .subtitle(layText)
                .build();
    }

    /**
     * Entry with a state and a title but no action, used for the opening assigned entry, whose
     * title is the formatted creation time.
     */
    static JobProgressTask newTask(JobProgressTask.State state, String activity) {
        return new JobProgressTask.Builder()
                .state(state)
                .title(activity)
                .build();
    }
}
