package unnamed

import android.os.StrictMode

/**
 * The priority and StrictMode policy that RunnableDispatcher kind 4 applies to its thread before it
 * runs the wrapped runnable. A null policy leaves the thread's policy as it is.
 */
class ThreadConfig(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?)
