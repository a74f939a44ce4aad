/*
 * Maps the two job kinds to their lowercase wire strings and back.
 */
package com.torrevo.driver.model;

public enum JobType {

    JOB("job"),
    RIDE("ride");

    private final String type;

    JobType(String type) {
        this.type = type;
    }

    /**
     * Case-sensitive lookup; null or an unmatched string yields null, never an exception.
     */
    public static JobType from(String type) {
        if(type == null) {
            return null;
        }

        for(JobType jobType : values()) {
            if(type.equals(jobType.type)) {
                return jobType;
            }
        }

        return null;
    }

    public String getType() {
        return type;
    }
}
