package esac.archive.pla.dl.pladd.reprojection.math;

/**
 * A point in the projection plane.
 */
public final class RealPoint {
    private final double _x;
    private final double _y;

    public RealPoint(double x, double y) {
        _x = x;
        _y = y;
    }

    public double getX() {
        return _x;
    }

    public double getY() {
        return _y;
    }

    /** This point turned anticlockwise about the origin by the given angle in radians. */
    public RealPoint rotate(double angle) {
        double c = Math.cos( angle );
        double s = Math.sin( angle );
        // Standard rotation matrix. For example, (1, 0) turned by pi/2 gives (0, 1) up to
        // rounding.
        return new RealPoint( c * _x - s * _y, s * _x + c * _y );
    }

    public String toString() {
        return "(" + _x + ", " + _y + ")";
    }
}
