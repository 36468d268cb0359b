package unnamed;

import android.content.Context;

import com.calbevia.ngebrik.data.model.Channel;
import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.HomeActivity;

/**
 * One action class with four behaviours. kind selects the behaviour, and the meaning of the four
 * slots depends on it.
 */
public final class DeferredAction implements Action {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object fourth;
   public final Object third;

   /**
    * Builds kind 0. Here fourth holds the selected index and third the password input.
    */
   public DeferredAction(ChannelJoiner owner, ConfigHolder dialogVisible, StateFlowHolder selectedIndexForPass, ConfigHolder passwordInput) {
      this.kind = 0;
      this.first = owner;
      this.second = dialogVisible;
      this.fourth = selectedIndexForPass;
      this.third = passwordInput;
   }

   @Override
   public final Object invoke() {
      UnitValue unit = UnitValue.INSTANCE;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch(this.kind) {
      case 0: {
         ChannelJoiner joiner = (ChannelJoiner)first;
         ConfigHolder dialogVisible = (ConfigHolder)second;
         StateFlowHolder selectedIndex = (StateFlowHolder)fourth;
         Preconditions.checkParameterNotNull(selectedIndex, "$selectedIndexForPass$delegate");
         ReadableState passwordInput = (ConfigHolder)third;
         Preconditions.checkParameterNotNull(passwordInput, "$passwordInput$delegate");
         // The dialog is hidden before joining, so it closes even if the join throws.
         dialogVisible.setValue(false);
         joiner.joinWithPassword(selectedIndex.getIntValue(), (String)passwordInput.getValue());
         return unit;
      }
      case 1: {
         HomeActivity activity = (HomeActivity)first;
         Preconditions.checkParameterNotNull(activity, "this$0");
         Context context = (Context)second;
         Preconditions.checkParameterNotNull(context, "$context");
         String callSign = (String)third;
         Preconditions.checkParameterNotNull(callSign, "$myCallSign");
         int noFlags = HomeActivity.NO_FLAGS;
         ChannelViewModel viewModel = activity.getViewModel();
         // The callback gets kind 1 and the service from fourth; case 2 below passes kind 2 and a
         // channel.
         ChannelResultCallback callback = new ChannelResultCallback(activity, 1, (RadioService)fourth);
         viewModel.refreshChannels(context, callSign, callback);
         return unit;
      }
      case 2: {
         ChannelViewModel viewModel = (ChannelViewModel)first;
         Preconditions.checkParameterNotNull(viewModel, "$viewModel");
         Context context = (Context)second;
         String callSign = (String)third;
         Preconditions.checkParameterNotNull(callSign, "$myCallSign");
         ChannelResultCallback callback = new ChannelResultCallback(viewModel, 2, (Channel)fourth);
         viewModel.refreshChannels(context, callSign, callback);
         return unit;
      }
      default: {
         FormField city = (FormField)first;
         Preconditions.checkParameterNotNull(city, "$city");
         ConfigHolder selectedCityId = (ConfigHolder)second;
         Preconditions.checkParameterNotNull(selectedCityId, "$selectedCityId$delegate");
         ConfigHolder selectedCityName = (ConfigHolder)third;
         Preconditions.checkParameterNotNull(selectedCityName, "$selectedCityName$delegate");
         ConfigHolder dialogVisible = (ConfigHolder)fourth;
         // city.first must be a Number and city.second a String, or the casts throw
         // ClassCastException.
         selectedCityId.setValue(((Number)city.first).intValue());
         selectedCityName.setValue((String)city.second);
         dialogVisible.setValue(false);
         return unit;
      }
      }
   }

   /**
    * Slots are stored as given, so callers must order them to match the chosen kind.
    */
   public DeferredAction(Object first, Object second, Object third, Object fourth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
