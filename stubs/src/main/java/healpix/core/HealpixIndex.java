/*
 * Stand-in for healpix.core.HealpixIndex of the older HEALPix Java API (neither Maven Central nor
 * Debian serves healpix.core): the HEALPix pixel numbering of the sphere for one nside, in the RING
 * and NESTED schemes (direction to pixel, pixel centre, pixels of a disc).
 */
package healpix.core;

import healpix.core.base.set.LongRangeSet;
import healpix.essentials.Pointing;
import healpix.essentials.Scheme;
import healpix.essentials.Vec3;

import java.util.Arrays;

public class HealpixIndex {
    private static final int[] JRLL = {2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4};
    private static final int[] JPLL = {1, 3, 5, 7, 0, 2, 4, 6, 1, 3, 5, 7};
    private static final double TWO_PI = 2 * Math.PI;

    private final int nside;
    private final Scheme scheme;
    private final long npix;
    private final long ncap;

    /** An index in the RING scheme. */
    public HealpixIndex(int nside) throws Exception {
        this(nside, Scheme.RING);
    }

    /**
     * The only limit on nside here is the lower bound and, for NESTED, the power of two. The
     * HEALPix classes also reject an nside above 2^29.
     */
    public HealpixIndex(int nside, Scheme scheme) throws Exception {
        // NESTED numbering needs a power of two; RING works for any positive nside
        if (nside < 1 || (scheme == Scheme.NESTED && (nside & (nside - 1)) != 0)) {
            throw new IllegalArgumentException("Invalid nside " + nside + " for scheme " + scheme);
        }
        this.nside = nside;
        this.scheme = scheme;
        this.npix = 12L * nside * nside;
        this.ncap = 2L * nside * (nside - 1);
    }

    public int getNside() {
        return nside;
    }

    public Scheme getScheme() {
        return scheme;
    }

    public long getNpix() {
        return npix;
    }

    public long vec2pix_ring(Vec3 v) {
        return zphi2pixRing(v.z / v.length(), Math.atan2(v.y, v.x));
    }

    public long vec2pix_nest(Vec3 v) {
        return zphi2pixNest(v.z / v.length(), Math.atan2(v.y, v.x));
    }

    /** The pixel (in this index's scheme) holding the pointing. */
    public long ang2pix(Pointing p) {
        double z = Math.cos(p.theta);
        return scheme == Scheme.RING ? zphi2pixRing(z, p.phi) : zphi2pixNest(z, p.phi);
    }

    /** The centre of the pixel (in this index's scheme). */
    public Pointing pix2ang(long pix) {
        checkPixel(pix);
        return scheme == Scheme.RING ? pix2angRing(pix) : pix2angNest(pix);
    }

    /**
     * The pixels (in this index's scheme) whose centres lie within radius (radians) of the centre,
     * or, if inclusive, that may overlap the disc.
     */
    public LongRangeSet queryDisc(Vec3 centre, double radius, boolean inclusive) {
        return queryDisc(centre, radius, scheme == Scheme.NESTED ? 1 : 0, inclusive ? 1 : 0);
    }

    /** As above, in the scheme given by nest (0 RING, 1 NESTED); inclusive is 1 or 0. */
    public LongRangeSet queryDisc(Vec3 centre, double radius, int nest, int inclusive) {
        double r = radius + (inclusive == 1 ? maxPixrad() : 0.0);
        double len = centre.length();
        Vec3 c = new Vec3(centre.x / len, centre.y / len, centre.z / len);
        double theta0 = Math.acos(Math.max(-1.0, Math.min(1.0, c.z)));
        double phi0 = Math.atan2(c.y, c.x);
        double cosr = Math.cos(r);
        long[] found = new long[64];
        int n = 0;
        for (int ring = 1; ring < 4 * nside; ring++) {
            double z = ringZ(ring);
            double theta = Math.acos(z);
            if (Math.abs(theta - theta0) > r) {
                continue;
            }
            long count = ringPixels(ring);
            long start = ringStart(ring);
            double shift = ringShift(ring);
            // longitude half-width of the disc on this ring
            double sinProd = Math.sin(theta0) * Math.sin(theta);
            double cosDphi = sinProd > 0 ? (cosr - c.z * z) / sinProd : -2.0;
            long jlo;
            long jhi;
            if (cosDphi <= -1.0 || r >= Math.PI) {
                jlo = 0;
                jhi = count - 1;
            } else {
                double dphi = Math.acos(Math.min(1.0, cosDphi));
                jlo = (long) Math.floor((phi0 - dphi) * count / TWO_PI - shift) - 1;
                jhi = (long) Math.ceil((phi0 + dphi) * count / TWO_PI - shift) + 1;
                if (jhi - jlo + 1 > count) {
                    jlo = 0;
                    jhi = count - 1;
                }
            }
            for (long j = jlo; j <= jhi; j++) {
                long jj = ((j % count) + count) % count;
                double phi = (jj + shift) * TWO_PI / count;
                double st = Math.sqrt((1.0 - z) * (1.0 + z));
                double dot = c.x * st * Math.cos(phi) + c.y * st * Math.sin(phi) + c.z * z;
                if (dot >= cosr) {
                    long pix = start + jj;
                    if (nest == 1) {
                        pix = zphi2pixNest(z, phi);
                    }
                    if (n == found.length) {
                        found = Arrays.copyOf(found, 2 * n);
                    }
                    found[n++] = pix;
                }
            }
        }
        long[] pixels = Arrays.copyOf(found, n);
        Arrays.sort(pixels);
        return new LongRangeSet(pixels);
    }

