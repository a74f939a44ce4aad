/*
 * Names the event kinds, covering sync, errors, status changes and job events.
 */
package com.torrevo.driver.model.state;

public enum EventType {
    SYNC,
    ERROR,
    STATUS_ONLINE,
    STATUS_OFFLINE,
    STATUS_JOB,
    DRIVER_READY,
    NOT_ACCEPTED_BY_DRIVER,
    JOB_INCOMING,
    JOB_CANCELED,
    JOB_COMPLETED
}
