package esac.archive.pla.dl.pladd.reprojection.math;

/**
 * An attitude: the direction (alpha, delta) the x axis points to and the roll phi about it, in
 * radians.
 */
public final class Attitude {
    private final double _alpha;
    private final double _delta;
    private final double _phi;

    public Attitude(double alpha, double delta, double phi) {
        _alpha = alpha;
        _delta = delta;
        _phi = phi;
    }

    /**
     * dir must not be null, since its angles are read here.
     */
    public Attitude(Direction dir, double phi) {
        this( dir.getAlpha(), dir.getDelta(), phi );
    }

    public double getAlpha() {
        return _alpha;
    }

    public double getDelta() {
        return _delta;
    }

    public double getPhi() {
        return _phi;
    }

    /**
     * The rotation from the attitude's axes to the sky's: about z by alpha, then about y by -delta,
     * then about x by phi, so that rotateVector takes the x axis to (alpha, delta).
     */
    public Quaternion toQuaternion() {
        Quaternion qz = Quaternion.fromAxisAngle( new Vector3( 0.0, 0.0, 1.0 ), _alpha );
        // A positive turn about y moves the x axis toward -z, so the angle is negated. With
        // -delta, x reaches latitude delta.
        Quaternion qy = Quaternion.fromAxisAngle( new Vector3( 0.0, 1.0, 0.0 ), -_delta );
        Quaternion qx = Quaternion.fromAxisAngle( new Vector3( 1.0, 0.0, 0.0 ), _phi );
        // Quaternion products do not commute, so reordering qz, qy and qx gives a different
        // rotation.
        return qz.multiply( qy ).multiply( qx );
    }

    public String toString() {
        // Degrees are used only for display; the stored angles stay in radians.
        return "(" + Math.toDegrees( _alpha ) + ", " + Math.toDegrees( _delta ) + ", " + Math.toDegrees( _phi ) + ")";
    }
}
