package callbacks;

/**
 * A callback of the mobile gateway's API ({@code GatewayApi}); no caller calls a member of it yet.
 */
public interface ResultCallback {
}
