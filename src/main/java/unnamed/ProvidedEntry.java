/*
 * Holds one value provided for a local together with its flags. Every field is final and is set
 * once by the constructor, so an entry never changes after it is made.
 */
package unnamed;

/**
 * A value provided for a composition local.
 */
public final class ProvidedEntry {
    public final ProvidableLocal local;
    public final Object value;
    public final boolean explicitNull;
    public final Object mutationPolicy;
    public final boolean isDynamic;

    public ProvidedEntry(ProvidableLocal local, Object value, boolean explicitNull, Object mutationPolicy, boolean isDynamic) {
        this.local = local;
        this.value = value;
        this.explicitNull = explicitNull;
        this.mutationPolicy = mutationPolicy;
        this.isDynamic = isDynamic;
    }
}
