// Stand-in for Facebook Audience Network (not served by the registry).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
