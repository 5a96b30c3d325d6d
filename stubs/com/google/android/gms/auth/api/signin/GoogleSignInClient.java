// Stand-in for Google's GoogleSignInClient: sign-in always fails and sign-out always succeeds.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        // Always fails, where the library may sign in silently.
        return GoogleSignIn.signInRequired();
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    // A chooser that lists no app: it can be started, and it comes back cancelled.
    public Intent getSignInIntent() {
        return Intent.createChooser(new Intent("com.google.android.gms.auth.api.signin.SIGN_IN"), null);
    }
}
