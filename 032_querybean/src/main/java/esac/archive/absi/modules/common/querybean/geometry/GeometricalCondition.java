package esac.archive.absi.modules.common.querybean.geometry;

import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.EntityItem;

import java.io.Serializable;

/**
 * <p>Describes a condition where geometrical elements and operations over them are 
 * involved. A shape is the left operand and it is compared with an entity element
 * (right operand).</p>
 * 
 */
public class GeometricalCondition extends Condition implements Serializable {
    
    /** <p>The class version identification.</p> */
    private static final long serialVersionUID = 8272760689385584261L;
    
    /**
     * The shape is always the left operand and the entity the right, whatever the operator.
     */
    public enum Operator {
        CONTAINS, OVERLAPS
    };
    
    private IShape leftOperand;
    private EntityItem rightOperand;
    private Operator operator;

    /**
     * Leaves every field null; toString still works and prints "null" for each one.
     */
    public GeometricalCondition () {
    
        super ();
    }
    
    public GeometricalCondition (
            IShape shape, Operator operator, EntityItem entity) {
        
        this.leftOperand = shape;
        this.operator = operator;
        this.rightOperand = entity;
    }
    
    public IShape getLeftOperand () { return leftOperand; }
    
    /**
     * The operator as one of the {@link GeometricalOperator} constants (the form the
     * geometry translators read); null when unset.
     */
    public GeometricalOperator getOperator () {
        if (operator == null)
            return null;
        return operator == Operator.CONTAINS ? GeometricalOperator.CONTAINS : GeometricalOperator.OVERLAPS;
    }
    
    public EntityItem getRightOperand () { return rightOperand; }
    
    
    public void setLeftOperand (IShape leftOperand) {
        
        this.leftOperand = leftOperand;
    }
    
    public void setOperator (Operator operator) {
        
        this.operator = operator;
    }
    
    /** Older form: sets the operator from its {@link GeometricalOperator} constant. */
    public void setOperator (GeometricalOperator operator) {
        
        this.operator = Operator.valueOf (operator.getOperatorId ());
    }
    
    public void setRightOperand (EntityItem rightOperand) {
        
        this.rightOperand = rightOperand;
    }
    
    @Override
    public String toString () {
        
        StringBuffer stringFinal = new StringBuffer ();
        
        stringFinal.append ("\nGeometrical condition -->");
        stringFinal.append ("\n  Left Operand: ");
        // Appending the objects rather than calling toString lets null operands print as "null".
        stringFinal.append (this.getLeftOperand ());
        stringFinal.append ("\n  Operator:");
        stringFinal.append (this.getOperator ());
        stringFinal.append ("\n  Right Operand:");
        stringFinal.append (this.getRightOperand ());
        stringFinal.append ("\n<-- Geometrical condition");
        
        return stringFinal.toString ();
    }
}
