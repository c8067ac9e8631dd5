package esac.archive.pla.dl.pladd.reprojection.math;

/**
 * A direction on the sky: longitude alpha and latitude delta, in radians.
 */
public final class Direction {
    private final double _alpha;
    private final double _delta;

    public Direction(double alpha, double delta) {
        _alpha = alpha;
        _delta = delta;
    }

    /** The direction a vector points to (its length does not matter). */
    public Direction(Vector3 v) {
        double n = v.norm();
        _alpha = Math.atan2( v.getY(), v.getX() );
        // Clamped because rounding can push z/n just past ±1, where asin returns NaN. A zero
        // vector still gives alpha 0 and delta NaN.
        _delta = Math.asin( Math.max( -1.0, Math.min( 1.0, v.getZ() / n ) ) );
    }

    public double getAlpha() {
        return _alpha;
    }

    public double getDelta() {
        return _delta;
    }

    /** Alpha in degrees, in [0, 360). */
    public double getRaDegrees() {
        // % keeps the sign of the dividend, so -90 stays -90 and the next line shifts it to 270.
        double deg = Math.toDegrees( _alpha ) % 360.0;
        return deg < 0.0 ? deg + 360.0 : deg;
    }

    /** Delta in degrees. */
    public double getDecDegrees() {
        return Math.toDegrees( _delta );
    }

    public String toString() {
        return "(" + getRaDegrees() + ", " + getDecDegrees() + ")";
    }
}
