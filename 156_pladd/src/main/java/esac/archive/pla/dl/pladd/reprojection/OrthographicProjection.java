/*
 * Maps sky directions onto an orthographic disc, the view of one hemisphere from far away,
 * matching the SIN WCS code, and back. Unlike the quaternion-based projections, setCenter caches
 * the centre's sines and cosines, and project and inverse use them directly in spherical formulas.
 * The centre's phi angle only turns the output plane: project rotates by -phi and inverse rotates
 * by +phi first so the two cancel.
 */
package esac.archive.pla.dl.pladd.reprojection;

import esac.archive.pla.dl.pladd.reprojection.math.Attitude;
import esac.archive.pla.dl.pladd.reprojection.math.Direction;
import esac.archive.pla.dl.pladd.reprojection.math.RealPoint;

/**
 * Orthographic Projection
 * 
 *
 */
public final class OrthographicProjection implements Projection {
    private Attitude _attitude;

    /**
     * These cached trigonometric values are derived in setCenter and must be refreshed together
     * whenever the centre changes.
     */
    private double _alpha;
    private double _cosAlpha;
    private double _sinAlpha;
    private double _delta;
    private double _cosDelta;
    private double _sinDelta;
    private double _chi;
    private double _scale = 1.0;

    public OrthographicProjection() {
        setCenter( new Attitude( 0.0, 0.0, 0.0 ) );
    }

    public OrthographicProjection(Attitude attitude) {
        setCenter( attitude );
    }

    public String getName() {
        return "Orthographic";
    }

    public String getWcsAlgorithmCode() {
        return "SIN";
    }

    public void setScale(double scale) {
        _scale = scale;
    }

    public double getScale() {
        return _scale;
    }

    public void setCenter(Attitude attitude) {
        _attitude = attitude;
        _alpha = attitude.getAlpha();
        _cosAlpha = Math.cos( _alpha );
        _sinAlpha = Math.sin( _alpha );
        _delta = attitude.getDelta();
        _cosDelta = Math.cos( _delta );
        _sinDelta = Math.sin( _delta );
        _chi = attitude.getPhi();
    }

    public Attitude getCenter() {
        return _attitude;
    }

    public RealPoint project(Direction dir) {
        double ca = Math.cos( dir.getAlpha() );
        double sa = Math.sin( dir.getAlpha() );
        double cd = Math.cos( dir.getDelta() );
        double sd = Math.sin( dir.getDelta() );

        double cda = _cosAlpha * ca + _sinAlpha * sa;
        // cda is cos(alpha - centre alpha), and the whole sum is the cosine of the angle to the
        // centre; a value of zero or less means the far hemisphere, so null.
        if ( sd*_sinDelta + cd*_cosDelta * cda <= 0.0 )
            return null;

        double x =   (  sa * _cosAlpha - ca * _sinAlpha ) * cd;
        double y = _cosDelta * sd - cda * _sinDelta * cd;
        // Example: the centre direction itself gives x = sin 0 = 0 and y = cos delta0 sin delta0 -
        // sin delta0 cos delta0 = 0, so it maps to (0, 0).
        return new RealPoint( -x * _scale, y * _scale ).rotate( -_chi );
    }

    public Direction inverse( RealPoint pt ) {
        pt = pt.rotate( _chi );

        double x = - pt.getX() / _scale;
        double y = pt.getY() / _scale;
        double rSq = x * x + y * y; 
        // At scale 1 the projection fills the unit disc; any point outside it has no direction.
        if ( rSq > 1.0 )
            return null;

        // cc is the cosine of the angular distance from the centre; for (0, 0) it is 1, giving
        // delta = asin(sin delta0) and alpha = centre alpha.
        double cc = Math.sqrt( 1.0 - rSq );
        double delta = Math.asin( cc*_sinDelta + y*_cosDelta );
        double alpha = _alpha + Math.atan2( x, _cosDelta * cc - y * _sinDelta );

        return new Direction( alpha, delta );
    }

    public String toString () {
        StringBuffer buff = new StringBuffer( getName() );
        buff.append( "centre=" + _attitude );
        buff.append( ", scale=" + _scale );
        return buff.toString();
    }
}
