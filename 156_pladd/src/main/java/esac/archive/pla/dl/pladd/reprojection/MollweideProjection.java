/*
 * Maps sky directions onto a Mollweide ellipse and back, matching the MOL WCS code. project
 * rotates a direction into the centre's frame with the stored quaternion and normalises alpha. It
 * drops points near the poles and near the ±180 degree seam, then solves for the auxiliary angle
 * by Newton iteration. inverse checks that a point lies inside the ellipse, recovers the direction
 * in closed form and rotates it back. The scale multiplies outputs and is divided out on inverse.
 */
package esac.archive.pla.dl.pladd.reprojection;

import esac.archive.pla.dl.pladd.reprojection.math.Attitude;
import esac.archive.pla.dl.pladd.reprojection.math.Direction;
import esac.archive.pla.dl.pladd.reprojection.math.Quaternion;
import esac.archive.pla.dl.pladd.reprojection.math.RealPoint;
import esac.archive.pla.dl.pladd.reprojection.math.Vector3;

/**
 * Mollweide Projection
 * 
 *
 */

public final class MollweideProjection implements Projection {
    private static final double PI   = Math.PI;
    private static final double TWO_PI = Math.PI * 2.0;

    private Attitude _attitude;
    private Quaternion _quaternion;
    private double _scale = 1.0;

    public MollweideProjection() {
        setCenter( new Attitude( 0.0, 0.0, 0.0 ) );
    }

    public MollweideProjection(Attitude attitude) {
        setCenter( attitude );
    }

    public String getName() {
        return "Mollweide";
    }

    public String getWcsAlgorithmCode() {
        return "MOL";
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
        // Rotate.
        Vector3 v1 = _quaternion.rotateAxes( new Vector3( dir ) );
        dir = new Direction(v1);

        // Normalise alpha into (-PI, PI].
        double alpha = dir.getAlpha();
        double delta = dir.getDelta();
        while ( alpha <= 0 )
            alpha += TWO_PI;
        while ( alpha > PI )
            alpha -= TWO_PI;

        // Don't draw points in the extreme poles: we'd like to make more 
        // formal limit checks ...
        if ( Math.abs( delta ) > Math.toRadians( 89.99 ) ) 
            return null;

        // Skip points near alpha = +/-180 degrees, where the projection
        // has a discontinuity.
        double alphaDegrees = Math.toDegrees ( alpha );
        if ( Math.abs( alphaDegrees ) > 175.0 )
            return null;

        // Newton method ...
        double psi = 2.0 * Math.asin( 2.0 * delta / PI );
        // psi is twice the auxiliary angle; the loop solves psi + sin psi = PI sin delta from the
        // guess 2 asin(2 delta / PI) and stops once a step moves psi by 1e-3 or less. The pole cut
        // above keeps the denominator 1 + cos psi away from zero.
        double previous = 0.0;
        do {
            previous = psi;
            psi -= ( ( psi + Math.sin( psi ) - PI * Math.sin( delta ) )
                     / ( 1.0 + Math.cos ( psi ) ) );
        } while ( Math.abs( psi - previous ) > 1.0e-3 );

        double theta = psi / 2.0;
        // Example: delta = 0 leaves psi at 0 after one step, so theta = 0, x = alpha, y = 0; alpha
        // = PI/2 gives (-PI/2 * scale, 0).
        double x = alpha * Math.cos( theta );
        // At scale 1 the outputs lie in an ellipse with semi-axes PI in x and 4/PI in y.
        double y = ( 4.0 / PI ) * Math.sin( theta );

        return new RealPoint( -x * _scale, y * _scale );
    }

    public Direction inverse( RealPoint pt ) {
        double x = - pt.getX() / _scale;
        double y = pt.getY() / _scale;

        final double PI_SQ = PI * PI;
        // rSq is (x/PI)^2 + (y/(4/PI))^2; above 1 the point is outside the ellipse project can
        // reach.
        double rSq = x*x / PI_SQ + y*y * PI_SQ / 16.0;
        if ( rSq > 1.0 )
            return null;

        // Closed form with no iteration, so a project then inverse round trip matches only to the
        // Newton tolerance.
        double theta = Math.asin( y * PI/4.0 );
        double psi = theta * 2.0;
        double delta = Math.asin( ( psi + Math.sin( psi ) ) / PI );
        double alpha = x / Math.cos( theta );

        Direction dir = new Direction( alpha, delta );

        // Reverse all rotations.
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
