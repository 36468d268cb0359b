/*
 * Two audio device module callbacks that only log under the WebRTCManager tag, one for microphone
 * errors and one for speaker errors; neither stops nor retries the audio.
 */
package unnamed

import android.util.Log
import org.webrtc.audio.JavaAudioDeviceModule

/** Logs a microphone error of the audio device module; the talk goes on without audio. */
class AudioRecordErrorLogger : JavaAudioDeviceModule.AudioRecordErrorCallback {
    override fun onWebRtcAudioRecordError(message: String) {
        Log.e("WebRTCManager", "❌ Mikrofon error: $message")
    }
}

/** Logs a speaker error of the audio device module. */
class AudioTrackErrorLogger : JavaAudioDeviceModule.AudioTrackErrorCallback {
    override fun onWebRtcAudioTrackError(message: String) {
        Log.e("WebRTCManager", "❌ Speaker error: $message")
    }
}
