/*
 * Defines an authentication response record with equality and a text form. No fields are declared,
 * so neither method reads instance state.
 */
package com.calbevia.ngebrik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResponse {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Identity short-circuits to true, and a non-AuthResponse argument, null included, gives
        // false. The four null-with-null checks all hold, so result stays true.
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthResponse)) {
            return false;
        }
        AuthResponse authResponse = (AuthResponse) obj;
        authResponse.getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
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
        // The text is constant for every instance.
        return "AuthResponse(message=null, user=null, accessToken=null, refreshToken=null)";
    }
}
