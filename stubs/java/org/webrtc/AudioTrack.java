package org.webrtc;

/** Stand-in for native WebRTC (it cannot load on the JVM): a track that keeps its enabled flag, no audio. */
public class AudioTrack {
    final String id;
    private boolean enabled = true;

    AudioTrack(String id) { this.id = id; }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        // Always true here, where WebRTC reports the native result.
        return true;
    }

    public boolean enabled() { return enabled; }

    public void dispose() {}
}
