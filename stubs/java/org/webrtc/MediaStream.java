package org.webrtc;

/** Stand-in for native WebRTC (it cannot load on the JVM): the remote stream a track belongs to. */
public class MediaStream {
}
