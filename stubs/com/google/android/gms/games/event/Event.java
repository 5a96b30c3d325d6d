// Stand-in for Google's Event: a Play Games event's name and count.
package com.google.android.gms.games.event;

public interface Event {

    String getName();

    long getValue();
}
