// Stand-in for Amazon Publisher Services (APS), which can't be reached here: the error of a failed load.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
