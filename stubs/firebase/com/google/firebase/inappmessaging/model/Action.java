// Plain stand-in for Firebase In-App Messaging, written for this build: what a message's button leads to.
package com.google.firebase.inappmessaging.model;

public class Action {
    private final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /** The link of the action, or null when it has none. */
    public String getActionUrl() {
        return actionUrl;
    }
}
