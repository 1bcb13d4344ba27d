/*
 * Stand-in for the PRDownloader library's com.downloader.Error (not available here): either a
 * server error (an HTTP status other than 2xx, with its code and message) or a connection error
 * (the exception that stopped the download), told by toString. The app's listeners read nothing
 * of it.
 */
package com.downloader;

/**
 * The library's Error also offers getters such as isServerError() and getServerErrorMessage();
 * this stub reads its fields only in toString.
 */
public class Error {

    private boolean isServerError;
    private String serverErrorMessage;
    private int responseCode;
    private Throwable connectionException;

    public static Error serverError(int responseCode, String message) {
        Error error = new Error();
        error.isServerError = true;
        error.responseCode = responseCode;
        error.serverErrorMessage = message;
        return error;
    }

    public static Error connectionError(Throwable exception) {
        Error error = new Error();
        error.connectionException = exception;
        return error;
    }

    @Override
    public String toString() {
        return isServerError ? "Server error " + responseCode + " " + serverErrorMessage
                : "Connection error " + connectionException;
    }
}
