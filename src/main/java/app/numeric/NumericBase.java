package app.numeric;

/**
 * The number conversions NumericHelper hands out: an amount to the whole number the server takes.
 */
public abstract class NumericBase extends HiddenBase {
    public static int toInt(double value) {
        return (int) value;
    }
}
