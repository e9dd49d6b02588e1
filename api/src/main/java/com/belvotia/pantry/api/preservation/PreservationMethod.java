/*
 * Models a food stack's preservation state as one of seven constants, each with a stored name for
 * saving and loading. The transition methods add salting, smoking or drying to the current state
 * instead of replacing it, and the predicates report which treatments a combined state includes.
 */
package com.belvotia.pantry.api.preservation;

/** Preservation state of a food stack. */
public enum PreservationMethod {
    NONE("none"),
    /** Not changed by salting or smoking. */
    GILDED("gilded"),
    SMOKED("smoked"),
    SALTED("salted"),
    DRIED("dried"),
    SALTED_SMOKED("salted_smoked"),
    SALTED_DRIED("salted_dried");

    private final String serializedName;

    PreservationMethod(String serializedName) {
        this.serializedName = serializedName;
    }

    /**
     * Scans values() in order; a null or unknown name matches nothing and falls back to NONE, e.g.
     * "smoked" gives SMOKED but "Smoked" gives NONE because matching is case-sensitive.
     */
    public static PreservationMethod fromSerializedName(String serializedName) {
        for (PreservationMethod method : values()) {
            if (method.serializedName.equals(serializedName)) {
                return method;
            }
        }
        return NONE;
    }

    public String serializedName() {
        return serializedName;
    }

    public boolean isSmoked() {
        return this == SMOKED || this == SALTED_SMOKED;
    }

    public boolean isSalted() {
        return this == SALTED || this == SALTED_SMOKED || this == SALTED_DRIED;
    }

    public boolean isDried() {
        return this == DRIED || this == SALTED_DRIED;
    }

    /**
     * Salt adds to any smoke or drying already present, e.g. DRIED becomes SALTED_DRIED; a state
     * that is already salted stays the same.
     */
    public PreservationMethod salted() {
        return switch (this) {
            case NONE -> SALTED;
            case GILDED -> GILDED;
            case SMOKED, SALTED_SMOKED -> SALTED_SMOKED;
            case SALTED -> SALTED;
            case DRIED, SALTED_DRIED -> SALTED_DRIED;
        };
    }

    /**
     * Drying blocks later smoking, so DRIED and SALTED_DRIED come back unchanged, while SALTED
     * gains smoke as SALTED_SMOKED.
     */
    public PreservationMethod smoked() {
        return switch (this) {
            case NONE -> SMOKED;
            case GILDED -> GILDED;
            case SMOKED, SALTED_SMOKED -> this;
            case SALTED -> SALTED_SMOKED;
            case DRIED -> DRIED;
            case SALTED_DRIED -> SALTED_DRIED;
        };
    }

    /**
     * Only salt carries through drying: SALTED_SMOKED becomes SALTED_DRIED, while SMOKED or GILDED
     * become plain DRIED.
     */
    public PreservationMethod dried() {
        return isSalted() ? SALTED_DRIED : DRIED;
    }

    public String displayName() {
        return switch (this) {
            case NONE -> "None";
            case GILDED -> "Gilded";
            case SMOKED -> "Smoked";
            case SALTED -> "Salted";
            case DRIED -> "Dried";
            case SALTED_SMOKED -> "Salted + Smoked";
            case SALTED_DRIED -> "Salted + Dried";
        };
    }
}
