package org.webrtc;

/** Stand-in for native WebRTC (it cannot load on the JVM): no video sink, frames are dropped. */
public class VideoSource {
    public static void onFrameCaptured(VideoSource source, VideoFrame frame) {}
}
