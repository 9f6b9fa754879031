// Stand-in for the AppLovin SDK, which can't be reached here: what init hands back.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
