// Stand-in for the Facebook SDK's Profile: a user's public profile and the current one. Like the
// real class it rejects an empty id.
package com.facebook;

import android.net.Uri;

import java.util.Objects;

public final class Profile {
    private static Profile current;

    private final String id;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String name;
    private final Uri linkUri;

    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) {
        if (id == null || id.isEmpty()) {
            throw new IllegalArgumentException("Argument 'id' cannot be null or empty");
        }
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.linkUri = linkUri;
    }

    /**
     * The profile is kept only in memory and trackers are told at once on this thread. The real
     * SDK caches the profile, notifies by local broadcast, and offers getCurrentProfile, which is
     * absent here.
     */
    public static void setCurrentProfile(Profile profile) {
        Profile old;
        synchronized (Profile.class) {
            old = current;
            if (Objects.equals(old, profile)) {
                return;
            }
            current = profile;
        }
        ProfileTracker.notifyChanged(old, profile);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getLinkUri() {
        return linkUri;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Profile)) {
            return false;
        }
        Profile p = (Profile) o;
        return id.equals(p.id) && Objects.equals(firstName, p.firstName) && Objects.equals(middleName, p.middleName)
                && Objects.equals(lastName, p.lastName) && Objects.equals(name, p.name) && Objects.equals(linkUri, p.linkUri);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
