package focus

/** Keeps track of the focused element. Nothing in the tree calls it yet; the SDK's graph holds it. */
interface FocusManager

/** The one focus manager of the process. */
object FocusManagerImpl : FocusManager
