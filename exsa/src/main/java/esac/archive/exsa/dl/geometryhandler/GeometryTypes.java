/*
 * Holds only static, stateless converters in both directions. The coordinate converters convert
 * longitude and latitude with the angle converters first and then rebuild the same frame, so the
 * degree fallback of toOld can apply to either axis.
 */
package esac.archive.exsa.dl.geometryhandler;

import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.AngleUnit;
import esac.archive.absi.modules.common.querybean.geometry.Coordinates2D;
import esac.archive.absi.modules.common.querybean.geometry.EclipticCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.GalacticCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.IcrsCoordinates;

/**
 * Converts between the two coordinate families of the framework's querybean geometry: EXSA works
 * with geometry.Angle/Coordinates2D (target resolver, query targets, CoordinatesUtils), while the
 * framework's Circle and Box hold geometry.coordinatesystems ones. Values and frames are kept;
 * an angle in a unit the older AngleUnit lacks (arc/time minutes and seconds) becomes degrees.
 */
public final class GeometryTypes {

    /**
     * Not instantiable: every member is static.
     */
    private GeometryTypes() {
    }

    /**
     * Maps the unit by enum constant name, so each old AngleUnit constant must have a same-named
     * new Angle.Unit, or valueOf throws IllegalArgumentException.
     */
    public static esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle toNew(Angle angle) {
        return new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle(angle.getValue(),
                esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle.Unit.valueOf(angle.getUnit().name()));
    }

    public static Angle toOld(esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle angle) {
        // A new Angle is built from the argument's value and unit, so the conversion below changes
        // this copy and not the caller's angle.
        esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle copy =
                new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle(angle.getValue(), angle.getUnit());
        AngleUnit unit;
        try {
            // Units whose names exist in AngleUnit keep their value unchanged. Any other unit
            // falls to the catch and the value is converted to degrees; for example, 30 arc
            // minutes comes back as 0.5 DEGREES.
            unit = AngleUnit.valueOf(copy.getUnit().name());
        } catch (IllegalArgumentException e) {
            copy.convertToUnits(esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle.Unit.DEGREES);
            unit = AngleUnit.DEGREES;
        }
        return new Angle(copy.getValue(), unit);
    }

    public static esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D toNew(Coordinates2D coordinates) {
        esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle lon = toNew(coordinates.getLongitude());
        esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle lat = toNew(coordinates.getLatitude());
        // The frame is chosen by instanceof on the concrete class. For equatorial coordinates only
        // EPOCH_B1950 maps to B1950, and any other epoch value becomes J2000.
        if (coordinates instanceof EquatorialCoordinates) {
            return new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates(lon, lat,
                    ((EquatorialCoordinates) coordinates).getEpoch() == EquatorialCoordinates.EPOCH_B1950
                    ? esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates.Epoch.B1950
                    : esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates.Epoch.J2000);
        } else if (coordinates instanceof EclipticCoordinates) {
            return new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EclipticCoordinates(lon, lat);
        } else if (coordinates instanceof GalacticCoordinates) {
            return new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates(lon, lat);
        } else if (coordinates instanceof IcrsCoordinates) {
            return new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.IcrsCoordinates(lon, lat);
        }
        // Any Coordinates2D subclass other than the four frames above is rejected.
        throw new IllegalArgumentException("Coordinates not supported [" + coordinates + "]");
    }

    public static Coordinates2D toOld(esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D coordinates) {
        Angle lon = toOld(coordinates.getLongitude());
        Angle lat = toOld(coordinates.getLatitude());
        // The reverse epoch mapping works the same way: only B1950 stays B1950, and every other
        // epoch becomes EPOCH_J2000.
        if (coordinates instanceof esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates) {
            return new EquatorialCoordinates(lon, lat,
                    ((esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates) coordinates).getEpoch()
                    == esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates.Epoch.B1950
                    ? EquatorialCoordinates.EPOCH_B1950 : EquatorialCoordinates.EPOCH_J2000);
        } else if (coordinates instanceof esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EclipticCoordinates) {
            return new EclipticCoordinates(lon, lat);
        } else if (coordinates instanceof esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates) {
            return new GalacticCoordinates(lon, lat);
        } else if (coordinates instanceof esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.IcrsCoordinates) {
            return new IcrsCoordinates(lon, lat);
        }
        // Reached only by a new-family coordinate class outside the four handled frames.
        throw new IllegalArgumentException("Coordinates not supported [" + coordinates + "]");
    }
}
