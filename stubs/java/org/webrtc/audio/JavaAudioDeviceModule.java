package org.webrtc.audio;

import android.content.Context;

/**
 * Stand-in for native WebRTC (it cannot load on the JVM): opens no microphone or
 * speaker, so its options change nothing and it reports no audio error.
 */
public class JavaAudioDeviceModule {
    public interface AudioRecordErrorCallback { void onWebRtcAudioRecordError(String message); }

    public interface AudioTrackErrorCallback { void onWebRtcAudioTrackError(String message); }

    public static Builder builder(Context context) { return new Builder(); }

    public static class Builder {
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { return this; }
        public Builder setUseHardwareNoiseSuppressor(boolean use) { return this; }
        public Builder setUseStereoInput(boolean use) { return this; }
        public Builder setUseStereoOutput(boolean use) { return this; }
        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) { return this; }
        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) { return this; }
        public Builder setAudioSource(int source) { return this; }
        public Builder setUseLowLatency(boolean use) { return this; }

        /**
         * Every option above is dropped; WebRTC's module would apply them when opening the
         * microphone and speaker.
         */
        public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }
}
