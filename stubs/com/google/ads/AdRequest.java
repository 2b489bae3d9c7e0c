/* Stand-in for the ad SDK (an ad service, not rebuilt here): a request for an ad, never sent. */
package com.google.ads;

public class AdRequest {
}
