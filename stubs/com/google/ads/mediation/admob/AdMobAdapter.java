// Stand-in for Google's AdMob mediation adapter: only a class to name in an ad request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
