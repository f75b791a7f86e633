/*
 * Exception that carries the server's same-platform conflict DTO alongside its message, so a
 * caller that catches it can read the payload through getPayload. getMessage returns the stored
 * message exactly as it was given to the constructor.
 */
package com.cyrelix.vpn.data.api;

/** Carries the payload of a same-platform conflict reported by the server. */
public final class SamePlatformConflictException extends Exception {
    public static final int $stable = 8;
    private final SamePlatformConflictDto payload;
    private final String message;

    public SamePlatformConflictException(SamePlatformConflictDto payload, String message) {
        super(message);
        this.payload = payload;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public final SamePlatformConflictDto getPayload() {
        return payload;
    }
}
