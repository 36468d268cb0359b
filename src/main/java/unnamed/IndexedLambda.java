/*
 * Supplies a NavOptionsBuilder block for a navigate call. Here target is the NavController whose
 * graph gives the start destination.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A lambda chosen by kind. Kind 5 is the bottom bar's navigation options (HomeActions kind 0): the
 * back stack is popped to the graph's start destination and a tab already on top is not stacked
 * again, so switching tabs never piles screens up.
 */
public final class IndexedLambda implements Function1<NavOptionsBuilder, Unit> {
    public final int kind;
    public final Object target;

    public IndexedLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(NavOptionsBuilder options) {
        // target is always cast to NavController, whatever kind holds.
        NavController navController = (NavController) target;
        // The empty block leaves popUpTo non-inclusive, so the start destination stays and the
        // stack becomes the start screen plus the new tab.
        options.popUpTo(navController.getGraph().getStartDestinationId(), popUpTo -> Unit.INSTANCE);
        // With single top, reselecting the tab already on top reuses it instead of pushing a copy.
        options.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
