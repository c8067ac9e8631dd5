/*
 * Converts sky coordinates from galactic and ecliptic frames to equatorial ones, and precesses
 * equatorial coordinates between the 1950 and 2000 epochs. Both frame converters turn each angle
 * into radians, apply spherical formulas with the class's angle constants, and fold the right
 * ascension back into one full turn. changeToEpoch rotates a unit vector with matrices from
 * buildPrecessionMatrix, and galacticToEquatorial ends by calling it to move its B1950 result to
 * J2000. Epochs are passed as indexes into the epoch table, not as years.
 */
package utils;

import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.AngleUnit;
import esac.archive.absi.modules.common.querybean.geometry.Coordinates2D;
import esac.archive.absi.modules.common.querybean.geometry.EclipticCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.GalacticCoordinates;

public class CoordinatesUtils
{
	// coordinate conversion constants
    
    protected static final double E_J2000 = Math.toRadians(23.439280555555);
    /**
     * These three and E_J2000 are written in degrees and stored in radians once. DECPOLE, LONNODE
     * and RAPOLE feed only galacticToEquatorial.
     */
    protected static final double DECPOLE = Math.toRadians(27.4);
    protected static final double LONNODE = Math.toRadians(33.0);
    protected static final double RAPOLE = Math.toRadians(192.25);

    /**
     * Epoch codes are array indexes: EPOCH_B1950 selects 1950.0 and EPOCH_J2000 selects 2000.0
     * from the epoch table below.
     */
    public static final int EPOCH_B1950 = 0;
    public static final int EPOCH_J2000 = 1;
    private static final double[] epoch = { 1950.0, 2000.0};

    /* Conversion from Galactic coordinates to J2000 Right Ascension and Declination
     * This method also changes ra to a 0..2PI range
     */
    public static Coordinates2D galacticToEquatorial(GalacticCoordinates galacticCoords) {
        EquatorialCoordinates coords = null;
        double ras = 0.0;
        double dec = 0.0;
        Angle lr = galacticCoords.getL();
        Angle br = galacticCoords.getB();
        AngleUnit lrUnit = lr.getUnit();
        AngleUnit brUnit = br.getUnit();
        double lrRadians = lr.getValue() * AngleUnit.convert(lrUnit, AngleUnit.RADIANS); 
        double brRadians = br.getValue() * AngleUnit.convert(brUnit, AngleUnit.RADIANS);

        // atan2 returns a value in (-π, π], and adding RAPOLE (about 3.355 rad) can push it past
        // 2π. For example, an atan2 result of π gives about 6.497, which the first loop brings
        // down to about 0.214.
        ras = Math.atan2(Math.cos(brRadians) * Math.cos(lrRadians - LONNODE), Math.sin(brRadians) * Math.cos(DECPOLE) - Math.cos(brRadians) * Math.sin(DECPOLE) * Math.sin(lrRadians - LONNODE)) + RAPOLE;
        dec = Math.asin(Math.cos(brRadians) * Math.cos(DECPOLE) * Math.sin(lrRadians - LONNODE) + Math.sin(brRadians) * Math.sin(DECPOLE));

        while (ras > (Math.PI * 2D)) {
            ras -= (Math.PI * 2D);
        }

        while (ras < 0.0) {
            ras += (Math.PI * 2D);
        }
        
        // The formulas give B1950 positions, so the result is tagged EPOCH_B1950 and then
        // precessed to J2000 before it is returned.
        coords = new EquatorialCoordinates(new Angle(ras, AngleUnit.RADIANS), new Angle(dec, AngleUnit.RADIANS), EPOCH_B1950);

        return changeToEpoch(coords, EPOCH_J2000);
    }
    
	/* Conversion from ecliptic coordinates to J2000 Right Ascension and Declination
	 * This method also changes ra to a 0..2PI range
	 */
	public static Coordinates2D eclipticToEquatorial(EclipticCoordinates eclipticCoords) {
		EquatorialCoordinates coords = null;
		double ras = 0.0;
		double dec = 0.0;
		Angle ln = eclipticCoords.getLon();
		Angle lt = eclipticCoords.getLat();
		AngleUnit lnUnit = ln.getUnit();
		AngleUnit ltUnit = lt.getUnit();
        double lnRadians = ln.getValue() * AngleUnit.convert(lnUnit, AngleUnit.RADIANS); 
        double ltRadians = lt.getValue() * AngleUnit.convert(ltUnit, AngleUnit.RADIANS);

        // Here atan2 alone gives (-π, π], so only the second loop acts: -π/2 becomes 3π/2, which
        // leaves RA in [0, 2π].
        ras = Math.atan2(Math.sin(lnRadians)*Math.cos(E_J2000)-Math.tan(ltRadians)*Math.sin(E_J2000), Math.cos(lnRadians));
        dec = Math.asin(Math.sin(ltRadians)*Math.cos(E_J2000)+Math.cos(ltRadians)*Math.sin(E_J2000)*Math.sin(lnRadians));

        while (ras > (Math.PI * 2D)) {		// RA now equals from 0...2PI
            ras -= (Math.PI * 2D);
        }

        while (ras < 0.0) {
            ras += (Math.PI * 2D);
        }
        
        coords = new EquatorialCoordinates(new Angle(ras, AngleUnit.RADIANS), new Angle(dec, AngleUnit.RADIANS), EPOCH_J2000);

		return coords;
	}
	
