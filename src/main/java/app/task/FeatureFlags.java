/*
 * Names the features that MeasurementConfig can switch on.
 */
package app.task;

public enum FeatureFlags {
    SESSION_ELAPSED_TIME
}