    /** The largest angle between a pixel's centre and its corners, in radians. */
    public double maxPixrad() {
        Vec3 va = new Vec3(new Pointing(Math.acos(2.0 / 3.0), Math.PI / (4 * nside)));
        double t1 = 1.0 - 1.0 / nside;
        t1 *= t1;
        Vec3 vb = new Vec3(new Pointing(Math.acos(1 - t1 / 3), 0));
        return va.angle(vb);
    }

    private void checkPixel(long pix) {
        if (pix < 0 || pix >= npix) {
            throw new IllegalArgumentException("Pixel " + pix + " out of range [0, " + npix + ")");
        }
    }

    /** z of the centres of ring 1 .. 4nside-1 */
    private double ringZ(long ring) {
        if (ring < nside) {
            return 1.0 - (double) ring * ring / (3.0 * nside * nside);
        } else if (ring <= 3L * nside) {
            return (2.0 * nside - ring) * 2.0 / (3.0 * nside);
        }
        long ii = 4L * nside - ring;
        return -1.0 + (double) ii * ii / (3.0 * nside * nside);
    }

    private long ringPixels(long ring) {
        if (ring < nside) {
            return 4 * ring;
        } else if (ring <= 3L * nside) {
            return 4L * nside;
        }
        return 4 * (4L * nside - ring);
    }

    private long ringStart(long ring) {
        if (ring < nside) {
            return 2 * ring * (ring - 1);
        } else if (ring <= 3L * nside) {
            return ncap + (ring - nside) * 4L * nside;
        }
        long ii = 4L * nside - ring;
        return npix - 2 * ii * (ii + 1);
    }

    /** 0.5 where the first pixel centre of the ring is half a pixel past phi 0, else 0 */
    private double ringShift(long ring) {
        if (ring < nside || ring > 3L * nside) {
            return 0.5;
        }
        return ((ring - nside) & 1) == 0 ? 0.5 : 0.0;
    }

    private static double normPhi(double phi) {
        double p = phi % TWO_PI;
        return p < 0 ? p + TWO_PI : p;
    }

    private long zphi2pixRing(double z, double phi) {
        double za = Math.abs(z);
        double tt = normPhi(phi) / (0.5 * Math.PI);
        if (za <= 2.0 / 3.0) {
            double temp1 = nside * (0.5 + tt);
            double temp2 = nside * z * 0.75;
            long jp = (long) (temp1 - temp2);
            long jm = (long) (temp1 + temp2);
            long ir = nside + 1 + jp - jm;
            long kshift = 1 - (ir & 1);
            long ip = (jp + jm - nside + kshift + 1) / 2;
            ip = ((ip % (4L * nside)) + 4L * nside) % (4L * nside);
            return ncap + (ir - 1) * 4L * nside + ip;
        }
        double tp = tt - (long) tt;
        double tmp = nside * Math.sqrt(3 * (1 - za));
        long jp = (long) (tp * tmp);
        long jm = (long) ((1.0 - tp) * tmp);
        long ir = jp + jm + 1;
        long ip = (long) (tt * ir);
        ip = ((ip % (4 * ir)) + 4 * ir) % (4 * ir);
        return z > 0 ? 2 * ir * (ir - 1) + ip : npix - 2 * ir * (ir + 1) + ip;
    }

