/*
 * No-argument action whose behavior depends on kind, using the objects captured in first through
 * fourth. Kind 0 hides a password dialog and joins the selected channel with the typed password.
 * Kinds 1 and 2 ask a channel view model to refresh channels for a call sign, passing a result
 * callback. Any other kind stores the chosen city's id and name and hides a dialog. What each
 * field holds depends on kind, so constructor arguments must match the casts in invoke.
 */
package unnamed;

import android.content.Context;

import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.HomeActivity;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Function0<Object> {
   public final int kind;
   public final Object first;
   public final Object second;
   /**
    * These are declared in a different order from the generic constructor's parameters (first,
    * second, third, fourth), so match them by name, not by position.
    */
   public final Object fourth;
   public final Object third;

   /**
    * Builds kind 0: first is the joiner, second is the dialog flag, fourth is the selected index,
    * and third is the password state.
    */
   public DeferredAction(ChannelJoiner owner, MutableState dialogVisible, MutableIntState selectedIndexForPass, MutableState passwordInput) {
      this.kind = 0;
      this.first = owner;
      this.second = dialogVisible;
      this.fourth = selectedIndexForPass;
      this.third = passwordInput;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
      case 0: {
         ChannelJoiner joiner = (ChannelJoiner)first;
         MutableState dialogVisible = (MutableState)second;
         MutableIntState selectedIndex = (MutableIntState)fourth;
         // Kotlin's null check throws NullPointerException naming the captured delegate if it is
         // null.
         Intrinsics.checkNotNullParameter(selectedIndex, "$selectedIndexForPass$delegate");
         State passwordInput = (MutableState)third;
         Intrinsics.checkNotNullParameter(passwordInput, "$passwordInput$delegate");
         // The dialog is hidden before the join call, so it closes even if joinWithPassword
         // throws.
         dialogVisible.setValue(false);
         // The password state's value is cast to String, so any other type throws
         // ClassCastException.
         joiner.joinWithPassword(selectedIndex.getIntValue(), (String)passwordInput.getValue());
         return unit;
      }
      case 1: {
         HomeActivity activity = (HomeActivity)first;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Context context = (Context)second;
         Intrinsics.checkNotNullParameter(context, "$context");
         String callSign = (String)third;
         Intrinsics.checkNotNullParameter(callSign, "$myCallSign");
         ChannelViewModel viewModel = activity.getViewModel();
         // The callback takes the activity, the value 1, and fourth cast to RadioService.
         ChannelResultCallback callback = new ChannelResultCallback(activity, 1, (RadioService)fourth);
         viewModel.refreshChannels(context, callSign, callback);
         return unit;
      }
      case 2: {
         ChannelViewModel viewModel = (ChannelViewModel)first;
         Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
         Context context = (Context)second;
         String callSign = (String)third;
         Intrinsics.checkNotNullParameter(callSign, "$myCallSign");
         // Same refresh as kind 1, but the callback is built from the view model, the value 2, and
         // fourth cast to Channel.
         ChannelResultCallback callback = new ChannelResultCallback(viewModel, 2, (Channel)fourth);
         viewModel.refreshChannels(context, callSign, callback);
         return unit;
      }
      // Reached for every kind other than 0, 1 and 2.
      default: {
         FormField city = (FormField)first;
         Intrinsics.checkNotNullParameter(city, "$city");
         MutableState selectedCityId = (MutableState)second;
         Intrinsics.checkNotNullParameter(selectedCityId, "$selectedCityId$delegate");
         MutableState selectedCityName = (MutableState)third;
         Intrinsics.checkNotNullParameter(selectedCityName, "$selectedCityName$delegate");
         MutableState dialogVisible = (MutableState)fourth;
         // city.first must be a Number and city.second must be a String. For example, first=12 and
         // second="X" set id 12 and name X, and then the dialog is hidden.
         selectedCityId.setValue(((Number)city.first).intValue());
         selectedCityName.setValue((String)city.second);
         dialogVisible.setValue(false);
         return unit;
      }
      }
   }

   /**
    * Generic constructor for any kind. Each argument is stored in the field of the same name.
    */
   public DeferredAction(Object first, Object second, Object third, Object fourth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
