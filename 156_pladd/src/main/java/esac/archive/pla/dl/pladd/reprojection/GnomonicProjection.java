/*
 * Maps sky directions to points on a tangent plane and back, matching the TAN WCS code. setCenter
 * stores the centre together with its quaternion; project rotates a direction into the centre's
 * frame before projecting, and inverse unprojects and then rotates back. Output coordinates are
 * multiplied by the scale, so both methods must use the same scale.
 */
package esac.archive.pla.dl.pladd.reprojection;

import esac.archive.pla.dl.pladd.reprojection.math.Attitude;
import esac.archive.pla.dl.pladd.reprojection.math.Direction;
import esac.archive.pla.dl.pladd.reprojection.math.Quaternion;
import esac.archive.pla.dl.pladd.reprojection.math.RealPoint;
import esac.archive.pla.dl.pladd.reprojection.math.Vector3;

/**
 * GnomonicProjection
 * 
 *
 */
public final class GnomonicProjection implements Projection {
    /**
     * At scale 1 this is about 2.90; any point beyond it on either axis is dropped, since plane
     * distance grows as a tangent and becomes unbounded near 90 degrees.
     */
    private static final double CLIP = Math.tan (Math.toRadians (71.0));

    private Attitude _attitude;
    private Quaternion _quaternion;
    private double _scale = 1.0;

    public GnomonicProjection() {
        setCenter( new Attitude( 0.0, 0.0, 0.0 ) );
    }

    public GnomonicProjection(Attitude attitude) {
        setCenter( attitude );
    }

    public String getName() {
        return "Gnomonic";
    }

    public String getWcsAlgorithmCode() {
        return "TAN";
    }

    public void setScale(double scale) {
        _scale = scale;
    }

    public double getScale() {
        return _scale;
    }

    public void setCenter(Attitude attitude) {
        _attitude = attitude;
        _quaternion = attitude.toQuaternion();
    }

    public Attitude getCenter() {
        return _attitude;
    }

    public RealPoint project(Direction dir) {
        // Rotation.
        Vector3 v1 = _quaternion.rotateAxes( new Vector3( dir ) );
        dir = new Direction( v1 );

        double ca = Math.cos( dir.getAlpha() );
        double sa = Math.sin( dir.getAlpha() );
        double cd = Math.cos( dir.getDelta() );
        double sd = Math.sin( dir.getDelta() );
        double cc = cd * ca;
        // cc is the cosine of the angle from alpha = 0, delta = 0 in the rotated frame; at 90
        // degrees or more there is no image on the plane, so null.
        if ( cc <= 0.0 )
            return null;

        // Example: alpha = 45 degrees, delta = 0 gives cc = 0.7071, x = 1, y = 0, so the result is
        // (-scale, 0).
        double x = cd * sa / cc;
        double y = sd / cc;
        if ( Math.abs( x ) > CLIP || Math.abs( y ) > CLIP )
            return null;

        return new RealPoint( -x * _scale, y * _scale );
    }

    public Direction inverse( RealPoint pt ) {
        double x = - pt.getX() / _scale;
        double y = pt.getY() / _scale;
        double r = Math.sqrt( x * x + y * y );
        // Because r = tan c, cos c * y equals the usual y * sin c / r without dividing by r, so r
        // = 0 yields delta = 0 and alpha = 0.
        double c = Math.atan( r );
        double sc = Math.sin( c );
        double cc = Math.cos( c );
        double delta = Math.asin( cc * y );
        double alpha = Math.atan2( x * sc, r * cc );

        Direction dir = new Direction( alpha, delta );

        // Reverse rotation.
        Vector3 v = _quaternion.rotateVector( new Vector3( dir ) );
        return new Direction( v );
    }

    public String toString() {
        StringBuffer buff = new StringBuffer( getName() );
        buff.append( "centre=" + _attitude );
        buff.append( ", scale=" + _scale );
        return buff.toString();
    }
}
