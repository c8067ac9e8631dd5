package esac.archive.absi.modules.common.skycoords;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Precession between B1950 and J2000 as the target resolver asks for it.
 */
public class EquatorialCoordinatesTest {

	/** J2000 (0h, 0 deg) lies at about (23h57m26.2s, -0 deg 16' 42") in B1950. */
	@Test
	public void precessesJ2000ToB1950AndBack() {
		EquatorialCoordinates j2000 = new EquatorialCoordinates(0., 0.);
		double ra = j2000.getRa(EquatorialCoordinates.B1950);
		double dec = j2000.getDec(EquatorialCoordinates.B1950);
		// getRa returns hours, so it is converted to degrees; the result lies just below 360.
		assertEquals(359.3594, ra * AngleUnit.convert(AngleUnit.HOURS, AngleUnit.DEGREES), 1e-3);
		assertEquals(-0.2783, dec, 1e-3);

		EquatorialCoordinates b1950 = new EquatorialCoordinates(ra, dec);
		assertEquals(0., b1950.getDec(EquatorialCoordinates.J2000), 1e-9);
		// The round trip may come back as 24 h instead of 0 h, so the value is taken modulo 24.
		assertEquals(0., b1950.getRa(EquatorialCoordinates.J2000) % 24., 1e-9);
	}

	@Test
	public void galacticDistanceInDegrees() {
		// Longitudes 359 and 89 are 90 degrees apart across the 0/360 wrap, not 270.
		assertEquals(90., new GalacticCoordinates(359., 0.).distance(new GalacticCoordinates(89., 0.)), 1e-9);
	}
}
