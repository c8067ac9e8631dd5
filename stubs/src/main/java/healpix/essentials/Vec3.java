/*
 * Stand-in for healpix.essentials.Vec3 of HEALPix Java 3.x (Debian's libhealpix-java has it, but no
 * Maven registry serves it): a Cartesian vector.
 */
package healpix.essentials;

public class Vec3 {
    public double x;
    public double y;
    public double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The unit vector of a pointing. */
    public Vec3(Pointing p) {
        double st = Math.sin(p.theta);
        this.x = st * Math.cos(p.phi);
        this.y = st * Math.sin(p.phi);
        this.z = Math.cos(p.theta);
    }

    public double dot(Vec3 v) {
        return x * v.x + y * v.y + z * v.z;
    }

    public double length() {
        return Math.sqrt(dot(this));
    }

    /** The angle between the two vectors, in radians. */
    public double angle(Vec3 v) {
        double cx = y * v.z - z * v.y;
        double cy = z * v.x - x * v.z;
        double cz = x * v.y - y * v.x;
        return Math.atan2(Math.sqrt(cx * cx + cy * cy + cz * cz), dot(v));
    }
}
