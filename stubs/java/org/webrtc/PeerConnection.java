/*
 * No network is opened: each connection takes a number from its factory, and its SDP origin, ICE
 * credentials and candidate port are all made from that number rather than from real transports.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for native WebRTC (it cannot load on the JVM): the signalling state moves
 * as in WebRTC, which refuses the rest through the failure callbacks; SDP text is written from the
 * tracks, constraints and remote description; one host candidate follows the first local
 * description. No audio. Callbacks run synchronously.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }
    public enum SdpSemantics { UNIFIED_PLAN }
    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
    public enum KeyType { ECDSA }
    public enum IceTransportsType { ALL }

    /** No STUN or TURN server is asked here. */
    public static class IceServer {
        /**
         * The URL, user name and password are all ignored, unlike WebRTC, which uses them for ICE
         * gathering.
         */
        public static Builder builder(String url) { return new Builder(); }

        public static class Builder {
            public Builder setUsername(String username) { return this; }

            public Builder setPassword(String password) { return this; }

            public IceServer createIceServer() { return new IceServer(); }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;

        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        /** A remote description started sending on an m-line. */
        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {}
    }

    private final Observer observer;
    private final int number;
    private SignalingState state = SignalingState.STABLE;
    private SessionDescription local;
    private SessionDescription remote;
    private final List<AudioTrack> tracks = new ArrayList<>();
    private final Set<String> remoteTrackMids = new HashSet<>();

    PeerConnection(Observer observer, int number) {
        this.observer = observer;
        this.number = number;
    }

    /** The remote candidates taken so far, as the native connection would use them. */
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();

    public SignalingState signalingState() { return state; }

    public SessionDescription getLocalDescription() { return local; }

    /**
     * Returns nothing, where WebRTC returns the RtpSender it made for the track.
     */
    public void addTrack(AudioTrack track) {
        if (track == null) throw new NullPointerException("No MediaStreamTrack specified in addTrack.");
        if (state == SignalingState.CLOSED || tracks.contains(track)) throw new IllegalStateException("C++ addTrack failed.");
        tracks.add(track);
    }

    /** An m-line a track, a remote m-line, or one to receive if OfferToReceiveAudio asks. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (state == SignalingState.CLOSED) {
            sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
            return;
        }
        // Unlike WebRTC, only OfferToReceiveAudio is read here, and every other offer constraint
        // is ignored.
        String receive = constraints.find("OfferToReceiveAudio");
        List<String[]> theirs = mLines(remote);
        int count = Math.max(Math.max(tracks.size(), theirs.size()), "true".equals(receive) ? 1 : 0);
        List<String[]> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String mid = i < theirs.size() ? theirs.get(i)[0] : String.valueOf(i);
            lines.add(new String[] {mid, direction(i < tracks.size(), !"false".equals(receive))});
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(lines, "actpass")));
    }

    /** Each offered m-line: sends a track if the offer receives; receives if it sends. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (state != SignalingState.HAVE_REMOTE_OFFER) {
            sdpObserver.onCreateFailure("Cannot create an answer in a state other than have-remote-offer.");
            return;
        }
        List<String[]> lines = new ArrayList<>();
        List<String[]> theirs = mLines(remote);
        for (int i = 0; i < theirs.size(); i++) {
            String offered = theirs.get(i)[1];
            boolean send = i < tracks.size() && (offered.equals("sendrecv") || offered.equals("recvonly"));
            lines.add(new String[] {theirs.get(i)[0], direction(send, offered.startsWith("send"))});
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(lines, "active")));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        boolean first = local == null;
        if (!set(sdpObserver, description, true)) return;
        // Gathered once, for the bundled transport of the first m-line.
        List<String[]> lines = mLines(description);
        if (first && !lines.isEmpty()) {
            // One loopback host candidate on port 50000 plus the connection number stands in for
            // WebRTC's gathering on every network interface and ICE server.
            observer.onIceCandidate(new IceCandidate(lines.get(0)[0], 0,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + (50000 + number) + " typ host generation 0 ufrag sbuf" + number));
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (!set(sdpObserver, description, false)) return;
        for (String[] line : mLines(description)) {
            if (line[1].startsWith("send") && remoteTrackMids.add(line[0])) {
                AudioTrack track = new AudioTrack(line[2] != null ? line[2] : "remote-audio-" + line[0]);
                observer.onAddTrack(new RtpReceiver(track), new MediaStream[] {new MediaStream()});
            }
        }
    }

    /** True when the remote description holds the candidate's m-line. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (state == SignalingState.CLOSED || !candidate.sdp.startsWith("candidate:")) return false;
        List<String[]> lines = mLines(remote);
        for (int i = 0; i < lines.size(); i++) {
            if (candidate.sdpMid != null ? candidate.sdpMid.equals(lines.get(i)[0]) : candidate.sdpMLineIndex == i) {
                remoteCandidates.add(candidate);
                return true;
            }
        }
        return false;
    }

    public void close() { state = SignalingState.CLOSED; }

    /**
     * WebRTC's dispose also frees the native connection; here it only closes.
     */
    public void dispose() { close(); }

    /**
     * Sets the description where WebRTC allows it: an offer in STABLE or again in its side's offer
     * state, an answer against the other side's offer with as many m-lines; else onSetFailure.
     */
    private boolean set(SdpObserver sdpObserver, SessionDescription description, boolean isLocal) {
        boolean offer = description.type == SessionDescription.Type.OFFER;
        SignalingState offerState = offer == isLocal ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        String error = "Failed to set " + (isLocal ? "local" : "remote") + (offer ? " offer" : " answer") + " sdp: ";
        if (state != offerState && !(offer && state == SignalingState.STABLE)) {
            error += "Called in wrong state: " + state.name().toLowerCase().replace('_', '-');
        } else if (description.description == null || !description.description.startsWith("v=0")) {
            error += "Failed to parse SDP.";
        } else if (!offer && mLines(description).size() != mLines(isLocal ? remote : local).size()) {
            error += "The order of m-lines in answer doesn't match order in offer.";
        } else {
            if (isLocal) local = description;
            else remote = description;
            state = offer ? offerState : SignalingState.STABLE;
            sdpObserver.onSetSuccess();
            return true;
        }
        sdpObserver.onSetFailure(error);
        return false;
    }

    /** Each m-line of the description as {mid (else its index), direction, sent track id}. */
    private static List<String[]> mLines(SessionDescription description) {
        List<String[]> lines = new ArrayList<>();
        String[] sections = description == null ? new String[0] : description.description.split("\r?\nm=");
        for (int i = 1; i < sections.length; i++) {
            String[] line = {String.valueOf(i - 1), "sendrecv", null};
            for (String a : sections[i].split("\r?\n")) {
                if (a.startsWith("a=mid:")) line[0] = a.substring(6).trim();
                if (a.matches("a=(sendrecv|sendonly|recvonly|inactive)")) line[1] = a.substring(2);
                if (a.startsWith("a=msid:")) line[2] = a.substring(a.indexOf(' ') + 1).trim();
            }
            lines.add(line);
        }
        return lines;
    }

    private static String direction(boolean send, boolean receive) {
        return send ? (receive ? "sendrecv" : "sendonly") : (receive ? "recvonly" : "inactive");
    }

    /** SDP text for {mid, direction} m-lines; a sending m-line names its local track. */
    private String sdp(List<String[]> lines, String setup) {
        StringBuilder text = new StringBuilder("v=0\r\no=- ").append(1000 + number).append(" 2")
                .append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        if (!lines.isEmpty()) text.append("a=group:BUNDLE");
        for (String[] line : lines) text.append(' ').append(line[0]);
        if (!lines.isEmpty()) text.append("\r\n");
        for (int i = 0; i < lines.size(); i++) {
            String direction = lines.get(i)[1];
            text.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=ice-ufrag:sbuf").append(number)
                    .append("\r\na=ice-pwd:stand-in-ice-password-").append(number).append("\r\na=setup:").append(setup)
                    .append("\r\na=mid:").append(lines.get(i)[0]).append("\r\na=").append(direction).append("\r\n");
            if (direction.startsWith("send")) text.append("a=msid:- ").append(tracks.get(i).id).append("\r\n");
            text.append("a=rtpmap:111 opus/48000/2\r\n");
        }
        return text.toString();
    }
}
