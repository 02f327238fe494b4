// Plain stand-in for Firebase In-App Messaging, written for this build: a message shown in the app.
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}
