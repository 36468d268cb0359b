/*
 * Every call passes the start, end and initial velocity again, so an implementation can be
 * stateless and shared.
 */
package unnamed;

/**
 * A float animation of known length: duration, value and velocity at a play time, in nanoseconds.
 */
public interface TimedAnimationSpec {
    long getDurationNanos(float start, float end, float initialVelocity);

    float getValue(long playTimeNanos, float start, float end, float initialVelocity);

    float getVelocity(long playTimeNanos, float start, float end, float initialVelocity);
}
