// Stand-in for the Vungle SDK, which can't be reached here.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
