// Stand-in for a play-services internal binder type (no public class replaces it): the second
// argument of gmsclient.ServiceInterface.registerListener. Only its type is used.
package t3;

public final class a_2 {
}
