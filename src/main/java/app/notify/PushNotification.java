/*
 * Immutable value holding the thirteen string fields of a push notification, any of which may be
 * null. equals compares every field with Kotlin's null-tolerant Intrinsics.areEqual. hashCode
 * folds the field hashes in declaration order with multiplier 31, and toString prints each field
 * by name. Two instances built from the same strings are therefore equal, hash alike and print
 * alike.
 */
package app.notify;


import kotlin.jvm.internal.Intrinsics;

public final class PushNotification {
    public final String title;

    public final String shortDesc;

    public final String longDesc;

    public final String icon;

    public final String image;

    public final String packageName;

    public final String deepLinkUrl;

    /**
     * Stored as text rather than a number, so comparing it numerically means parsing it first.
     */
    public final String minimumAppVersionCode;

    public final String channelId;

    public final String channelName;

    public final String channelDescription;

    public final String priority;

    public final String campaign;

    /**
     * Takes the fields in declaration order and stores each argument as given, without any null or
     * format checks.
     */
    public PushNotification(String title, String shortDesc, String longDesc, String icon, String image, String packageName, String deepLinkUrl, String minimumAppVersionCode, String channelId, String channelName, String channelDescription, String priority, String campaign) {
        this.title = title;
        this.shortDesc = shortDesc;
        this.longDesc = longDesc;
        this.icon = icon;
        this.image = image;
        this.packageName = packageName;
        this.deepLinkUrl = deepLinkUrl;
        this.minimumAppVersionCode = minimumAppVersionCode;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelDescription = channelDescription;
        this.priority = priority;
        this.campaign = campaign;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut: the same instance is equal without comparing any fields.
        if (this == other) return true;
        // Only another PushNotification can match, and since the class is final there are no
        // subclasses to consider.
        if (other instanceof PushNotification) {
            final PushNotification otherNotification = (PushNotification) other;
            // Intrinsics.areEqual treats two nulls as equal, a null and a non-null as unequal, and
            // otherwise defers to equals. The first field that differs returns false.
            if (!Intrinsics.areEqual(this.title, otherNotification.title)) return false;
            if (!Intrinsics.areEqual(this.shortDesc, otherNotification.shortDesc)) return false;
            if (!Intrinsics.areEqual(this.longDesc, otherNotification.longDesc)) return false;
            if (!Intrinsics.areEqual(this.icon, otherNotification.icon)) return false;
            if (!Intrinsics.areEqual(this.image, otherNotification.image)) return false;
            if (!Intrinsics.areEqual(this.packageName, otherNotification.packageName)) return false;
            if (!Intrinsics.areEqual(this.deepLinkUrl, otherNotification.deepLinkUrl)) return false;
            if (!Intrinsics.areEqual(this.minimumAppVersionCode, otherNotification.minimumAppVersionCode)) return false;
            if (!Intrinsics.areEqual(this.channelId, otherNotification.channelId)) return false;
            if (!Intrinsics.areEqual(this.channelName, otherNotification.channelName)) return false;
            if (!Intrinsics.areEqual(this.channelDescription, otherNotification.channelDescription)) return false;
            if (!Intrinsics.areEqual(this.priority, otherNotification.priority)) return false;
            if (!Intrinsics.areEqual(this.campaign, otherNotification.campaign)) return false;
            return true;
        } else return false;
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash (0 for null) and multiplies by 31, wrapping on int
        // overflow. For example, with every field null except campaign = "a", all earlier steps
        // stay 0 and the result is 97.
        int hash = ((this.title == null ? 0 : this.title.hashCode()) * 31);
        hash = ((hash + (this.shortDesc == null ? 0 : this.shortDesc.hashCode())) * 31);
        hash = ((hash + (this.longDesc == null ? 0 : this.longDesc.hashCode())) * 31);
        hash = ((hash + (this.icon == null ? 0 : this.icon.hashCode())) * 31);
        hash = ((hash + (this.image == null ? 0 : this.image.hashCode())) * 31);
        hash = ((hash + (this.packageName == null ? 0 : this.packageName.hashCode())) * 31);
        hash = ((hash + (this.deepLinkUrl == null ? 0 : this.deepLinkUrl.hashCode())) * 31);
        hash = ((hash + (this.minimumAppVersionCode == null ? 0 : this.minimumAppVersionCode.hashCode())) * 31);
        hash = ((hash + (this.channelId == null ? 0 : this.channelId.hashCode())) * 31);
        hash = ((hash + (this.channelName == null ? 0 : this.channelName.hashCode())) * 31);
        hash = ((hash + (this.channelDescription == null ? 0 : this.channelDescription.hashCode())) * 31);
        hash = ((hash + (this.priority == null ? 0 : this.priority.hashCode())) * 31);
        // The last field is added without a final multiply by 31.
        hash = ((this.campaign == null ? 0 : this.campaign.hashCode()) + hash);
        return hash;
    }

    @Override
    public String toString() {
        // Fields appear as name=value pairs in declaration order, and null fields print as the
        // word null.
        final StringBuilder sb = new StringBuilder("PushNotification(title=");
        sb.append(this.title).append(", shortDesc=").append(this.shortDesc).append(", longDesc=");
        sb.append(this.longDesc).append(", icon=").append(this.icon).append(", image=");
        sb.append(this.image).append(", packageName=").append(this.packageName).append(", deepLinkUrl=");
        sb.append(this.deepLinkUrl).append(", minimumAppVersionCode=").append(this.minimumAppVersionCode).append(", channelId=");
        sb.append(this.channelId).append(", channelName=").append(this.channelName).append(", channelDescription=");
        sb.append(this.channelDescription).append(", priority=").append(this.priority);
        sb.append(", campaign=").append(this.campaign).append(')');
        return sb.toString();
    }
}
