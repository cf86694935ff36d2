package util.h.xy.security;

import util.h.xy.cipher.KeyStore2;

/**
 * The backing store of named blobs that {@link SecurityProviders} hands out: the same contract as
 * {@link KeyStore2}.
 */
public interface ISUserInfoCallback extends KeyStore2 {
}
