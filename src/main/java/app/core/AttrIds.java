/*
 * Holds four public constant int arrays of fixed values and has no methods, so other code only
 * reads them.
 */
package app.core;

public final class AttrIds {

    /**
     * An entry here is addressed only by its position, so reordering the two values changes what
     * each index yields.
     */
    public static final int[] attrsCustomView = {
            2130903100,
            2130903167,
    };


    /**
     * Seventeen values in the order given; code that indexes into this array depends on that order
     * staying fixed.
     */
    public static final int[] attrsZaltalin = {
            2130903288,
            2130903289,
            2130903364,
            2130903365,
            2130903366,
            2130903367,
            2130903368,
            2130903483,
            2130903484,
            2130903485,
            2130903486,
            2130903487,
            2130903488,
            2130903907,
            2130903908,
            2130903999,
            2130904231,
    };

    public static final int[] attrsBanner = {
            2130903926,
    };

    /**
     * Six values; keep their order, since a lookup by index picks an entry by position alone.
     */
    public static final int[] attrsProgress = {
            16843105,
            16843106,
            16843107,
            16843108,
            2130904087,
            2130904088,
    };
}
