// Stand-in for the Vungle SDK, which can't be reached here: the options of a full-screen ad; none are set here.
package com.vungle.ads;

public class AdConfig {
}