    private long zphi2pixNest(double z, double phi) {
        double za = Math.abs(z);
        double tt = normPhi(phi) / (0.5 * Math.PI);
        int face;
        long ix;
        long iy;
        if (za <= 2.0 / 3.0) {
            double temp1 = nside * (0.5 + tt);
            double temp2 = nside * z * 0.75;
            long jp = (long) (temp1 - temp2);
            long jm = (long) (temp1 + temp2);
            long ifp = jp / nside;
            long ifm = jm / nside;
            face = (int) (ifp == ifm ? (ifp | 4) : (ifp < ifm ? ifp : ifm + 8));
            ix = jm & (nside - 1);
            iy = nside - (jp & (nside - 1)) - 1;
        } else {
            int ntt = Math.min(3, (int) tt);
            double tp = tt - ntt;
            double tmp = nside * Math.sqrt(3 * (1 - za));
            long jp = Math.min(nside - 1, (long) (tp * tmp));
            long jm = Math.min(nside - 1, (long) ((1.0 - tp) * tmp));
            if (z >= 0) {
                face = ntt;
                ix = nside - jm - 1;
                iy = nside - jp - 1;
            } else {
                face = ntt + 8;
                ix = jp;
                iy = jm;
            }
        }
        return (long) face * nside * nside + spread(ix) + 2 * spread(iy);
    }

    private Pointing pix2angRing(long pix) {
        double fact2 = 4.0 / npix;
        double z;
        double phi;
        if (pix < ncap) {
            long iring = (1 + isqrt(1 + 2 * pix)) >> 1;
            long iphi = pix + 1 - 2 * iring * (iring - 1);
            z = 1.0 - iring * iring * fact2;
            phi = (iphi - 0.5) * 0.5 * Math.PI / iring;
        } else if (pix < npix - ncap) {
            long ip = pix - ncap;
            long iring = ip / (4L * nside) + nside;
            long iphi = ip % (4L * nside) + 1;
            double fodd = ((iring + nside) & 1) != 0 ? 1.0 : 0.5;
            z = (2.0 * nside - iring) * 2.0 / (3.0 * nside);
            phi = (iphi - fodd) * Math.PI / (2.0 * nside);
        } else {
            long ip = npix - pix;
            long iring = (1 + isqrt(2 * ip - 1)) >> 1;
            long iphi = 4 * iring + 1 - (ip - 2 * iring * (iring - 1));
            z = -1.0 + iring * iring * fact2;
            phi = (iphi - 0.5) * 0.5 * Math.PI / iring;
        }
        return new Pointing(Math.acos(z), phi);
    }

    private Pointing pix2angNest(long pix) {
        long npface = (long) nside * nside;
        int face = (int) (pix / npface);
        long ipf = pix % npface;
        long ix = compress(ipf);
        long iy = compress(ipf >> 1);
        long jr = (long) JRLL[face] * nside - ix - iy - 1;
        double fact2 = 4.0 / npix;
        long nr;
        double z;
        long kshift;
        if (jr < nside) {
            nr = jr;
            z = 1 - nr * nr * fact2;
            kshift = 0;
        } else if (jr > 3L * nside) {
            nr = 4L * nside - jr;
            z = nr * nr * fact2 - 1;
            kshift = 0;
        } else {
            nr = nside;
            z = (2.0 * nside - jr) * 2.0 / (3.0 * nside);
            kshift = (jr - nside) & 1;
        }
        long jp = (JPLL[face] * nr + ix - iy + 1 + kshift) / 2;
        if (jp > 4L * nside) {
            jp -= 4L * nside;
        }
        if (jp < 1) {
            jp += 4L * nside;
        }
        double phi = (jp - (kshift + 1) * 0.5) * (0.5 * Math.PI / nr);
        return new Pointing(Math.acos(z), phi);
    }

    private static long isqrt(long v) {
        long r = (long) Math.sqrt(v + 0.5);
        while (r * r > v) {
            r--;
        }
        while ((r + 1) * (r + 1) <= v) {
            r++;
        }
        return r;
    }

    /** the bits of v moved to the even bit positions */
    private static long spread(long v) {
        long r = 0;
        for (int b = 0; b < 32; b++) {
            r |= ((v >> b) & 1L) << (2 * b);
        }
        return r;
    }

    /** the even bit positions of v gathered */
    private static long compress(long v) {
        long r = 0;
        for (int b = 0; b < 32; b++) {
            r |= ((v >> (2 * b)) & 1L) << b;
        }
        return r;
    }
}
