// Stand-in for a play-services internal parcelable type (no public class replaces it): the
// answer of gmsclient.ServiceInterface.getServiceInfo. Only its type is used.
package com.google.android.gms.common;

public final class c_2 {
}
