// Plain stand-in for the Facebook SDK, written for this build: holds the callbacks that logins and shares answer.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Nothing is pending in an activity result here: the stand-in answers its callbacks directly. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
