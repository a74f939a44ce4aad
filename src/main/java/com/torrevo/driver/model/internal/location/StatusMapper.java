/*
 * Maps the app's local driver state to the Status value it reports.
 */
package com.torrevo.driver.model.internal.location;

import com.torrevo.driver.model.Status;
import com.torrevo.driver.model.state.LocalState;

public final class StatusMapper {

    public Status toStatus(final LocalState state) {
        // A null state throws NullPointerException at this switch.
        switch(state){
            case READY:
                return Status.READY;
            case JOB:
            case COMPLETED:
            case COMPLETED_SYNC:
                return Status.WORKING;
            case OFFLINE:
                return Status.OFFLINE;
            // Any state not listed above, including any added later, maps to ONLINE.
            default:
                return Status.ONLINE;
        }
    }
}
