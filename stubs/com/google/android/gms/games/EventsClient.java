// Stand-in for Google's EventsClient: loading events fails, as nobody is signed in.
package com.google.android.gms.games;

import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;

public class EventsClient {

    EventsClient() {
    }

    public Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        // Always fails, ignoring forceReload.
        return Games.signInRequired();
    }
}
