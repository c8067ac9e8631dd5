/*
 * Turns the geometric functions in an ADQL WHERE clause, as parsed by JSqlParser, into query-bean
 * geometry. getGeometricalCondition reads the outer CONTAINS or INTERSECTS call, passes any nested
 * function argument to getShape and any column argument to the shared QueryBeanFactory. getShape
 * builds a Circle or Box from literal arguments, using getDoubleValue for numbers and
 * getCoordinates2D to choose the frame from the system string. A factory must be set before
 * getGeometricalCondition meets a column, since columns are resolved only through it.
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
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EclipticCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates;

import java.util.List;

import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.schema.Column;

/**
 * Adhoc parse for ADQL geometrical functions
 * 
 */
public class GeometricalParser
{

    /**
     * Factory to generate query beans
     */
    private QueryBeanFactory queryBeanFactory;

    /**
     * @param queryBeanFactory
     */
    public GeometricalParser(QueryBeanFactory queryBeanFactory)
    {
        // The constructor only stores the factory; nothing is resolved until a condition is
        // parsed.
        setQueryBeanFactory(queryBeanFactory);
    }

    /**
     * @param queryBeanFactory
     *            the queryBeanFactory to set
     */
    public void setQueryBeanFactory(QueryBeanFactory queryBeanFactory)
    {
        // The factory is used only by getGeometricalCondition, to turn column arguments into
        // selection items.
        this.queryBeanFactory = queryBeanFactory;
    }

    /**
     * Get geometrical condition from the WHERE clause
     * 
     * @param function
     * @return the geometrical condition
     */
    public GeometricalCondition getGeometricalCondition(Function function) throws Exception
    {
        // The condition is built step by step: operator first, then the two operands after all
        // parameters are scanned.
        GeometricalCondition geometricalCondition = new GeometricalCondition();

        // Get operator
        String functionName = function.getName();
        // Function names are compared without regard to case, so "contains" and "Contains" both
        // match.
        if ("CONTAINS".equalsIgnoreCase(functionName))
        {
            geometricalCondition.setOperator(GeometricalCondition.Operator.CONTAINS);
        }
        else if ("INTERSECTS".equalsIgnoreCase(functionName))
        {
            // ADQL INTERSECTS has no operator of its own here and is stored as OVERLAPS.
            geometricalCondition.setOperator(GeometricalCondition.Operator.OVERLAPS);
        }
        else
        {
            // Any other top-level function stops the whole parse, so a caller sees no partial
            // condition.
            throw new Exception("Operator " + functionName.toUpperCase() + " not implemented yet");
        }

        // Get operands
        List<Expression> expressionsList = function.getParameters().getExpressions();
        // Both operands start as null and stay null if no argument of that kind appears.
        int i = 0;
        IShape shape = null;
        SelectionItem entity = null;

        // Parameters are classified by type, not position, so CONTAINS(col, CIRCLE(...)) and
        // CONTAINS(CIRCLE(...), col) give the same result; if two arguments share a kind, the
        // later one wins.
        for(Expression expression : expressionsList)
        {
            // Nested functions are taken as shapes; a nested function getShape cannot read makes
            // it throw.
            if(expression instanceof Function)
            {
                shape = getShape((Function) expression);

            }
            // Columns go through the factory, which decides what selection item the column names.
            if(expression instanceof Column)
            {
                entity = queryBeanFactory.getSelectionItemImplementation(expression);
            }
            // The counter is incremented but never read.
            i++ ;
        }

        // The column side is cast to EntityItem, so the factory must return that type for it; a
        // null entity passes the cast unchanged.
        geometricalCondition.setRightOperand((EntityItem) entity);
        // The shape always becomes the left operand, whatever its position in the ADQL call.
        geometricalCondition.setLeftOperand(shape);

        return geometricalCondition;

    }

    /**
     * Get query bean shape from SQL-> function
     * 
     * @param Function
     * @return IShape
     */
    public IShape getShape(Function function) throws Exception
    {
        // Get the function name
        String functionName = function.getName();

        // Define returning shape
        IShape shape = null;

        // If the ADQL function is the Circle
        if ("CIRCLE".equalsIgnoreCase(functionName))
        {

            // CIRCLE expects (system, first coordinate, second coordinate, radius).
            List<Expression> expressionsList = function.getParameters().getExpressions();

            // Check parameter number
            if(expressionsList.size() != 4)
            {
                // A count other than four is rejected before any argument is cast or read.
                throw new Exception("Circle has wrong arguments");
            }

            // Get coordinates
            String coordinateSystem = ((StringValue) expressionsList.get(0)).getValue();
            // Integer and decimal literals are both accepted; the system argument must be a string
            // literal, or the cast fails.
            double firstCoordinate = getDoubleValue(expressionsList.get(1));
            double secondCoordinate = getDoubleValue(expressionsList.get(2));

            // Get radius
            double radius = getDoubleValue(expressionsList.get(3));
            // The centre's frame comes from the system string; the radius is always taken as
            // degrees.
            Coordinates2D coordinates = getCoordinates2D(firstCoordinate, secondCoordinate, coordinateSystem);
            // For example CIRCLE('ICRS', 10, 20, 0.5) gives a J2000 equatorial centre at 10°, 20°
            // with a 0.5° radius.
            shape = new Circle(coordinates, new Angle(radius, Angle.Unit.DEGREES));
        }
        else if ("BOX".equalsIgnoreCase(functionName))
        {
            // BOX: [FK5|ICRS|ICRS GEOCENTRIC|GALACTIC], CAR-ALPHA, CAR-DELTA, DIMENSIONALITY-ALPHA, DIMENSIONALITY-DELTA ]

            List<Expression> expressionsList = function.getParameters().getExpressions();

            // Check parameter number
            if(expressionsList.size() != 5)
            {
                // BOX needs exactly five arguments: system, centre pair and the two full widths.
                throw new Exception("Box has wrong arguments");
            }

            // Get coordinates
            String coordinateSystem = ((StringValue) expressionsList.get(0)).getValue();
            // The centre values are read the same way as for a circle.
            double firstCoordinate = getDoubleValue(expressionsList.get(1));
            double secondCoordinate = getDoubleValue(expressionsList.get(2));

            // Get box dimensions
            double firstRadius = getDoubleValue(expressionsList.get(3));
            // The fourth and fifth values are full widths, which is why each is halved below.
            double secondRadius = getDoubleValue(expressionsList.get(4));
            // With adql the point is place in the center of the region, so
            // center -> + /- radius

            Coordinates2D firstCoordinates = getCoordinates2D((firstCoordinate - firstRadius / 2),
                                                              (secondCoordinate - secondRadius / 2),
                                                              coordinateSystem);

            // With centre (10, 20) and widths 4 and 2, the corners are (8, 19) and (12, 21).
            Coordinates2D secondCoordinates = getCoordinates2D((firstCoordinate + firstRadius / 2),
                                                               (secondCoordinate + secondRadius / 2),
                                                               coordinateSystem);

            // The Box is given two opposite corners rather than a centre and size.
            shape = new Box(firstCoordinates, secondCoordinates);
        }
        else
        {
            // Only CIRCLE and BOX are recognised; any other nested shape function ends the parse.
            throw new Exception("Operator " + functionName.toUpperCase() + " not implemented");
        }

        // shape is non-null here, since each other path throws.
        return shape;

    }

