/*
 * Maps the two correspondent kinds to their lowercase wire strings and back.
 */
package com.torrevo.driver.model;

public enum CorrespondentType {

    BRANCH("branch"),
    CONSUMER("consumer");

    private final String type;

    CorrespondentType(String type) {
        this.type = type;
    }

    /**
     * Searches by exact, case-sensitive match; null or unknown input such as "Branch" yields null
     * rather than throwing.
     */
    public static CorrespondentType from(String type) {
        if(type == null) {
            return null;
        }

        for(CorrespondentType correspondentType : values()) {
            if(type.equals(correspondentType.type)) {
                return correspondentType;
            }
        }

        return null;
    }

    public String getType() {
        return type;
    }
}
