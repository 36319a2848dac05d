/*
 * Holds small math helpers: angle conversion using 180/π and π/180, random numbers in a range with
 * swapped bounds accepted, and a probability check.
 */
package com.fendaro.fish;

import android.graphics.Point;

public final class MathUtil {
    public static double RAD_TO_DEG = 57.29577951308232;
    public static double DEG_TO_RAD = 0.017453292519943295;
    public static Point scratchPoint = new Point();

    public static double randomDouble(double min, double max) {
        if (min < max) {
            // no swap needed
        } else {
            double t = min;
            min = max;
            max = t;
        }
        // The result lies in [min, max) and is cast through float, so its precision is only float
        // precision.
        return(float)(Math.random() * (max - min) + min);
    }

    public static double angleBetween(double x1, double y1, double x2, double y2) {
        // Returns the angle in radians of the direction from point 1 to point 2.
        return Math.atan2(y2 - y1, x2 - x1);
    }

    public static int randomInt(int min, int max) {
        if (min < max) {
            // no swap needed
        } else {
            int t = min;
            min = max;
            max = t;
        }
        // The range is [min, max); for example, randomInt(5, 1) gives 1..4, and equal arguments
        // always return that value.
        return (int) (min + Math.random() * (max - min));
    }

    public static boolean chance(double p) {
        // A p of 1 or more always passes and a p of 0 or less never does; in between, the check
        // passes when Math.random() ≤ p.
        if (!(p >= 1.0)) {
            if (p <= 0.0) {
                return false;
            }
            if (!(Math.random() <= p)) {
                return false;
            }
        }
        return true;
    }

    public static double toDegrees(double radians) {
        return RAD_TO_DEG * radians;
    }

    public static double toRadians(double degrees) {
        return DEG_TO_RAD * degrees;
    }
}
