/*
 * Turns ADQL geometry predicates, parsed as functions, into GeometricalCondition beans.
 * getGeometricalCondition maps the predicate name to an operator, then walks the arguments: nested
 * functions go to getShape and columns go to the QueryBeanFactory. getShape builds a Circle or Box
 * from literal arguments whose first element names the coordinate system. getCoordinates2D turns
 * each point into the matching query-bean coordinate class, with angles in degrees. The factory
 * must be set before a column argument is reached.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.geometry.Box;
import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalCondition;
import esac.archive.absi.modules.common.querybean.geometry.IShape;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;
import esac.archive.absi.modules.common.skycoords.AngleUnit;
import esac.archive.absi.modules.common.skycoords.EclipticCoordinates;
import esac.archive.absi.modules.common.skycoords.EquatorialCoordinates;
import esac.archive.absi.modules.common.skycoords.GalacticCoordinates;

import java.util.List;

import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.schema.Column;

public class GeometricalParser 
{
	private QueryBeanFactory queryBeanFactory;
	
	
	public GeometricalParser(QueryBeanFactory queryBeanFactory)
	{
		setQueryBeanFactory(queryBeanFactory);
	}
	
	public void setQueryBeanFactory(QueryBeanFactory queryBeanFactory)
	{
		this.queryBeanFactory = queryBeanFactory;
	}
	
	
	public GeometricalCondition getGeometricalCondition(Function function) throws Exception
	{
		GeometricalCondition geometricalCondition = new GeometricalCondition();
		
		String functionName = function.getName();
		
		// CONTAINS maps to CONTAINS and INTERSECTS to OVERLAPS; any other name, for example POINT,
		// is rejected before the arguments are read.
		if ("CONTAINS".equalsIgnoreCase(functionName))
		{
			geometricalCondition.setOperator(GeometricalCondition.Operator.CONTAINS);
		}
		else if ("INTERSECTS".equalsIgnoreCase(functionName))
		{
			geometricalCondition.setOperator(GeometricalCondition.Operator.OVERLAPS);
		}
		else
		{
			throw new Exception("Operator "+functionName.toUpperCase()+" not implemented yet");
		}
	
		List<Expression> expressionsList = function.getParameters().getExpressions();
		int i=0;
		IShape shape=null;
		SelectionItem entity = null;
		
		// Nested functions become the shape and columns become the entity; if several of either
		// kind appear, the last one wins, and other expression types are ignored.
		for (Expression expression: expressionsList)
    	{
			if (expression instanceof Function)
			{
				shape = getShape((Function)expression);
			}
			if (expression instanceof Column)
			{
				entity = queryBeanFactory.getSelectionItemImplementation(expression);
				
			}
			i++;
    	}	
		
		
		// The converted column must be an EntityItem or the cast fails; with no column or no
		// function argument, the matching operand stays null.
		geometricalCondition.setRightOperand((EntityItem)entity);
		
		geometricalCondition.setLeftOperand(shape);
		
		return geometricalCondition;
	}
	
	
	/**
	 * Arguments are positional: a string coordinate system followed by numeric literals; a first
	 * argument that is not a string literal fails on the cast.
	 */
	public IShape getShape(Function function) throws Exception
	{
		IShape shape = null;
		String functionName = function.getName();
		
		if ("CIRCLE".equalsIgnoreCase(functionName))
		{
			List<Expression> expressionsList = function.getParameters().getExpressions();
			// CIRCLE takes exactly four arguments: system, two centre coordinates and a radius in
			// degrees.
			if (expressionsList.size() != 4)
			{
				throw new Exception("Circle has wrong arguments");
			}
			
			String coordinateSystem = ((StringValue)expressionsList.get(0)).getValue();
			double firstCoordinate = getDoubleValue(expressionsList.get(1));
			double secondCoordinate = getDoubleValue(expressionsList.get(2));
			double radius = getDoubleValue(expressionsList.get(3));
			
			Coordinates2D coordinates = getCoordinates2D(firstCoordinate,secondCoordinate, coordinateSystem);
			
			shape = new Circle(coordinates, new Angle(radius, Angle.Unit.DEGREES));
			
		}
		else if ("BOX".equalsIgnoreCase(functionName))
		{
			List<Expression> expressionsList = function.getParameters().getExpressions();
			// BOX takes exactly five arguments: system, two centre coordinates and two extents.
			if (expressionsList.size() != 5)
			{
				throw new Exception("Box has wrong arguments");
			}
			
			String coordinateSystem = ((StringValue)expressionsList.get(0)).getValue();
			double firstCoordinate = getDoubleValue(expressionsList.get(1));
			double secondCoordinate = getDoubleValue(expressionsList.get(2));
			double firstRadius = getDoubleValue(expressionsList.get(3));
			double secondRadius = getDoubleValue(expressionsList.get(4));
			
			// corners of a box centred on the given point
			Coordinates2D firstCoordinates = getCoordinates2D(firstCoordinate - firstRadius/2, secondCoordinate - secondRadius/2, coordinateSystem);
			// Each extent is split evenly around the centre, so a centre of (10, 20) with extents
			// 4 and 2 gives corners (8, 19) and (12, 21).
			Coordinates2D secondCoordinates = getCoordinates2D(firstCoordinate + firstRadius/2, secondCoordinate + secondRadius/2, coordinateSystem);
			
			shape = new Box(firstCoordinates, secondCoordinates);
		}
		else
		{
			throw new Exception("Operator "+functionName.toUpperCase()+" not implemented");
		}
		
		return shape;
	}
	
	/**
	 * The system string is matched by substring, so any string that contains ICRS, FK4 or FK5 is
	 * treated as equatorial. An unknown system already throws from getAngleFirst, with the same
	 * message as the final branch.
	 */
	public Coordinates2D getCoordinates2D(double firstC, double secondC, String coordinateSystem) throws Exception
	{
		Angle angle1, angle2;
		
		angle1 = getAngleFirst(firstC, coordinateSystem);
		angle2 = getAngleSecond(secondC, coordinateSystem);
		
		// Right ascension goes to hours for the skycoords class and comes back to degrees after it
		// is read out, so the resulting angles are again in degrees.
		if (coordinateSystem.indexOf("ICRS") > -1 || coordinateSystem.indexOf("FK4") > -1 || coordinateSystem.indexOf("FK5") > -1)
		{
			// the skycoords equatorial coordinates take the right ascension in hours
			firstC = firstC * AngleUnit.convert(AngleUnit.DEGREES,AngleUnit.HOURS);
			
			System.out.println(firstC);
			
			EquatorialCoordinates skycoordsCoordinates = new EquatorialCoordinates(firstC,secondC);
			
			System.out.println(skycoordsCoordinates.getMaxLongitude());
			System.out.println(skycoordsCoordinates.getMaxLatitude());
			
			System.out.println("after" +skycoordsCoordinates.getRa());
			
			firstC = skycoordsCoordinates.getRa() * AngleUnit.convert(AngleUnit.HOURS,AngleUnit.DEGREES);
			secondC = skycoordsCoordinates.getDec();
			
			System.out.println(firstC);
			
			angle1 = getAngleFirst(firstC, coordinateSystem);
			angle2 = getAngleSecond(secondC, coordinateSystem);
			
			// FK4 gets epoch B1950, while ICRS and FK5 get J2000.
			if (coordinateSystem.indexOf("FK4") > -1)
			{
				return new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates(angle1, angle2,
						esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates.Epoch.B1950);
			}
			else
			{
				return new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates(angle1, angle2,
						esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates.Epoch.J2000);
			}
		}
		else if (coordinateSystem.indexOf("ECLIPTIC") > -1)
		{
			
			// Ecliptic and galactic values pass through the skycoords classes with no unit
			// conversion.
			EclipticCoordinates skycoordsCoordinates = new EclipticCoordinates(firstC,secondC);
			
			firstC = skycoordsCoordinates.getLon();
			secondC = skycoordsCoordinates.getLat();
			
			angle1 = getAngleFirst(firstC, coordinateSystem);
			angle2 = getAngleSecond(secondC, coordinateSystem);
			
			return new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EclipticCoordinates(angle1, angle2);
		}
		else if (coordinateSystem.indexOf("GALACTIC") > -1)
		{
			GalacticCoordinates skycoordsCoordinates = new GalacticCoordinates(firstC,secondC);
			
			firstC = skycoordsCoordinates.getL();
			secondC = skycoordsCoordinates.getB();
			
			angle1 = getAngleFirst(firstC, coordinateSystem);
			angle2 = getAngleSecond(secondC, coordinateSystem);
			
			return new esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates(angle1, angle2);
		}
		else
		{
			throw new Exception("Coordinate System "+coordinateSystem.toUpperCase()+" unknown");
		}
		
	}
	
	/**
	 * Every recognised system yields degrees, so the separate checks here and in getAngleSecond
	 * only serve to reject unknown systems.
	 */
	public Angle getAngleFirst(double angleValue, String coordinateSystem) throws Exception
	{
		
		if (coordinateSystem.indexOf("ICRS") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else if (coordinateSystem.indexOf("FK4") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else if (coordinateSystem.indexOf("FK5") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else if (coordinateSystem.indexOf("ECLIPTIC") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else if (coordinateSystem.indexOf("GALACTIC") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else
		{
			throw new Exception("Coordinate System "+coordinateSystem.toUpperCase()+" unknown");
		}
		
	}
	
	public Angle getAngleSecond(double angleValue, String coordinateSystem) throws Exception
	{
		
		if (coordinateSystem.indexOf("ICRS") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else if (coordinateSystem.indexOf("FK4") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else if (coordinateSystem.indexOf("FK5") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else if (coordinateSystem.indexOf("ECLIPTIC") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else if (coordinateSystem.indexOf("GALACTIC") > -1)
		{
			return new Angle(angleValue, Angle.Unit.DEGREES);
		}
		else
		{
			throw new Exception("Coordinate System "+coordinateSystem.toUpperCase()+" unknown");
		}
		
	}
	
	/**
	 * Accepts floating or integer literals, widening integers to double (5 becomes 5.0); any other
	 * expression throws, naming its class.
	 */
	public double getDoubleValue(Expression expression) throws Exception
	{
		if (expression instanceof DoubleValue)
		{
			return ((DoubleValue)expression).getValue();
		}
		else if (expression instanceof LongValue)
		{
			return ((LongValue)expression).getValue()*1.0;
		}
		else
		{
			throw new Exception ("Not a valid number format for "+expression.getClass());
		}
	}


}
