package zendesk.configurations;

import java.io.Serializable;
import java.util.List;

/**
 * A serializable configuration that may carry nested {@link ConfigurationHolder configurations} of its own
 */
public interface ConfigurationHolder extends Serializable {

    /**
     * May be empty; each entry is itself a holder and can nest further.
     */
    List<ConfigurationHolder> getConfigurations();
}
