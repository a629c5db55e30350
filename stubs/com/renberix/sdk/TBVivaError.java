/*
 * Plain stand-in for the rewarded-video ad SDK (com.renberix.sdk), which is not part of this
 * project. It serves no ads: a load always succeeds, and a shown ad plays, grants its reward and
 * closes, all reported through the listener on the main thread.
 */
package com.renberix.sdk;

public class TBVivaError {
    private final int code;
    private final String message;

    public TBVivaError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "TBVivaError{" + code + ", " + message + "}";
    }
}
