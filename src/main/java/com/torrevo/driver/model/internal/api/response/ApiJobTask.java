/*
 * Carries a job task's id, action string and optional metadata, converting to and from JobTask,
 * which needs both an id and a resolvable action.
 */
package com.torrevo.driver.model.internal.api.response;

import com.torrevo.driver.model.Action;
import com.torrevo.driver.model.JobTask;
import com.torrevo.driver.model.Metadata;
import com.google.gson.annotations.SerializedName;

public final class ApiJobTask {
    @SerializedName("_id")
    private String id;
    @SerializedName("action")
    private String action;
    @SerializedName("metadata")
    private ApiMetadata metadata;

    public ApiJobTask() {
    }

    public String getAction() {
        return this.action;
    }

    public String getId() {
        return this.id;
    }

    public ApiMetadata getMetadata() {
        return this.metadata;
    }

    /**
     * Rejects a null id first, then resolves the action string through Action.Companion.from; a
     * null result from that lookup throws, while absent metadata simply becomes null.
     */
    public JobTask toJobTask() {
        if (this.id == null) {
            throw new IllegalArgumentException("Job task id cannot be null");
        }
        Action action = Action.Companion.from(this.action);
        if (action != null) {
            return new JobTask(this.id, action, this.metadata == null ? null : this.metadata.toMetadata());
        }
        throw new IllegalArgumentException("Job task action cannot be null");
    }

    public ApiJobTask(JobTask jobTask) {
        this.id = jobTask.getId();
        this.action = jobTask.getAction().getAction();
        Metadata metadata = jobTask.getMetadata();
        // Null metadata leaves the field null, which Gson omits from output under its default
        // settings.
        if (metadata != null) {
            this.metadata = new ApiMetadata(metadata);
        }
    }
}
