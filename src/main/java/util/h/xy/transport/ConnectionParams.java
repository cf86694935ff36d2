package util.h.xy.transport;

/**
 * The settings a secure channel is opened with ({@link SessionFactory#openSession}); no caller reads a member of
 * them.
 */
public interface ConnectionParams {
}
