/*
 * Declares an asynchronous token fetch, returned as a Task, which callers can force to renew.
 */
package auth.token;

import com.huawei.hmf.tasks.Task;

public interface TokenRequester {

    Task<String> fetchToken(final boolean forceRenew);
}
