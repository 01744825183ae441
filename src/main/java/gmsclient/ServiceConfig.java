/*
 * Acts as a value key for one bind request. equals compares all four fields and allows either
 * string to be null. hashCode hashes the same four fields, so equal configs always land in the
 * same map bucket.
 */
package gmsclient;

import java.util.Arrays;
import java.util.Objects;

/**
 * Names one service binding: the action and package of the bind intent, the bind flags and the
 * flag passed along with them. Used as the key of the manager's status map, so two configs built
 * from the same values are equal.
 */
public final class ServiceConfig
{
    public final String action;
    public final String packageName;
    public final int flags;
    public final boolean flag;
    
    public ServiceConfig(final String action, final String packageName, final int flags, final boolean flag) {
        this.action = action;
        this.packageName = packageName;
        this.flags = flags;
        this.flag = flag;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceConfig)) {
            return false;
        }
        final ServiceConfig other = (ServiceConfig)o;
        return Objects.equals(this.action, other.action) && Objects.equals(this.packageName, other.packageName) && this.flags == other.flags && this.flag == other.flag;
    }
    
    @Override
    public final int hashCode() {
        // Configs equal in all four fields build equal arrays and therefore the same hash, which
        // keeps hashCode in step with equals.
        return Arrays.hashCode(new Object[] { this.action, this.packageName, this.flags, this.flag });
    }
    
    @Override
    public final String toString() {
        // Flags are left out, so two unequal configs can print alike; a null action prints as
        // "null in ...".
        return this.action + " in " + this.packageName;
    }
}
