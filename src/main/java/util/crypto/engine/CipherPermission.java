/*
 * A named Permission whose private set starts with just its own name. The implies, equals and
 * hashCode methods all work on that set.
 */
package util.crypto.engine;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

public final class CipherPermission extends Permission {
    /**
     * Holds only the constructor's name, because nothing else in the class adds to it.
     */
    private final Set<String> names = new HashSet<>();

    public CipherPermission(String name) {
        super(name);
        names.add(name);
    }

    @Override
    public final boolean implies(Permission permission) {
        // Example: a permission named read implies another named read through the name check;
        // while each set has one entry, the containsAll branch gives the same answer.
        return permission instanceof CipherPermission &&
                (getName().equals(((CipherPermission) permission).getName()) ||
                        names.containsAll(((CipherPermission) permission).names));
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares only the name sets, so two permissions are equal exactly when they were built
        // with the same name.
        return obj instanceof CipherPermission &&
                names.equals(((CipherPermission) obj).names);
    }

    @Override
    public final int hashCode() {
        return names.hashCode();
    }

    @Override
    public final String getActions() {
        // For a permission named read this returns [read].
        return names.toString();
    }
}
