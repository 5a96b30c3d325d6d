// Stand-in for Google's PlayersClient: there is no current player, as nobody is signed in.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {

    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        // Always fails; no player.
        return Games.signInRequired();
    }
}
