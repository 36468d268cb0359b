package unnamed

import org.json.JSONObject

// Names that AppHelper and its neighbours use for function types.

/** What a REST call hands its caller on success: the response's JSON. */
typealias RequestSuccessHandler = (JSONObject) -> Any?

/** What a REST call hands its caller on failure: the error's message. */
typealias RequestFailureHandler = (String) -> Any?