    /**
     * Gets Coordinates2D from an ADQL geometrical function.
     * 
     * @param firstC
     *            Ra or Long coordinate
     * @param secondC
     *            Dec or Lat coordinate
     * @param coordinateSystem
     *            coordinate system
     * @return Coordinates2D
     */
    public Coordinates2D getCoordinates2D(double firstC, double secondC, String coordinateSystem) throws Exception
    {
        // getAngleFirst applies the same substring tests, so an unknown system makes that call
        // throw first, with the same message as below.
        Angle angle1 = getAngleFirst(firstC, coordinateSystem);
        Angle angle2 = getAngleSecond(secondC, coordinateSystem);

        // Check system
        // ICRS
        if(coordinateSystem.indexOf("ICRS") > -1)
            return new EquatorialCoordinates(angle1, angle2, EquatorialCoordinates.Epoch.J2000);
        else if(coordinateSystem.indexOf("FK4") > -1)
            return new EquatorialCoordinates(angle1, angle2, EquatorialCoordinates.Epoch.B1950);
        else if(coordinateSystem.indexOf("FK5") > -1)
            return new EquatorialCoordinates(angle1, angle2, EquatorialCoordinates.Epoch.J2000);
        else if(coordinateSystem.indexOf("ECLIPTIC") > -1)
            return new EclipticCoordinates(angle1, angle2);
        else if(coordinateSystem.indexOf("GALACTIC") > -1)
            return new GalacticCoordinates(angle1, angle2);

        // Tests are case-sensitive substring matches in this order, so "ICRS GEOCENTRIC" matches
        // ICRS and gives J2000, while lowercase "icrs" matches none of them.
        throw new Exception("Coordinate System " + coordinateSystem.toUpperCase() + " unknown");

    }

    /**
     * Returns an angle
     * 
     * @param double angle literal.
     * @param String angle system.
     * @return Angle
     */
    public Angle getAngleFirst(double angleValue, String coordinateSystem) throws Exception
    {

        // Check system
        // ICRS
        if(coordinateSystem.indexOf("ICRS") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);
        else if(coordinateSystem.indexOf("FK4") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);
        else if(coordinateSystem.indexOf("FK5") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);
        else if(coordinateSystem.indexOf("ECLIPTIC") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);
        else if(coordinateSystem.indexOf("GALACTIC") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);

        // Every recognised system gives degrees; the system string only decides whether the value
        // is accepted.
        throw new Exception("Coordinate System " + coordinateSystem.toUpperCase() + " unknown");
    }

    /**
     * Returns an angle
     * 
     * @param double angle literal.
     * @param String angle system.
     * @return Angle
     */
    public Angle getAngleSecond(double angleValue, String coordinateSystem) throws Exception
    {

        // Check system
        // ICRS
        if(coordinateSystem.indexOf("ICRS") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);
        else if(coordinateSystem.indexOf("FK4") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);
        else if(coordinateSystem.indexOf("FK5") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);
        else if(coordinateSystem.indexOf("ECLIPTIC") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);
        else if(coordinateSystem.indexOf("GALACTIC") > -1)
            return new Angle(angleValue, Angle.Unit.DEGREES);

        // Same checks as getAngleFirst, kept separate for the second coordinate.
        throw new Exception("Coordinate System " + coordinateSystem.toUpperCase() + " unknown");
    }

    /**
     * Returns a double
     * 
     * @param Expression
     * @return double
     */
    public double getDoubleValue(Expression expression) throws Exception
    {
        // Only plain numeric literals are accepted; expressions such as 10+1 or a column fail
        // below.
        if(expression instanceof DoubleValue)
        {
            return ((DoubleValue) expression).getValue();
        }
        else if(expression instanceof LongValue)
        {
            // Multiplying by 1.0D widens the long, so 5 becomes 5.0.
            return ((LongValue) expression).getValue() * 1.0D;
        }

        // The message names the expression class so the unsupported argument type is visible.
        throw new Exception("Not a valid number format for " + expression.getClass());
    }

}
