package zendesk.configurations;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helper class for adding, retrieving and searching for the {@link ConfigurationHolder configuration} objects present in a list
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ConfigurationHelper {

    /**
     * Shared key for every Bundle, Intent and Map write and read below; it is non-final so tests
     * can swap it, and changing it breaks lookups of values stored under the old key.
     */
    @VisibleForTesting
    static String configurationKey = "ZENDESK_CONFIGURATION";

    /**
     * Eagerly created and never replaced, so every caller of getInstance shares this one stateless
     * helper.
     */
    private static ConfigurationHelper instance = new ConfigurationHelper();

    public static ConfigurationHelper getInstance() {
        return instance;
    }

    /**
     * Helper method to simplify linking of {@link ConfigurationHolder configurations} and {@link ConfigurationHolder#getConfigurations()}
     *
     * @param existingConfigurations the {@link ConfigurationHolder configurations} that are already in the list
     * @param configurationToAdd     the {@link ConfigurationHolder} to add to the list of existing {@link ConfigurationHolder configurations}
     * @return the new list of {@link ConfigurationHolder configurations}
     */
    @NonNull
    public List<ConfigurationHolder> addConfiguration(List<ConfigurationHolder> existingConfigurations, ConfigurationHolder configurationToAdd) {
        // Copies the input so the caller's list is never modified; the result is a new list even
        // when nothing is added.
        List<ConfigurationHolder> configurations = new ArrayList<>(existingConfigurations);
        // Deduplicates by type: if any existing entry is an instance of the new holder's class or
        // a subclass of it, the new holder is dropped, not swapped in. With [A] and a second A,
        // the result is still [A] with the first A. The list must be non-null and
        // configurationToAdd must be non-null.
        if (findConfiguration(existingConfigurations, configurationToAdd.getClass()) == null) {
            configurations.add(configurationToAdd);
        }
        return configurations;
    }

    /**
     * Puts a {@link ConfigurationHolder} in a given {@link Bundle}
     *
     * @param destination   the {@link Bundle} to put the {@link ConfigurationHolder} in
     * @param configuration the {@link ConfigurationHolder} to place in the {@link Bundle}
     */
    public void putInBundle(Bundle destination, ConfigurationHolder configuration) {
        // Overwrites any holder already in this Bundle, so a Bundle carries at most one
        // configuration.
        destination.putSerializable(configurationKey, configuration);
    }

    /**
     * A convenience method to retrieve {@link ConfigurationHolder#getConfigurations()} from the provided map
     *
     * @param buid {@link Map} of String/Object pairs
     * @return a list of {@link ConfigurationHolder configurations}
     */
    @Nullable
    public List<ConfigurationHolder> getConfigurationsFromMap(Map<String, Object> buid) {
        // Asks for any ConfigurationHolder, so whatever holder sits under the key is unwrapped; it
        // returns null when the map is null, lacks the key or holds a non-holder there.
        ConfigurationHolder configurations = getConfigurationFromMap(buid, ConfigurationHolder.class);
        return configurations != null ? configurations.getConfigurations() : null;
    }

    /**
     * Finds and casts a specific {@link ConfigurationHolder} from a list of {@link ConfigurationHolder configurations}
     *
     * @param configurations  list of {@link ConfigurationHolder configurations}
     * @param configurationClass the class of the {@link ConfigurationHolder} to be returned
     * @param <E>                the class that extends {@link ConfigurationHolder}
     * @return an instance of a {@link ConfigurationHolder} that you're looking for, or null if could not find one
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <E extends ConfigurationHolder> E findConfiguration(List<ConfigurationHolder> configurations, Class<E> configurationClass) {
        // Returns the first match in list order, so an earlier subclass instance wins over a later
        // exact match. A null list throws; an empty list gives null.
        for (ConfigurationHolder configuration : configurations) {
            // isInstance is false for null entries, so nulls in the list are skipped without
            // error.
            if (configurationClass.isInstance(configuration)) {
                return (E) configuration;
            }
        }
        return null;
    }

    /**
     * Finds and casts a specific {@link ConfigurationHolder} from a {@link Bundle}
     *
     * @param bundle          the bundle containing the expected {@link ConfigurationHolder}
     * @param configurationClass the class of the {@link ConfigurationHolder} to be returned
     * @param <E>             the class that extends {@link ConfigurationHolder}
     * @return an instance of a {@link ConfigurationHolder} that you're looking for, or null if could not find one in the provided {@link Bundle}
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <E extends ConfigurationHolder> E getConfigurationFromBundle(Bundle bundle, Class<E> configurationClass) {

        // Checking the key first keeps a missing entry distinct from a wrong type; both give null.
        if (bundle != null && bundle.containsKey(configurationKey)) {
            Serializable configuration = bundle.getSerializable(configurationKey);

            // A value of the wrong type gives null rather than a ClassCastException, which makes
            // the unchecked cast below sound.
            if (configurationClass.isInstance(configuration)) {
                return (E) configuration;
            }
        }
        return null;
    }

    /**
     * Puts the provided {@link ConfigurationHolder} in an {@link Intent} under a {@link #configurationKey}
     *
     * @param destination  the {@link Intent} to place the {@link ConfigurationHolder} in
     * @param configuration the {@link ConfigurationHolder} to put into the {@link Intent}
     */
    public void putInIntent(Intent destination, ConfigurationHolder configuration) {
        // Like the Bundle form, this replaces any holder already stored under the key in this
        // Intent.
        destination.putExtra(configurationKey, configuration);
    }

    /**
     * Puts the provided {@link ConfigurationHolder} in a {@link Map} under {@link #configurationKey}
     *
     * @param destination   the {@link Map} to put the {@link ConfigurationHolder} into
     * @param configuration the {@link ConfigurationHolder} to place in the map
     */
    public void putInMap(@NonNull Map<String, Object> destination, ConfigurationHolder configuration) {
        // Replaces an earlier value under the key, so the map holds one configuration at a time.
        destination.put(configurationKey, configuration);
    }

    /**
     * Finds and casts a specific {@link ConfigurationHolder} from a {@link Map}
     *
     * @param map               the {@link Map} containing the required {@link ConfigurationHolder}
     * @param configurationClass the class of the {@link ConfigurationHolder} to be returned
     * @param <E>             the class that extends {@link ConfigurationHolder}
     * @return an instance of a {@link ConfigurationHolder} that you're looking for, or null if could not find one in the provided {@link Map}
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <E extends ConfigurationHolder> E getConfigurationFromMap(Map<String, Object> map, Class<E> configurationClass) {
        if (map != null && map.containsKey(configurationKey)) {
            Object configuration = map.get(configurationKey);

            // A null value stored under the key fails isInstance and yields null.
            if (configurationClass.isInstance(configuration)) {
                return (E) configuration;
            }
        }
        return null;
    }

}
