/*
 * Holds one shared array of twelve integer ids in a fixed order; any code that reads it by index
 * depends on that order.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] ids = new int[]{
            16842948,
            16842987,
            16842993,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130969108,
            2130969381,
            2130969442,
            2130969453};
}
