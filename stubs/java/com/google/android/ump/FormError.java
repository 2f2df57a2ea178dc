// Stand-in for the User Messaging Platform SDK (not served by any registry): only what the app uses.
package com.google.android.ump;

public class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
