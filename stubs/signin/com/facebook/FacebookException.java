// Plain stand-in for the Facebook SDK, written for this build: a failed login or share.
package com.facebook;

public class FacebookException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FacebookException(String message) {
        super(message);
    }
}
