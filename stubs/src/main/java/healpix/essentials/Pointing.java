/*
 * Stand-in for healpix.essentials.Pointing of HEALPix Java 3.x (Debian's libhealpix-java has it, but
 * no Maven registry serves it): a direction as colatitude theta and longitude phi, in radians.
 */
package healpix.essentials;

public class Pointing {
    public double theta;
    public double phi;

    public Pointing(double theta, double phi) {
        this.theta = theta;
        this.phi = phi;
    }

    public Pointing(Vec3 v) {
        this.theta = Math.atan2(Math.sqrt(v.x * v.x + v.y * v.y), v.z);
        double p = Math.atan2(v.y, v.x);
        this.phi = p < 0 ? p + 2 * Math.PI : p;
    }

    public String toString() {
        return "(" + theta + "," + phi + ")";
    }
}
