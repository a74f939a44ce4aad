/*
 * Immutable value object that carries a map of reported problems, where each key maps to a list of
 * strings. It can only be created through its Builder, which collects the map and then calls the
 * private constructor.
 */
package com.torrevo.driver.model;

import java.util.List;
import java.util.Map;

/**
 * The information supplied when reporting a problem.
 */
public final class ReportProblem {

    private final Map<String, List<String>> problems;

    public Map<String, List<String>> getProblems() {
        return problems;
    }

    /**
     * Rejects a Builder whose problems() was never called or was given null. The map itself is
     * stored as given, so later changes the caller makes to it show through getProblems().
     */
    private ReportProblem(Builder builder) {
        if (builder.problems == null) {
            throw new IllegalArgumentException("Cannot create ReportProblem with null problems");
        }
        problems = builder.problems;
    }

    public static final class Builder {

        private Map<String, List<String>> problems;

        public ReportProblem build() {
            return new ReportProblem(this);
        }

        /**
         * Replaces any earlier value and returns the same builder, so calls can be chained before
         * build().
         */
        public ReportProblem.Builder problems(Map<String, List<String>> problems) {
            this.problems = problems;
            return this;
        }
    }

}
