/*
 * Runs one query per target in a list, each time narrowing the given query to a circle of the
 * target's radius around the target's position. A target given by coordinates is used directly,
 * while a target given by name is first resolved to coordinates with a ResolveTargetCommand. For
 * each target the query bean is cloned, its search filter is combined with the circle condition,
 * and the clone is run through RequestManager. Each target yields one QueryTargetResultBean that
 * holds either the result or the exception, so one failing target does not stop the others.
 */
package esac.archive.exsa.sl.requestmanager.cmd.query;

import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyTargetListCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.TargetResolvingCSException;
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetCoordinatesItem;
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetItem;
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetNameItem;
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetResultBean;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.Coordinates2D;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalCondition;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalOperator;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.exsa.common.umlmodel.EXSAModel;
import esac.archive.exsa.common.umlmodel.UmlEntity;
import esac.archive.exsa.dl.geometryhandler.GeometryTypes;
import esac.archive.exsa.sl.requestmanager.RequestManager;
import esac.archive.exsa.sl.requestmanager.cmd.RequestManagerCommandFactory;
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExecuteQueryListCommand implements RequestManagerCommand {

    private QueryBean query;
    
    private List targets;
    
    private QueryLogTO queryLog;       

    public ExecuteQueryListCommand(QueryBean query, List targets, QueryLogTO queryLog){
        setQueryBean(query);
        setTargets(targets);
        setQueryLog(queryLog);
    }
    
    public QueryBean getQueryBean() {
        return query;
    }

    public void setQueryBean(QueryBean query) {
        this.query = query;
    }

    public List getTargets() {
        return targets;
    }

    public void setTargets(List targets) {
        this.targets = targets;
    }
    
    public QueryLogTO getQueryLog() {
        return queryLog;
    }

    public void setQueryLog(QueryLogTO queryLog) {
        this.queryLog = queryLog;
    }

    /**
     * At least one target is required; otherwise EmptyTargetListCSException is thrown before
     * anything is logged or queried. The query log is written once for the whole list, not once
     * per target. If that write fails, the failure propagates before any target is processed.
     */
    public Object execute() throws Exception {

        if (getTargets() == null || getTargets().isEmpty())
            throw new EmptyTargetListCSException();
        
        writeQueryLog();
        
        List result = new ArrayList();
        
        for (Iterator iter = getTargets().iterator(); iter.hasNext();) {
            
            // This cast is outside the try block. An element that is not a QueryTargetItem
            // therefore throws ClassCastException out of execute() instead of being recorded as a
            // failed target.
            QueryTargetItem item = (QueryTargetItem) iter.next();
            
            ExsaUtils.getLogger().info("[execute] Item to process " + item);
            
            try {
                
                Coordinates2D coordinatesTarget = getCoordinatesTarget(item);
                QueryBean newQueryBean = createNewQueryBean(item, coordinatesTarget);
                ResultBean resultExecuteQuery = 
                    (ResultBean) RequestManager.getInstance().doExecuteQuery(newQueryBean);
                
                // Results keep the order of the targets list, one entry per target. For example,
                // with three targets where the second cannot be resolved, the list holds result,
                // exception, result.
                result.add(new QueryTargetResultBean(item, resultExecuteQuery, newQueryBean));
            }
            catch(Exception e) {
                ExsaUtils.getLogger().error("[execute] Exception ", e);
                result.add(new QueryTargetResultBean(item, e));
            }
        }
        
        return result;
    }
    
    /**
     * Any item that is not a QueryTargetCoordinatesItem is treated as a QueryTargetNameItem and
     * resolved with the "SN" service. Every failure on that path is logged and wrapped in
     * TargetResolvingCSException, including a wrong item type or a failing resolver, and execute()
     * records it for that target.
     */
    private Coordinates2D getCoordinatesTarget(QueryTargetItem item) 
        throws TargetResolvingCSException {
        
        if (item instanceof QueryTargetCoordinatesItem){
            return ((QueryTargetCoordinatesItem) item).getTargetCoordinates();
        }
        else{
              try {
                  RequestManagerCommand commandResolveTarget = 
                      RequestManagerCommandFactory.getInstance().
                      	doResolveTargetCommand(((QueryTargetNameItem)item).getTargetName(), "SN");
                  Coordinates2D coordinates = (Coordinates2D) commandResolveTarget.execute();
                  
                  return coordinates;
              }
              catch(Exception e){
            	  ExsaUtils.getLogger().error("[getCoordinatesTarget] Error resolving the target name: ", e);
                  throw new TargetResolvingCSException(e);
              }
        }
    }
    
    /**
     * The bean is cloned so that the shared query keeps its own filter and every target starts
     * from it. With filter F, the clone's filter becomes Conjunction(F, circle); with no filter,
     * it is the circle condition alone.
     */
    private QueryBean createNewQueryBean(QueryTargetItem item, Coordinates2D coordinates) {
      
        //Merge the search filter with the geometrical condition of the item
        List conditionList = new ArrayList();
        
        //add the search filter to the conditionList
        if (getQueryBean().getSearchFilter() != null)
        		conditionList.add(getQueryBean().getSearchFilter());
        
        //create the geometrical condition with the radii of the item
        conditionList.add(createGeometricalCondition(coordinates, item.getRadii()));
      
        //clone the bean and replace the filter with the new one
        QueryBean queryBeanClone = (QueryBean) getQueryBean().clone();
        queryBeanClone.setSearchFilter(createGlobalCondition(conditionList));
        
        return queryBeanClone;
  }
    
  /**
   * Returns null for a null or empty list, the single element for a one-element list, and
   * otherwise a Conjunction of all elements in list order. createNewQueryBean only ever passes one
   * or two conditions.
   */
  private Condition createGlobalCondition(List conditions){
      
      if (conditions == null || conditions.size() == 0)
          return null;
      
      if (conditions.size() == 1)
          return (Condition) conditions.get(0);
      
      else{
          Condition[] operands = new Condition[conditions.size()];
          for (int i=0; i<conditions.size(); i++){
              operands[i] = (Condition) conditions.get(i);
          }
          return new Conjunction(operands);
      }
  }
  
  /**
   * Builds a CONTAINS condition whose left operand is a circle centred on the coordinates with the
   * given radius, both converted through GeometryTypes.toNew. The right operand is the query's
   * first selection item. When that item's entity name equals the PRODUCT entity name, ignoring
   * case, the FOV entity is used instead. The query must have at least one selection item.
   */
  private Condition createGeometricalCondition(Coordinates2D coordinates, Angle radii){

        GeometricalCondition geometricalCondition = new GeometricalCondition();

        Circle searchingCircle = new Circle(GeometryTypes.toNew(coordinates), GeometryTypes.toNew(radii));
        geometricalCondition.setLeftOperand(searchingCircle);
        geometricalCondition.setOperator(GeometricalOperator.CONTAINS);

        IEntity entityToSelect = (IEntity)getQueryBean().getSelectionItems().get(0);
        if(EXSAModel.getInstance().PRODUCT.getEntityName().equalsIgnoreCase(entityToSelect.getEntityName()))
            geometricalCondition.setRightOperand(new EntityItem(new UmlEntity(EXSAModel.getInstance().FOV)));
        else
            geometricalCondition.setRightOperand(new EntityItem(entityToSelect));

        return geometricalCondition;
    }
  
  private void writeQueryLog() throws Exception {
      
      if (getQueryLog() == null)
          return;
      
      RequestManagerCommand commandInsertQueryLog =
          RequestManagerCommandFactory.getInstance().doInsertQueryLog(getQueryLog());
      commandInsertQueryLog.execute();
  }
}
