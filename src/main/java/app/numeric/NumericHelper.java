package app.numeric;

public abstract class NumericHelper extends NumericBase {
    public static int toScaledInt(double value) {
        // Static delegate to the inherited conversion, so callers need no instance.
        return NumericBase.toInt(value);
    }

    public static double toDouble(double value) {
        // The same whole number, as the double the recharge request carries.
        return NumericBase.toInt(value);
    }
}
