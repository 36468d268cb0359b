package org.webrtc;

/** Stand-in for native WebRTC (it cannot load on the JVM): a microphone source that records nothing. */
public class AudioSource {
    public void dispose() {}
}
