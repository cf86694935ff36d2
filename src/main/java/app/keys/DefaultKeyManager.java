package app.keys;

/**
 * This class is responsible for manage keys
 */
public class DefaultKeyManager extends KeyManager2 {
}
