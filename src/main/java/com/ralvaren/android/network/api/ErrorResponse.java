/*
 * Reads a list of errors from the body of a failed HTTP response, and gives access to the whole
 * list or just its first entry.
 */
package com.ralvaren.android.network.api;

import java.util.List;

import retrofit.RetrofitError;

import unnamed.Logger;

public class ErrorResponse {

    private List<Error> errors;

    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }

    public List<Error> getErrors() {
        return errors;
    }

    /**
     * Returns null when the list is missing or empty.
     */
    public Error getFirstError() {
        return hasErrors() ? errors.get(0) : null;
    }

    public static ErrorResponse fromRetrofitError(RetrofitError retrofitError) {
        // Only HTTP failures are parsed. Network, conversion and unexpected kinds return null
        // without reading a body. A body that fails to parse is logged and also yields null.
        if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
            try {
                return (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
            } catch (RuntimeException ex) {
                Logger.log(ex, "Failed to parse an error response");
                return null;
            }
        }
        return null;
    }

    public static class Error {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
