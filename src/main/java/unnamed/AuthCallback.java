/*
 * As a Function1 it can serve as a request's success handler; kind is stored, but every kind
 * handles the reply the same way.
 */
package unnamed;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the v1/auth/me answer into the view model (kind 0 from the profile refresh, kind 1 from
 * the channel refresh): the server's call sign, or the one the screen already has, and the
 * profile's city.
 */
public final class AuthCallback implements Function1<Object, Object> {
    public final ChannelViewModel viewModel;
    public final String callSign;
    public final int kind;

    public AuthCallback(ChannelViewModel viewModel, String callSign, int kind) {
        this.viewModel = viewModel;
        this.callSign = callSign;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object response) {
        JSONObject user = ((JSONObject) response).optJSONObject("data");
        viewModel.getCallSign().setValue(user != null ? user.optString("call_sign", callSign) : callSign);
        // The city changes only when the reply has city_id, so a profile without one keeps the
        // earlier city; a missing city_name then stores an empty string.
        if (user != null && user.has("city_id")) {
            viewModel.getCityIndex().setIntValue(user.optInt("city_id"));
            viewModel.getCityName().setValue(user.optString("city_name"));
        }
        return Unit.INSTANCE;
    }
}
