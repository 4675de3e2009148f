/*
 * Holds an immutable set of three dilution-of-precision values: position, horizontal and vertical.
 * NmeaParser.parseDop builds it only when all three GSA fields parse as numbers.
 */
package dravemex.utilities.gps.model;

public class DilutionOfPrecision {
    private final double positionDop;
    private final double horizontalDop;
    private final double verticalDop;

    public DilutionOfPrecision(double positionDop, double horizontalDop, double verticalDop) {
        this.positionDop = positionDop;
        this.horizontalDop = horizontalDop;
        this.verticalDop = verticalDop;
    }

    public double getPositionDop() {
        return positionDop;
    }

    public double getHorizontalDop() {
        return horizontalDop;
    }

    public double getVerticalDop() {
        return verticalDop;
    }
}
