/*
 * Turns ADQL geometric predicates (CONTAINS, INTERSECTS) and their CIRCLE or BOX arguments into a
 * GeometricalCondition with a shape and an entity operand. getGeometricalCondition chooses the
 * operator, then getShape builds shapes from function arguments. getShape reads a coordinate
 * system string and numeric literals, and getCoordinates2D picks the coordinate class from that
 * string. Every angle is in degrees. An unsupported operator, shape, system or literal raises an
 * Exception carrying the offending name.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.AngleUnit;
import esac.archive.absi.modules.common.querybean.geometry.Box;
import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.Coordinates2D;
import esac.archive.absi.modules.common.querybean.geometry.EclipticCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.GalacticCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalCondition;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalOperator;
import esac.archive.absi.modules.common.querybean.geometry.IShape;

import java.util.List;

import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.schema.Column;

/**
 * Builds geometrical conditions and shapes from parsed ADQL functions.
 */

public class GeometricalParser {
	
	/**
	 * Operator names are compared ignoring case, and INTERSECTS maps to OVERLAPS. If several
	 * Function or Column arguments appear, the last of each kind wins; none leaves that operand
	 * null. The shape always becomes the left operand and the column the right, whatever their
	 * order in the call. The column's item is cast to EntityItem, so a column that resolves to
	 * another item type throws ClassCastException.
	 */
	public static GeometricalCondition getGeometricalCondition(Function f )  throws Exception {
		
		GeometricalCondition cond = new GeometricalCondition();
		
		String op = f.getName();
		if ("CONTAINS".equalsIgnoreCase(op)){
			cond.setOperator(GeometricalOperator.CONTAINS);
		}else if ("INTERSECTS".equalsIgnoreCase(op)){
			cond.setOperator(GeometricalOperator.OVERLAPS);
		}else{
			throw new Exception("Operator " + op.toUpperCase() + " not implemented yet");
		}
		
	    List<net.sf.jsqlparser.expression.Expression> aList = f.getParameters().getExpressions();
	    
	    IShape shape = null;
        SelectionItem item = null;

	    int cont = 0;
		for (net.sf.jsqlparser.expression.Expression expression: aList){
			if (expression instanceof Function){
			    shape = getShape((Function)expression);
			}
			if (expression instanceof Column){
			    item = QueryBeanFactory.getSelectionItemImplementation(expression);
		    }
			cont++;
		}
		cond.setRightOperand((EntityItem) item);
		cond.setLeftOperand(shape);
		
		return cond;
	}
	
	/**
	 * CIRCLE takes exactly (system, lon, lat, radius) and BOX takes (system, centre lon, centre
	 * lat, width, height). The first argument must be a string literal, or a ClassCastException is
	 * raised. The shape name is printed to standard output.
	 */
	public static IShape getShape(Function f) throws Exception {
		String shape = f.getName();
		System.out.println(shape);
		IShape res = null;
        List<net.sf.jsqlparser.expression.Expression> aList;
		if ("CIRCLE".equalsIgnoreCase(shape)){
			aList = f.getParameters().getExpressions();
			if (aList.size()!=4){
				throw new Exception("Circle has wrong arguments");
			}else{
				String coord = ((StringValue)aList.get(0)).getValue();
				double a1 = getDoubleValue(aList.get(1));
				double a2 = getDoubleValue(aList.get(2));
				double r  = getDoubleValue(aList.get(3));
				Coordinates2D ico = getCoordinates2D(a1, a2, coord);
				res = new Circle(ico, new Angle(r, AngleUnit.DEGREES));
			}
		}else if ("BOX".equalsIgnoreCase(shape)){
			aList = f.getParameters().getExpressions();
			if (aList.size()!=5){
				throw new Exception("Box has wrong arguments");
			}else{
				String coord = ((StringValue)aList.get(0)).getValue();
				double a1 = getDoubleValue(aList.get(1));
				double a2 = getDoubleValue(aList.get(2));
				double w  = getDoubleValue(aList.get(3));
				double h  = getDoubleValue(aList.get(4));
				
				// The box is built from its centre and size: BOX('ICRS', 10, 20, 4, 2) gives
				// lower-left (8, 19) and upper-right (12, 21). No wrapping at 0 or 360 degrees is
				// applied.
				Coordinates2D ll = getCoordinates2D(a1-(w/2.0), a2-(h/2.0), coord);
				Coordinates2D ur = getCoordinates2D(a1+(w/2.0), a2+(h/2.0), coord);
				
				res = new Box(ll, ur);
			}
		}else{
			throw new Exception("Operator " + shape.toUpperCase() + " not implemented");
		}
		return res;
	}
	
	/**
	 * The system is matched by case-sensitive substring, with ICRS checked first, then ECLIPTIC,
	 * then GALACTIC. "ICRS GEOCENTER" therefore gives equatorial coordinates, while lower-case
	 * "icrs" is rejected.
	 */
	public static Coordinates2D getCoordinates2D(double a1, double a2, String coordSystem)throws Exception {
		Angle i1 = getAngleFirst(a1, coordSystem);
		Angle i2 = getAngleSecond(a2, coordSystem);
		
		if (coordSystem.indexOf("ICRS")>-1){
			return new EquatorialCoordinates(i1, i2);
		}else if (coordSystem.indexOf("ECLIPTIC")>-1){
			return new EclipticCoordinates(i1, i2); 
		}else if (coordSystem.indexOf("GALACTIC")>-1){
			return new GalacticCoordinates(i1, i2);
		}else{
			throw new Exception("Coordinate System " + coordSystem.toUpperCase() + " unknown");
		}
	}
	
	/**
	 * Every accepted system yields degrees. An unknown system throws here, before getCoordinates2D
	 * reaches its own check.
	 */
	public static Angle getAngleFirst(double a1, String coordSystem)throws Exception {
		if (coordSystem.indexOf("ICRS")>-1){
			return new Angle(a1, AngleUnit.DEGREES);
		}else if (coordSystem.indexOf("ECLIPTIC")>-1){
			return new Angle(a1, AngleUnit.DEGREES);
		}else if (coordSystem.indexOf("GALACTIC")>-1){
			return new Angle(a1, AngleUnit.DEGREES);
		}else{
			throw new Exception("Coordinate System " + coordSystem.toUpperCase() + " unknown");
		}
	}
	
	public static Angle getAngleSecond(double a2, String coordSystem)throws Exception {
		if (coordSystem.indexOf("ICRS")>-1){
			return new Angle(a2, AngleUnit.DEGREES);
		}else if (coordSystem.indexOf("ECLIPTIC")>-1){
			return new Angle(a2, AngleUnit.DEGREES);
		}else if (coordSystem.indexOf("GALACTIC")>-1){
			return new Angle(a2, AngleUnit.DEGREES);
		}else{
			throw new Exception("Coordinate System " + coordSystem.toUpperCase() + " unknown");
		}
	}
	
	/**
	 * Only floating-point and integer literals are accepted, and integers are widened to double. A
	 * column or computed expression throws, and the message names its class.
	 */
	public static double getDoubleValue(net.sf.jsqlparser.expression.Expression a) throws Exception {
		if (a instanceof DoubleValue) {
			return ((DoubleValue) a).getValue();
		} else if (a instanceof LongValue) {
			return ((LongValue) a).getValue() * 1.0;
		} else {
			throw new Exception("Not a valid number format for " + a.getClass());
		}
	}
	
}
