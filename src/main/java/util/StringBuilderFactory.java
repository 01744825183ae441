/*
 * A one-call helper that returns a fresh, growable StringBuilder whose contents start with the
 * given prefix.
 */
package util;

/**
 * Starts the StringBuilder that the enter screens append their fields to.
 */
public final class StringBuilderFactory {

    /**
     * Returns a new StringBuilder holding text, so create("N:") starts a vCard with N:.
     */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
