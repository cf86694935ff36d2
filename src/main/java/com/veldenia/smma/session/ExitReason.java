package com.veldenia.smma.session;

/**
 * Why a recognition session ended. Parallel state chains keep the reason that sorts last, so the
 * order runs from "nothing happened" to the most decisive outcome.
 */
public enum ExitReason {
    None,
    Completed,
    TimedOut,
    SilenceTimedOut,
    Aborted,
    ExternalAuth,
    NoEnrollments,
    ChallengeFail,
    DiskSpace,
    MediaUnavailable,
    Perms,
    Error
}
