/*
 * Exposes each instance method of ConfigurationHelper as a static call, so callers need no
 * instance. Every method passes its arguments unchanged to one private helper and returns its
 * result. ConfigurationHelper keeps only static state, so results match those of its shared
 * instance.
 */
package zendesk.configurations;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;
import java.util.Map;

/**
 * Static wrapper around {@link ConfigurationHelper}
 *
 * @deprecated use ConfigurationHelper instead.
 */
@Deprecated
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LegacyConfigurationHelper {

    /**
     * A separate instance rather than getInstance(), yet it behaves identically because the key is
     * static.
     */
    private static ConfigurationHelper helper = new ConfigurationHelper();

    /**
     * Private so the class cannot be instantiated.
     */
    private LegacyConfigurationHelper() {}

    public static List<ConfigurationHolder> addConfiguration(List<ConfigurationHolder> existingConfigurations, ConfigurationHolder configurationToAdd) {
        // The returned list is a new copy, with the holder appended only if no element is already
        // an instance of its class.
        return helper.addConfiguration(existingConfigurations, configurationToAdd);
    }

    public static void putInBundle(Bundle destination, ConfigurationHolder configuration) {
        helper.putInBundle(destination, configuration);
    }

    public static void putInIntent(Intent destination, ConfigurationHolder configuration) {
        helper.putInIntent(destination, configuration);
    }

    public static void putInMap(@NonNull Map<String, Object> destination, ConfigurationHolder configuration) {
        helper.putInMap(destination, configuration);
    }

    @Nullable
    public static List<ConfigurationHolder> getConfigurationsFromMap(Map<String, Object> buid) {
        // Null when no ConfigurationHolder is stored under the key.
        return helper.getConfigurationsFromMap(buid);
    }

    @Nullable
    public static <E extends ConfigurationHolder> E findConfiguration(List<ConfigurationHolder> configurations, Class<E> configurationClass) {
        return helper.findConfiguration(configurations, configurationClass);
    }

    @Nullable
    public static <E extends ConfigurationHolder> E getConfigurationFromBundle(Bundle bundle, Class<E> configurationClass) {
        return helper.getConfigurationFromBundle(bundle, configurationClass);
    }

    @Nullable
    public static <E extends ConfigurationHolder> E getConfigurationFromMap(Map<String, Object> map, Class<E> configurationClass) {
        return helper.getConfigurationFromMap(map, configurationClass);
    }
}
