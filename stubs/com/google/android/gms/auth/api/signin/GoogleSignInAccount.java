// Stand-in for Google's GoogleSignInAccount: a signed-in account, of which there is never one.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private GoogleSignInAccount() {
    }
}
