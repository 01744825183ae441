// Stand-in for the argument check of the Google Mobile Ads SDK's internals (not served):
// throws IllegalArgumentException when the condition is false.
package com.google.android.gms.internal.ads;

public final class o_2 {
    public static void f(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
