package unnamed;

/**
 * An audio event that is switched on and off; active tells which.
 */
public class AudioEvent {
    public boolean active;

    public void activate() {
        this.active = true;
    }

    public void deactivate() {
        this.active = false;
    }
}
