package esac.archive.pla.dl.pladd.reprojection.math;

/**
 * A unit quaternion standing for a rotation of the sky frame.
 */
public final class Quaternion {
    private final double _w;
    private final double _x;
    private final double _y;
    private final double _z;

    public Quaternion(double w, double x, double y, double z) {
        _w = w;
        _x = x;
        _y = y;
        _z = z;
    }

    /** The rotation by the given angle in radians about the given axis (a unit vector). */
    public static Quaternion fromAxisAngle(Vector3 axis, double angle) {
        // Half the angle: a quaternion turns a vector by twice its own angle. For example, angle
        // pi gives w = 0 and the axis itself as (x, y, z). The result is a unit quaternion only
        // when the axis is a unit vector.
        double s = Math.sin( angle / 2.0 );
        return new Quaternion( Math.cos( angle / 2.0 ), axis.getX() * s, axis.getY() * s, axis.getZ() * s );
    }

    /** The rotation this one then the other gives, applied to vectors: this * other. */
    public Quaternion multiply(Quaternion q) {
        return new Quaternion(
                _w * q._w - _x * q._x - _y * q._y - _z * q._z,
                _w * q._x + _x * q._w + _y * q._z - _z * q._y,
                _w * q._y - _x * q._z + _y * q._w + _z * q._x,
                _w * q._z + _x * q._y - _y * q._x + _z * q._w );
    }

    public Quaternion conjugate() {
        return new Quaternion( _w, -_x, -_y, -_z );
    }

    /** The vector turned by this rotation (q v q*). */
    public Vector3 rotateVector(Vector3 v) {
        // The vector enters as a pure quaternion (w = 0). For a unit q the product's w is zero up
        // to rounding, so only x, y and z are kept. A non-unit q would also scale the vector by
        // its squared norm.
        Quaternion p = multiply( new Quaternion( 0.0, v.getX(), v.getY(), v.getZ() ) ).multiply( conjugate() );
        return new Vector3( p._x, p._y, p._z );
    }

    /** The same vector seen in the axes turned by this rotation (q* v q), the inverse of rotateVector. */
    public Vector3 rotateAxes(Vector3 v) {
        // The conjugate undoes the rotation only because this quaternion is a unit one.
        return conjugate().rotateVector( v );
    }

    public String toString() {
        return "(" + _w + ", " + _x + ", " + _y + ", " + _z + ")";
    }
}
