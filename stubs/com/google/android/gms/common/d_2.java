// Stand-in for a play-services internal parcelable type (no public class replaces it): the
// first argument of gmsclient.ServiceInterface.registerListener. Only its type is used.
package com.google.android.gms.common;

public final class d_2 {
}
