/*
 * joinWithPassword sets a one-shot handler on the client before it sends the join, so the handler
 * is in place when the confirmation comes. move then updates the view model, the screen, the
 * service and the saved channel, soft-resets the peer connections and runs onJoined.
 */
package unnamed

import com.calbevia.ngebrik.ui.HomeActivity

/**
 * Moves the radio to a channel of the list: the server is asked to join it (with the password
 * the user typed for a private one), and once the server confirms it (channel-info) the screen,
 * the service and the saved channel follow and onJoined runs. A refused join changes nothing but
 * the server's message.
 */
class ChannelJoiner(private val activity: HomeActivity, private val onJoined: () -> Unit = {}) {
    fun joinWithPassword(index: Int, password: String?) {
        // An index outside the list does nothing.
        val channel = activity.getChannels().getOrNull(index) ?: return
        // With the radio off there is no server to answer, so the screen moves at once.
        val client = activity.radioClient ?: return move(index)
        client.onChannelJoined = { slug ->
            if (slug == channel.slug) {
                // Cleared before moving, so it runs once per join.
                client.onChannelJoined = null
                move(index)
            }
        }
        client.joinChannel(activity.getCallSign(), channel.slug, password)
    }

    private fun move(index: Int) {
        val channel = activity.getChannels().getOrNull(index) ?: return
        activity.getViewModel().channelIndex.intValue = index
        activity.getViewModel().selectedChannel.value = channel
        activity.currentChannel.value = channel
        // With no service at hand, the id is not stored there.
        activity.getRadioService()?.channelId = channel.id
        activity.saveLastChannel(channel.id, channel.slug)
        activity.peerConnectionManager?.softReset()
        onJoined()
    }
}
