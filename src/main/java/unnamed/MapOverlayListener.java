/*
 * Callback contract for an overlay on a map. It is set up with init and a callback, then told
 * about expand, collapse, child selection, refresh and close events.
 */
package unnamed;

import android.content.Context;

public interface MapOverlayListener {
    void onClose(OverlayModel model, boolean closeAll);

    boolean flagItems();

    boolean collapse(OverlayItem item);

    void setCallback(OverlayCallback callback);

    boolean expand(OverlayItem item);

    void refresh();

    void init(Context context, OverlayModel model);

    boolean onChildSelected(ChildOverlayModel childModel);
}
