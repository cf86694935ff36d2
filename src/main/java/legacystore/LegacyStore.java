package legacystore;

/**
 * The storage of the SDK's earlier versions, kept for migration.
 */
public interface LegacyStore {
}
