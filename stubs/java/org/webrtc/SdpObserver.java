package org.webrtc;

/** Stand-in for native WebRTC (it cannot load on the JVM): the outcome of a create or set call. */
public interface SdpObserver {
    void onCreateSuccess(SessionDescription description);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
