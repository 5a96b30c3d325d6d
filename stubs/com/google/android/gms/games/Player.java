// Stand-in for Google's Player: a Play Games player and their name.
package com.google.android.gms.games;

public interface Player {

    String getDisplayName();
}