	/**
	 * Changes coordinates from one equatorial epoch to another.
	 * Values supported are the indexes of {@link CoordinatesUtils#epoch}
	 * @param equatorialCoordinates equatorial coordinates object
	 * @param idx index into {@link CoordinatesUtils#epoch}
	 * @return new EquatorialCoordinates object with epoch changed, or the input itself when it already has epoch idx
	 */
    public static EquatorialCoordinates changeToEpoch(EquatorialCoordinates equatorialCoordinates,
            int idx) {
        // The early return hands back the same object with its original units. Otherwise both the
        // input epoch and idx must be 0 or 1, or the epoch lookup throws
        // ArrayIndexOutOfBoundsException.
        if (equatorialCoordinates.getEpoch() == idx) {
            return equatorialCoordinates;
        }
        double nras = 0.0;
        double ndec = 0.0;
        double ep0 = epoch[equatorialCoordinates.getEpoch()];
        double ep1 = epoch[idx];
        double[][] mat = new double[3][3];
        double v0[] = new double[3];
        double v1[] = new double[3];
        double v[] = new double[3];

        Angle ra = equatorialCoordinates.getRa();
        Angle dec = equatorialCoordinates.getDec();
        AngleUnit raUnit = ra.getUnit();
        AngleUnit decUnit = dec.getUnit();
        double raRad = ra.getValue() * AngleUnit.convert(raUnit, AngleUnit.RADIANS);
        double decRad = dec.getValue() * AngleUnit.convert(decUnit, AngleUnit.RADIANS);

        v0[0] = Math.cos(raRad) * Math.cos(decRad);
        v0[1] = Math.sin(raRad) * Math.cos(decRad);
        v0[2] = Math.sin(decRad);

        // The first product uses the transpose of this matrix for the starting epoch, which is the
        // inverse of a rotation, so it turns the vector back to 2000.0.
        mat = buildPrecessionMatrix(ep0);

        v[0] = mat[0][0] * v0[0] + mat[1][0] * v0[1] + mat[2][0] * v0[2];
        v[1] = mat[0][1] * v0[0] + mat[1][1] * v0[1] + mat[2][1] * v0[2];
        v[2] = mat[0][2] * v0[0] + mat[1][2] * v0[1] + mat[2][2] * v0[2];

        // This applies the matrix for the target epoch. For a change from B1950 to J2000 it is the
        // identity, because buildPrecessionMatrix(2000.0) has all its angles at zero.
        mat = buildPrecessionMatrix(ep1);

        v1[0] = mat[0][0] * v[0] + mat[0][1] * v[1] + mat[0][2] * v[2];
        v1[1] = mat[1][0] * v[0] + mat[1][1] * v[1] + mat[1][2] * v[2];
        v1[2] = mat[2][0] * v[0] + mat[2][1] * v[1] + mat[2][2] * v[2];

        // The declination comes straight from the z component. Both atan2 arguments are divided by
        // the same cos(decRad), so for a positive cosine the angle depends only on the x and y of
        // the rotated vector.
        ndec = Math.asin(v1[2]);
        nras = Math.atan2(v1[1] / Math.cos(decRad), v1[0] / Math.cos(decRad));

        final double maxRaValue = Math.PI * 2D;
        final double minRaValue = 0.0;
		// Unlike the two converters above, this folds RA into [0, 2π), so a value of exactly 2π
		// becomes 0.
		while (nras >= maxRaValue) {
    		nras -= maxRaValue;
        }
		while (nras < minRaValue) {    		
			nras += maxRaValue;
	}

        return new EquatorialCoordinates(new Angle(nras, AngleUnit.RADIANS), new Angle(ndec, AngleUnit.RADIANS), idx);
    }

    /**
     * Builds a matrix which is used in conversion between epochs of equatorial coordinates
     */
    private static double[][] buildPrecessionMatrix(double t) {
        double[][] matrix = new double[3][3];
        double zeta;
        double z;
        double theta;
        double cx;
        double sx;
        double cz;
        double sz;
        double ct;
        double st;

        // t becomes centuries from 2000.0, which is -0.5 for 1950.0 and 0 for 2000.0. The three
        // angle polynomials stay in degrees until the conversion below.
        t = (t - 2000.0) / 100.0;
        zeta = 0.6406161 * t + 0.0000839 * t * t + 0.0000050 * t * t * t;
        z = 0.6406161 * t + 0.0003041 * t * t + 0.0000051 * t * t * t;
        theta = 0.5567530 * t - 0.0001185 * t * t - 0.0000116 * t * t * t;

        // convert to radians
        zeta *= AngleUnit.convert(AngleUnit.DEGREES, AngleUnit.RADIANS);
        z *= AngleUnit.convert(AngleUnit.DEGREES, AngleUnit.RADIANS);
        theta *= AngleUnit.convert(AngleUnit.DEGREES, AngleUnit.RADIANS);

        // common trig. functions
        cx = Math.cos(zeta);
        sx = Math.sin(zeta);
        cz = Math.cos(z);
        sz = Math.sin(z);
        ct = Math.cos(theta);
        st = Math.sin(theta);

        // With t at 0 every angle is zero, so cx, cz and ct are 1 and sx, sz and st are 0, and
        // this matrix reduces to the identity.
        matrix[0][0] = cx * ct * cz - sx * sz;
        matrix[0][1] = -sx * ct * cz - cx * sz;
        matrix[0][2] = -st * cz;

        matrix[1][0] = cx * ct * sz + sx * cz;
        matrix[1][1] = -sx * ct * sz + cx * cz;
        matrix[1][2] = -st * sz;

        matrix[2][0] = cx * st;
        matrix[2][1] = -sx * st;
        matrix[2][2] = ct;

        return matrix;
    }



}
