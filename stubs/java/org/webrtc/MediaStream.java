package org.webrtc;

import java.util.List;

/** Stand-in for native WebRTC (it cannot load on the JVM): the remote stream a track belongs to. */
public class MediaStream {
    public final List<AudioTrack> audioTracks;

    MediaStream(List<AudioTrack> audioTracks) {
        this.audioTracks = audioTracks;
    }
}
