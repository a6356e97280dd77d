package app.task;

import java.util.EnumSet;
import java.util.Set;

/**
 * Measurement settings: the global retry delay and the feature flags that are turned on.
 */
public final class MeasurementConfig {
    public static final Flag<Long> retryDelayMillis = new Flag<>(5000L);

    public final Set<FeatureFlags> enabledFeatures = EnumSet.noneOf(FeatureFlags.class);

    /** appId null asks for the global setting; there are no per-app settings. */
    public boolean isFeatureEnabled(String appId, FeatureFlags flag) {
        return enabledFeatures.contains(flag);
    }

    public static final class Flag<T> {
        private final T defaultValue;
        private volatile T value;

        public Flag(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public T get(Object context) {
            T current = value;
            return current != null ? current : defaultValue;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
