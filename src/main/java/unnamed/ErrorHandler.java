/*
 * Called with the load error, which it does not read. The message shown is fixed, and kind is
 * stored but not read here.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A failed channel load (kind 1): the error is shown and loading ends. */
public final class ErrorHandler implements Function1<Object, Object> {
    public final int kind;
    public final ChannelViewModel viewModel;

    public ErrorHandler(int kind, ChannelViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object error) {
        viewModel.getErrorMessage().setValue("Gagal memuat jalur");
        viewModel.setLoading(false);
        return Unit.INSTANCE;
    }
}
