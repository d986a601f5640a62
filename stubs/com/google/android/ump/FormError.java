package com.google.android.ump;

// Stand-in for the User Messaging Platform error (not served).
public class FormError {
    public FormError(int errorCode, String message) {
    }
}
