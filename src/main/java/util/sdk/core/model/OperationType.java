package util.sdk.core.model;

/**
 * The two kinds of operation the enrolment tasks tell apart (their switch maps name no more).
 */
public enum OperationType {
    PRIMARY,
    SECONDARY
}
