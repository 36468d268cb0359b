package unnamed;

/**
 * What a banner adapter reports its ad events to; BannerListenerBridge is the one that relays them.
 */
public interface BannerEventListener {
}
