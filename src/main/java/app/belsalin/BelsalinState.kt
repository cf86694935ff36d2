/*
 * Three singleton states a reader flow can be in: started, stopped and idle.
 */
package app.belsalin

sealed class BelsalinState {
    object StartedState: BelsalinState()
    object StoppedState: BelsalinState()
    object IdleState: BelsalinState()
}
