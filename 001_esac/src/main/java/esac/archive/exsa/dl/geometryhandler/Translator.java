/*
 * Translates the left-hand shape and the operator of a geometrical condition into pgSphere text.
 * pgSphereShape reads the shape, sends each position through uniformCoordinates and writes every
 * angle in radians. pgSphereOperator maps the operator to a pgSphere symbol. uniformCoordinates
 * records in galacticFlag that a position was left unconverted, so callers read that flag only
 * after pgSphereShape has run.
 */
package esac.archive.exsa.dl.geometryhandler;

import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.AngleUnit;
import esac.archive.absi.modules.common.querybean.geometry.Box;
import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.Coordinates2D;
import esac.archive.absi.modules.common.querybean.geometry.EclipticCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalCondition;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalOperator;
import esac.archive.absi.modules.common.querybean.geometry.IShape;

import utils.CoordinatesUtils;

public class Translator {
	public IShape shape;
	public GeometricalOperator operator;
	
	/**
	 * Starts false, and uniformCoordinates only ever sets it to true.
	 */
	public boolean galacticFlag = false;

	/**
	 * A null condition leaves shape and operator null. pgSphereShape then returns an empty string,
	 * and pgSphereOperator throws NullPointerException.
	 */
	public Translator(GeometricalCondition gc) {
		if (gc != null) {
			shape = gc.getLeftOperand();
			operator = gc.getOperator();
		}
	}
	
	/**
	 * Equatorial input goes through changeToEpoch with EPOCH_B1950, which precesses it to B1950
	 * unless it is B1950 already.
	 * Ecliptic input is first turned into J2000 equatorial coordinates and then takes the same
	 * path. Any other coordinate type is returned as it is and marks the query as galactic.
	 */
	public Coordinates2D uniformCoordinates(Coordinates2D inputCoords) {
		if (inputCoords == null)
			return null;
		if (inputCoords instanceof EquatorialCoordinates) {
			return CoordinatesUtils.changeToEpoch((EquatorialCoordinates)inputCoords, CoordinatesUtils.EPOCH_B1950);
		}
		if (inputCoords instanceof EclipticCoordinates) {
			Coordinates2D coordsJ2000 = CoordinatesUtils.eclipticToEquatorial((EclipticCoordinates)inputCoords);
			return CoordinatesUtils.changeToEpoch((EquatorialCoordinates)coordsJ2000, CoordinatesUtils.EPOCH_B1950);
		}

		galacticFlag = true;
		return inputCoords;

	}

	
	/**
	 * Returns an empty string for any shape other than Circle or Box. Every angle is multiplied by
	 * its own unit's factor to radians, because coordinates returned unchanged keep their input
	 * units while precessed ones are already in radians. A circle whose centre comes out at 0.5,
	 * 0.2 rad with a radius of 0.01 rad gives scircle(spoint(0.5,0.2),0.01).
	 */
	public String pgSphereShape() {
		String pgShape = "";
	
		if (shape instanceof Circle) { 
	        	Angle radii = GeometryTypes.toOld(((Circle)shape).getRadii());
	        	Coordinates2D centre = uniformCoordinates(GeometryTypes.toOld(((Circle)shape).getCentre())); 

	        	AngleUnit radiiUnit = radii.getUnit();
	        	double radiiValue = radii.getValue();
	        	double radiiRadians = radiiValue * AngleUnit.convert(radiiUnit, AngleUnit.RADIANS); 

	        	Angle ra = centre.getLongitude();
	        	Angle dec = centre.getLatitude();	        	
	        	AngleUnit raUnit = ra.getUnit();
	        	AngleUnit decUnit = dec.getUnit();
	        	double raValue = ra.getValue();
	        	double raRadians = raValue * AngleUnit.convert(raUnit, AngleUnit.RADIANS);
	        	double decValue = dec.getValue();
	        	double decRadians = decValue * AngleUnit.convert(decUnit, AngleUnit.RADIANS);
        	
	        	pgShape = "scircle(spoint(" + raRadians + "," + decRadians +"),"+radiiRadians+")";
		} else if (shape instanceof Box) {
	        	// Each corner goes through uniformCoordinates on its own, so each is precessed
	        	// separately. The box text lists the south-west corner first and the north-east
	        	// corner second.
	        	Coordinates2D sw_position = (uniformCoordinates(GeometryTypes.toOld(((Box)shape).getSW())));
	        	Coordinates2D ne_position = (uniformCoordinates(GeometryTypes.toOld(((Box)shape).getNE())));

	        	Angle sw_ra = sw_position.getLongitude();
	        	Angle sw_dec = sw_position.getLatitude();
	        	Angle ne_ra = ne_position.getLongitude();
	        	Angle ne_dec = ne_position.getLatitude();

	        	AngleUnit raUnit = sw_ra.getUnit();
	        	AngleUnit decUnit = sw_dec.getUnit();

	        	double sw_raValue = sw_ra.getValue();
	        	double sw_decValue = sw_dec.getValue();
	        	double ne_raValue = ne_ra.getValue();
	        	double ne_decValue = ne_dec.getValue();

	        	double sw_raRadians = sw_raValue * AngleUnit.convert(raUnit, AngleUnit.RADIANS);
	        	double ne_raRadians = ne_raValue * AngleUnit.convert(raUnit, AngleUnit.RADIANS);
	        	double sw_decRadians = sw_decValue * AngleUnit.convert(decUnit, AngleUnit.RADIANS);
	        	double ne_decRadians = ne_decValue * AngleUnit.convert(decUnit, AngleUnit.RADIANS);

	    		pgShape = "sbox(spoint("+sw_raRadians+","+sw_decRadians+"),spoint("+ne_raRadians+","+ne_decRadians+"))";
		}
		return pgShape;
	}

	/**
	 * CONTAINS becomes ~, meaning the left shape contains the column value, and OVERLAPS becomes
	 * &&. Any other operator yields an empty string.
	 */
	public String pgSphereOperator() {
		String pgOperator = "";
		
		if (operator.equals(GeometricalOperator.CONTAINS)) {
			pgOperator = "~";
		} else if (operator.equals(GeometricalOperator.OVERLAPS)) {
			pgOperator = "&&";
		}
		return pgOperator;
	}
}
