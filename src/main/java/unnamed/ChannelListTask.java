/*
 * Carries a channel list to the main thread and puts it into the activity's view model there.
 */
package unnamed;

import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.ui.HomeActivity;

import java.util.List;

/**
 * Puts a channel list from the server into the view model on the main thread. Kind 0 (a pushed
 * list) also reselects the saved channel in it.
 */
public final class ChannelListTask implements Runnable {
    public final HomeActivity activity;
    public final List<Channel> channels;
    public final int kind;

    public ChannelListTask(HomeActivity activity, List<Channel> channels, int kind) {
        this.activity = activity;
        this.channels = channels;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChannelViewModel viewModel = activity.getViewModel();
        viewModel.channels.setValue((List) channels);
        // Other kinds only replace the list. The list is set first, so selectChannel runs with the
        // new list already in the view model.
        if (kind == 0) {
            viewModel.selectChannel(null);
        }
    }
}
