package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * ChallengeSource can be queried for information that can be used in challenge.
 */
public interface ChallengeSource {

    /**
     * Get Challenge from the challenge source.
     *
     * @return The challenge from the ChallengeSource.
     */
    Challenge getChallenge ();

    /**
     * Get Token used to retrieve challenge from this challenge source.
     *
     * @return Token used to retrieve the challenge from the challenge source.
     */
    String getToken ();
}
