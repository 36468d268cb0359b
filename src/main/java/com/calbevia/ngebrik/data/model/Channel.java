/*
 * Immutable channel record: the constructor sets nine final fields once, and equals, hashCode and
 * toString all cover the same fields, so channels that are equal hash alike. frequency,
 * description and logoUrl may be null; they count as 0 in the hash and are compared null-aware in
 * equals. hashCode dereferences id, name and slug directly, so those three must be non-null before
 * a Channel is hashed or put in a hash-based collection.
 */
package com.calbevia.ngebrik.data.model;

import unnamed.HashCodes;
import kotlin.jvm.internal.Intrinsics;

public final class Channel {
    public final String id;
    public final String name;
    public final String slug;
    public final String frequency;
    public final String description;
    public final String logoUrl;
    public final boolean isPrivate;
    public final int maxUsers;
    public final int onlineCount;

    /**
     * Arguments are stored as given, with no checks or copies. The caller decides whether id, name
     * and slug are non-null.
     */
    public Channel(String id, String name, String slug, String frequency, String description, String logoUrl, boolean isPrivate, int maxUsers, int onlineCount) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.frequency = frequency;
        this.description = description;
        this.logoUrl = logoUrl;
        this.isPrivate = isPrivate;
        this.maxUsers = maxUsers;
        this.onlineCount = onlineCount;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is a 31-multiplier chain in declaration order. Each step multiplies the running
        // total by 31 and adds the next field's hash.
        int idPart = this.id.hashCode() * 31;
        int nameHash = this.name.hashCode();
        int slugHash = this.slug.hashCode();
        String frequency = this.frequency;
        int logoUrlHash = 0;
        // A null frequency adds 0 here. For example, with the total so far T and frequency null,
        // this gives (T + 0) * 31.
        int upToFrequency = ((((idPart + nameHash) * 31) + slugHash) * 31 + (frequency == null ? 0 : frequency.hashCode())) * 31;
        String description = this.description;
        int upToDescription = (upToFrequency + (description == null ? 0 : description.hashCode())) * 31;
        String logoUrl = this.logoUrl;
        if (logoUrl != null) {
            logoUrlHash = logoUrl.hashCode();
        }
        // The running value goes through HashCodes.addBoolean with isPrivate and 31, then
        // HashCodes.addInt with maxUsers and 31. onlineCount, whose Integer.hashCode is its own
        // value, is added last with no multiply.
        return Integer.hashCode(this.onlineCount) + HashCodes.addInt(this.maxUsers, HashCodes.addBoolean((upToDescription + logoUrlHash) * 31, 31, this.isPrivate), 31);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Fields are compared in declaration order, and the first mismatch returns false. Null
        // string fields are compared through Intrinsics.areEqual.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Channel)) {
            return false;
        }
        Channel channel = (Channel) obj;
        if (!Intrinsics.areEqual(this.id, channel.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, channel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, channel.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frequency, channel.frequency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, channel.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoUrl, channel.logoUrl)) {
            return false;
        }
        if (this.isPrivate != channel.isPrivate) {
            return false;
        }
        if (this.maxUsers != channel.maxUsers) {
            return false;
        }
        if (this.onlineCount != channel.onlineCount) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Labels use snake_case names such as logo_url, is_private and max_users rather than the
        // field names, and null fields print as "null".
        return "Channel(id=" + this.id + ", name=" + this.name + ", slug=" + this.slug + ", frequency=" + this.frequency + ", description=" + this.description + ", logo_url=" + this.logoUrl + ", is_private=" + this.isPrivate + ", max_users=" + this.maxUsers + ", online_count=" + this.onlineCount + ")";
    }
}
