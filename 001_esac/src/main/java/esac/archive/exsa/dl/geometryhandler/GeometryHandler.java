/*
 * Turns a geometrical query condition into a pgSphere SQL fragment made of a shape, an operator
 * and a column. The constructor hands the condition to a Translator and keeps its right-hand
 * entity. getSQLCondition then asks the Translator for the shape and the operator, and picks one
 * of four columns from the entity and the Translator's galactic flag.
 */
package esac.archive.exsa.dl.geometryhandler;

import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalCondition;
import esac.archive.exsa.common.umlmodel.EFov;

public class GeometryHandler {
	private EntityItem entity;
	private Translator translator;
	
	private static final String HIBERNATE_TABLE_ALIAS_PLACEHOLDER = "{alias}";
	private static final String TABLE_COLUMN_CONNECTOR = ".";
	private static final String POINTING_POSITION_COLUMN = "pointing_position";
	private static final String GALACTIC_POINTING_POSITION_COLUMN = "galactic_pointing_position";
	private static final String FOV_COLUMN = "fov";
	private static final String GALACTIC_FOV_COLUMN = "galactic_fov";

	/**
	 * Entry point setting the GeometryHandler
	 * @param gc: geometrical condition from querybeans
	 */
	public GeometryHandler(GeometricalCondition gc)
	{
		this.translator = new Translator(gc);
		this.entity = gc.getRightOperand();
	}

	/***
	 * Builds the geometrical sql-condition using the Hibernate table alias placeholder
	 */

	public String getSQLCondition()
	{
		return getSQLCondition(HIBERNATE_TABLE_ALIAS_PLACEHOLDER);
	}

	/**
	 * Returns null for a null alias. Otherwise the pieces are joined with no spaces, so a
	 * containment circle on the field-of-view entity with alias {alias} yields
	 * scircle(...)~{alias}.fov.
	 */
	public String getSQLCondition(String alias)
	{
		if (alias == null)
		{
			return null;
		}

		String leftOperand = translator.pgSphereShape();
		String operator = translator.pgSphereOperator();
		String rightOperand = alias+TABLE_COLUMN_CONNECTOR;
		
		String thisEntityName = entity.getEntityName();
		String FovEntityName = EFov.getInstance().getEntityName();

		// galacticFlag is only set while pgSphereShape converts the shape's coordinates. The shape
		// must therefore be built first, as it is above, or the galactic columns would never be
		// chosen.
		if (!(translator.galacticFlag)) {
			if (thisEntityName.equalsIgnoreCase(FovEntityName))
				rightOperand+=FOV_COLUMN;
			else
				rightOperand+=POINTING_POSITION_COLUMN;
		} else {
			if (thisEntityName.equalsIgnoreCase(FovEntityName))
				rightOperand+=GALACTIC_FOV_COLUMN;
			else
				rightOperand+=GALACTIC_POINTING_POSITION_COLUMN;
		}		

    	String sqlCondition = leftOperand + operator + rightOperand;
    	
        return sqlCondition;
	} 

    
    public EntityItem getEntityItem()
    {
    	return this.entity;
    }
}
