package dravemex.utilities.gps.util;

public class FloatUtils {

    public static float floatMod(float x, float y) {
        // Floored modulo: for a positive divisor the result is never negative
        return (x % y + y) % y;
    }
}
