// Stand-in for a play-services internal parcelable type (no public class replaces it): the
// query that gmsclient.ServiceInterface.getServiceInfo takes. Only its type is used.
package k3;

public final class w_2 {
}
