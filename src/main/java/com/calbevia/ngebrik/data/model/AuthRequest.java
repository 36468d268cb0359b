/*
 * Defines an authentication request record whose equality and text form use no instance state,
 * since the class declares no fields.
 */
package com.calbevia.ngebrik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class AuthRequest {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // result starts true. Identity returns true early, and a non-AuthRequest argument, null
        // included, returns false.
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthRequest)) {
            return false;
        }
        AuthRequest authRequest = (AuthRequest) obj;
        authRequest.getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            result = false;
        }
        return result;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text is a constant, so city_id always prints as 0 and the other fields as null.
        return "AuthRequest(call_sign=null, android_id=null, city_id=0, fcm_token=null)";
    }
}
