package unnamed

import com.calbevia.ngebrik.ui.HomeActivity

/**
 * Moves the radio to a channel of the list: the server is asked to join it (with the password
 * the user typed for a private one), and the screen, the service and the saved channel follow.
 */
class ChannelJoiner(private val activity: HomeActivity) {
    fun joinWithPassword(index: Int, password: String?) {
        val channel = activity.getChannels().getOrNull(index) ?: return
        activity.webRtcManager?.joinChannel(activity.getCallSign(), channel.slug, password)
        activity.getViewModel().channelIndex.intValue = index
        activity.getViewModel().selectedChannel.value = channel
        activity.getRadioService()?.channelId = channel.id
        activity.saveLastChannel(channel.id, channel.slug)
        activity.peerConnectionManager?.softReset()
    }
}
