// Stand-in for Google's EventBuffer: a list of Play Games events.
package com.google.android.gms.games.event;

public interface EventBuffer {

    int getCount();

    Event get(int position);
}
