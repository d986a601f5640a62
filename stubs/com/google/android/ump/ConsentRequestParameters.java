package com.google.android.ump;

// Stand-in for the User Messaging Platform request parameters (not served); they carry nothing.
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
