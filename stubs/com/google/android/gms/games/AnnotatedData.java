// Stand-in for Google's AnnotatedData: the data a games load returns.
package com.google.android.gms.games;

public interface AnnotatedData<T> {

    T get();
}
