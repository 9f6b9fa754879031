// Stand-in for the Vungle SDK, which can't be reached here: why an init, load or play failed.
package com.vungle.ads;

public class VungleError extends Exception {
    public VungleError(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
