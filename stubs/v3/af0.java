// Stand-in for the signal message of the Google Mobile Ads SDK (not served): what the signal
// collector l21 gathered for an app, or, from l21.b(), the empty signal with no field set.
package v3;

public final class af0 {
    public final String packageName;
    public final String option;
    public final String state;

    public af0(String packageName, String option, String state) {
        this.packageName = packageName;
        this.option = option;
        this.state = state;
    }
}
