package annotations

/**
 * Marks definitions that build their instances by reflection; callers opt in to use them.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING, message = "Builds instances by reflection")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class ReflectionApi
