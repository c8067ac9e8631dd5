/*
 * Stand-in for healpix.essentials.Scheme of HEALPix Java 3.x (Debian's libhealpix-java has it, but no
 * Maven registry serves it): the two pixel ordering schemes.
 */
package healpix.essentials;

public enum Scheme {
    RING, NESTED
}
