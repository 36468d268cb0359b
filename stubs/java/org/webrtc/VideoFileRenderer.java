package org.webrtc;

import java.util.concurrent.CountDownLatch;

/** Stand-in for native WebRTC (it cannot load on the JVM): writes no file; no video here. */
public class VideoFileRenderer {
    /** A frame to render is dropped. */
    public static void renderFrame(VideoFileRenderer renderer, VideoFrame frame) {}

    /** Releases the renderer and tells the waiting caller. */
    public static void release(VideoFileRenderer renderer, CountDownLatch done) { done.countDown(); }
}
