package org.webrtc;

import android.os.Looper;
import java.util.concurrent.CountDownLatch;

/** Stand-in for native WebRTC (it cannot load on the JVM): a renderer with no surface. */
public class EglRenderer {
    /** Runs an action meant for the render thread. */
    public static void runOnRenderThread(EglRenderer renderer, Runnable action) { action.run(); }

    /** Releases the renderer and tells the waiting caller. */
    public static void release(EglRenderer renderer, CountDownLatch done) { done.countDown(); }

    /** Ends the render thread. */
    public static void quitRenderThread(EglRenderer renderer, Looper renderLooper) { renderLooper.quit(); }
}
