package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for native WebRTC (it cannot load on the JVM): options of a media call. */
public class MediaConstraints {
    public static class KeyValuePair {
        final String key;
        final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();

    /** The value of key, mandatory first, else null. */
    String find(String key) {
        // WebRTC's MediaConstraints has no such lookup; this stub adds it for PeerConnection.
        for (KeyValuePair pair : mandatory) if (pair.key.equals(key)) return pair.value;
        for (KeyValuePair pair : optional) if (pair.key.equals(key)) return pair.value;
        return null;
    }
}
