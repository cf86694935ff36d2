package android.support.test.internal.runner.junit3;

import junit.framework.TestCase;
import junit.framework.TestResult;

/**
 * A test result that reports tests without executing them.
 */
class NoExecTestResult extends DelegatingTestResult {

    /**
     * Ensures a test comes back in a result even if it could not be run
     * and does not execute the test.
     */
    @Override
    protected void run(final TestCase test) {
        startTest(test);
        endTest(test);
    }

    /**
     * Constructs a NoExecTestResult
     */
    NoExecTestResult(TestResult loggingResult) {
        super(loggingResult);
    }
}
