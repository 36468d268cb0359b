/*
 * ProvidableLocal whose wrap builds a ProvidedEntry from itself and the value, passing value ==
 * null.
 */
package unnamed;

public final class WrappingFlowFactory extends ProvidableLocal {
    @Override
    public final ProvidedEntry wrap(Object value) {
        return new ProvidedEntry(this, value, value == null, null, false);
    }

    public WrappingFlowFactory(DefaultFactory factory) {
        super(factory);
    }
}
