/*
 * Stand-in for healpix.tools.SpatialVector of the older HEALPix Java API (neither Maven Central nor
 * Debian serves healpix.tools): a unit vector built from right ascension and declination in degrees.
 */
package healpix.tools;

import healpix.essentials.Vec3;

public class SpatialVector extends Vec3 {

    /** The unit vector of (ra, dec), both in degrees. */
    public SpatialVector(double ra, double dec) {
        super(Math.cos(Math.toRadians(dec)) * Math.cos(Math.toRadians(ra)),
                Math.cos(Math.toRadians(dec)) * Math.sin(Math.toRadians(ra)),
                Math.sin(Math.toRadians(dec)));
    }

    public SpatialVector(Vec3 v) {
        super(v.x, v.y, v.z);
    }

    public SpatialVector(double x, double y, double z) {
        super(x, y, z);
    }

    /** Right ascension in degrees, in [0, 360). */
    public double ra() {
        double ra = Math.toDegrees(Math.atan2(y, x));
        return ra < 0 ? ra + 360.0 : ra;
    }

    /** Declination in degrees. */
    public double dec() {
        return Math.toDegrees(Math.asin(z / length()));
    }
}
