package org.webrtc;

/** Stand-in for native WebRTC (it cannot load on the JVM): a video frame; the app carries no video. */
public class VideoFrame {}
