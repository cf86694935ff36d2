/*
 * Single-method contract for a migration that runs through migrate().
 */
package migration2;

public interface MigrationStep {

    void migrate();
}
