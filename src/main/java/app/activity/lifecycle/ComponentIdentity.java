/*
 * Value object pairing a component class name with a per-instance integer, used as a tracker key.
 * Equality and hashing cover both fields, so identities built separately for the same activity
 * match.
 */
package app.activity.lifecycle;

public class ComponentIdentity {
    private final String componentName;
    private final int uniqueId;

    public ComponentIdentity(String componentName, int uniqueId) {
        this.componentName = componentName;
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComponentIdentity that = (ComponentIdentity) o;
        // The int comparison runs first. The name comparison is null-safe, so two null names with
        // equal ids count as equal.
        if (uniqueId != that.uniqueId) return false;
        return componentName != null ?
                componentName.equals(that.componentName) : that.componentName == null;
    }

    @Override
    public int hashCode() {
        int result = componentName != null ? componentName.hashCode() : 0;
        // Example: a null name with uniqueId 7 gives 31 * 0 + 7 = 7, consistent with equals
        // treating null names as equal.
        result = 31 * result + uniqueId;
        return result;
    }

    public String getComponentName() {
        return componentName;
    }

    @Override
    public String toString() {
        return "ComponentIdentity{"
                + "componentName='" + this.componentName + '\''
                + ", uniqueId=" + this.uniqueId
                + '}';
    }
}
