/*
 * Holds one condition as a name, an operator and a value, each kept as a plain Object, and turns
 * it into a condition string.
 */
package esac.archive.absi.modules.cl.aio.bean;

/**
 *
 * <p>Title: ABSI</p>
 * <p>Description: Astronomical Base Service Interface</p>
 *
 */

public class ContentValue {
    
      Object operator;
      Object name;
      Object value;
          
      /**
       * Arguments come in name, value, operator order, which differs from the field order.
       */
      public ContentValue(Object p_name, Object p_value, Object p_operator) {
        name = p_name;
        value = p_value;
        operator = p_operator;
      }
      
      //GETTERS METHODS
      
      public Object getName(){
          return name;
      }
      
      public Object getValue(){
          return value;
      }
      
      public Object getOperator(){
          return operator;
      }
       
      @Override
      public String toString() {
          // Joins the parts with no separators: name "ra", operator ">" and value 10 give "ra>10".
          // Any null part throws NullPointerException.
          String condition = name.toString();
          condition += operator.toString();
          condition += value.toString();
          return condition;
      }
}
