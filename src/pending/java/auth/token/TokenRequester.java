package auth.token;

import com.huawei.hmf.tasks.k_2;

public interface TokenRequester {

    /**
     * Asks for a token; forceRenew true requests a new one.
     */
    k_2<String> fetchToken(final boolean forceRenew);
}
