// Stand-in for androidx.annotation.RecentlyNonNull, which the SDK's stub jars carry but no
// served Maven package holds. A documentation-only annotation, like androidx.annotation.NonNull.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface RecentlyNonNull {
}
