package org.webrtc;

/** Stand-in for native WebRTC (it cannot load on the JVM): receives one remote track. */
public class RtpReceiver {
    private final AudioTrack track;

    RtpReceiver(AudioTrack track) {
        this.track = track;
    }

    public AudioTrack track() {
        return track;
    }
}
