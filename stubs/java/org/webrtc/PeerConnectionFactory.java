package org.webrtc;

import android.content.Context;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Stand-in for native WebRTC (it cannot load on the JVM): makes the stand-in peer
 * connections, sources and tracks. As in WebRTC, a factory needs initialize to have run first.
 */
public class PeerConnectionFactory {
    private static boolean initialized;
    private int peers;

    public static class InitializationOptions {
        public static Builder builder(Context context) { return new Builder(); }

        public static class Builder {
            public Builder setEnableInternalTracer(boolean enable) { return this; }

            public InitializationOptions createInitializationOptions() { return new InitializationOptions(); }
        }
    }

    public static class Options {}

    public static class Builder {
        public Builder setOptions(Options options) { return this; }

        public Builder setAudioDeviceModule(JavaAudioDeviceModule module) { return this; }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            return new PeerConnectionFactory();
        }
    }

    /**
     * Only sets a flag; WebRTC loads and sets up its native library here.
     */
    public static void initialize(InitializationOptions options) { initialized = true; }

    public static Builder builder() { return new Builder(); }

    /**
     * The configuration is ignored; the counter numbers each connection for its SDP text and
     * candidate port.
     */
    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(observer, ++peers);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }

    public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(id); }
}
