// Stand-in for the ad service's request (the real ad SDK can't be had here): it carries nothing.
package com.google.ads;

public class AdRequest {
}
