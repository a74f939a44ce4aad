package com.torrevo.driver.model.internal.location;

import com.torrevo.driver.model.Status;
import com.torrevo.driver.model.state.DriverState2;

public final class StatusMapper {

    public Status toStatus(final DriverState2 driverState2) {
        // Every state other than those listed maps to ONLINE.
        switch(driverState2){
            case READY:
                return Status.READY;
            case JOB:
            case COMPLETED:
            case COMPLETED_SYNC:
                return Status.WORKING;
            case OFFLINE:
                return Status.OFFLINE;
            default:
                return Status.ONLINE;
        }
    }
}
