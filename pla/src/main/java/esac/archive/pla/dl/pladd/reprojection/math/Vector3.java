package esac.archive.pla.dl.pladd.reprojection.math;

/**
 * A vector in three dimensions; a unit vector stands for a direction on the sky.
 */
public final class Vector3 {
    private final double _x;
    private final double _y;
    private final double _z;

    public Vector3(double x, double y, double z) {
        _x = x;
        _y = y;
        _z = z;
    }

    /** The unit vector pointing to the given direction. */
    public Vector3(Direction dir) {
        // Alpha is the angle in the x-y plane and delta the angle from that plane, both in
        // radians. The result always has norm 1. For example, delta pi/2 gives (0, 0, 1) whatever
        // alpha is.
        double cd = Math.cos( dir.getDelta() );
        _x = cd * Math.cos( dir.getAlpha() );
        _y = cd * Math.sin( dir.getAlpha() );
        _z = Math.sin( dir.getDelta() );
    }

    public double getX() {
        return _x;
    }

    public double getY() {
        return _y;
    }

    public double getZ() {
        return _z;
    }

    public double norm() {
        return Math.sqrt( _x * _x + _y * _y + _z * _z );
    }

    public String toString() {
        return "(" + _x + ", " + _y + ", " + _z + ")";
    }
}
