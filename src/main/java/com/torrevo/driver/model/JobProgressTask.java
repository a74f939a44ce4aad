/*
 * Immutable, Parcelable snapshot of one stop in a job's progress: its visit state, an action, a
 * point id, an ETA, display text and the deliveries there. Instances come either from the Builder,
 * whose build() requires a non-null state, or from a Parcel via CREATOR. writeToParcel and the
 * parcel constructor must write and read the fields in the same order. equals and hashCode cover
 * all seven fields.
 */
package com.torrevo.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public final class JobProgressTask implements Parcelable {

    /**
     * Each constant carries a string identical to its own name.
     */
    public enum State {
        NOT_VISITED("NOT_VISITED"),
        VISITING("VISITING"),
        VISITED("VISITED");

        private final String state;

        State(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    private final State state;

    private final Action action;

    private final String pointId;

    /**
     * A raw long whose unit is not fixed here; this class uses it only as a number in equality,
     * hashing and parcelling.
     */
    private final long estimatedTimeOfArrival;

    private final String title;

    private final String subtitle;

    /**
     * Kept by reference from the builder, not copied.
     */
    private final List<Delivery> deliveries;

    public Action getAction() {
        return action;
    }

    public List<Delivery> getDeliveries() { return deliveries; }

    public long getEstimatedTimeOfArrival() {
        return estimatedTimeOfArrival;
    }

    public String getPointId() {
        return pointId;
    }

    /**
     * Returns the current state.
     */
    public State getState() {
        return state;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        JobProgressTask other = (JobProgressTask)o;

        // A null equals only a null, so equal objects always hash alike.
        if(!Objects.equals(action, other.action)) {
            return false;
        }

        if(!Objects.equals(pointId, other.pointId)) {
            return false;
        }

        if(!Objects.equals(title, other.title)) {
            return false;
        }

        if(!Objects.equals(subtitle, other.subtitle)) {
            return false;
        }

        if(!Objects.equals(deliveries, other.deliveries)) {
            return false;
        }

        // The ETA is part of equality, as it is of hashCode.
        return state == other.state && estimatedTimeOfArrival == other.estimatedTimeOfArrival;

    }

    @Override
    public int hashCode() {
        // A null optional field leaves the result unchanged instead of being folded in; state is
        // never null after either constructor.
        int result = state.hashCode();
        result = action != null ? 31 * result + action.hashCode() : result;
        result = pointId != null ? 31 * result + pointId.hashCode() : result;
        // The int cast keeps only the low 32 bits, so 4294967297L (2^32 + 1) contributes 1.
        result = 31 * result + (int)estimatedTimeOfArrival;
        result = title == null ? result : 31 * result + title.hashCode();
        result = subtitle == null ? result : 31 * result + subtitle.hashCode();
        result = deliveries == null ? result : 31 * result + deliveries.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // State is written as its ordinal, so reordering the State constants changes how existing
        // parcels are read back.
        dest.writeInt(state.ordinal());
        // writeValue records the type along with the value, which allows a null action and matches
        // readValue on the reading side.
        dest.writeValue(action);
        dest.writeString(pointId);
        dest.writeLong(estimatedTimeOfArrival);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeList(deliveries);
    }

    /**
     * Only state is validated; every other field may be null or zero.
     */
    private JobProgressTask(Builder builder) {
        if(builder.state == null) {
            throw new IllegalArgumentException("Cannot create JobProgressTask with null state");
        }
        this.state = builder.state;
        this.action = builder.action;
        this.pointId = builder.pointId;
        this.estimatedTimeOfArrival = builder.estimatedTimeOfArrival;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.deliveries = builder.deliveries;
    }

    private JobProgressTask(Parcel source) {
        // Indexes values() by the stored ordinal; an ordinal outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        this.state = JobProgressTask.State.values()[source.readInt()];
        if(state == null) {
            throw new IllegalArgumentException("Cannot create JobProgressTask with null state");
        }
        // Reads follow the exact write order of writeToParcel; changing one side alone misaligns
        // every later field.
        this.action = (Action)source.readValue(Action.class.getClassLoader());
        this.pointId = source.readString();
        this.estimatedTimeOfArrival = source.readLong();
        this.title = source.readString();
        this.subtitle = source.readString();
        // Rebuilds the list written by writeList, using the Delivery class loader to restore its
        // elements.
        this.deliveries = source.readArrayList(Delivery.class.getClassLoader());
    }

    public static final Creator<JobProgressTask> CREATOR = new Creator<JobProgressTask>() {

        @Override
        public JobProgressTask createFromParcel(Parcel source) {
            return new JobProgressTask(source);
        }

        @Override
        public JobProgressTask[] newArray(int size) {
            return new JobProgressTask[size];
        }
    };

    /**
     * Fields default to null and 0 until set; build() can be called again, and each result shares
     * the same deliveries list reference.
     */
    public static final class Builder {

        private State state;

        private Action action;

        private String pointId;

        private long estimatedTimeOfArrival;

        private String title;

        private String subtitle;

        private List<Delivery> deliveries;

        public Builder ETA(long eta) {
            estimatedTimeOfArrival = eta;
            return this;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        public JobProgressTask build() {
            return new JobProgressTask(this);
        }

        public Builder deliveries(List<Delivery> deliveries) {
            this.deliveries = deliveries;
            return this;
        }

        public Builder pointId(String id) {
            pointId = id;
            return this;
        }

        public Builder state(State state) {
            this.state = state;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
