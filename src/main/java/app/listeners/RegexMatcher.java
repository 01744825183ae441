/*
 * Compiles the pattern on every call and requires the whole input to match.
 */
package app.listeners;

import java.util.regex.Pattern;

public final class RegexMatcher {
    public static boolean matches(String pattern, int flags, String input) {
        return Pattern.compile(pattern, flags).matcher(input).matches();
    }
}
