package esac.archive.absi.modules.cl.aio.bean;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.resultbean.PaginationRB;

import java.util.Hashtable;

/**
 * Mutable holder for one request's parameters; requestType starts as "DATA" and returnType as
 * "VOTABLE" until set.
 */
public class DataContainer{
  // a result bean is necessary for handling the result data
  private IResultBean resultBean;
  // defines if there's a distinct in the sql query
  private boolean distinct = false;
  // array of fields to retrieve
  private String[] fields;
  // list with ordering columns
  private String[] orderByList;
  // list with ordering criteria for each column
  private String[] orderCriteria;
  // string with the logical operations to perform to construct a valid sql query
  private String whereQuery;
  // request related with data, metadata...
  private String requestType;
  // compression related with gzip...
  private String compression;
  // format type related with Votable, Ascii, bin...
  private String format;
  // ADQL query string
  private String adqlQuery;
  // Returntype client: VOTABLE, BINARY, ASCII
  private String returnType = "VOTABLE";
  // flag in order to allow streamed formats (binary, software)
  private boolean streamedFormat = false;
  // flag for the default pagination
  private boolean defaultPagination = false;
  //Server pagination
  private PaginationQB paginationQB;
  //Client pagination
  private PaginationRB paginationRB;

  // resource class parameter
  private String resourceClass;

  // attributes apart from defined IDs
  private Hashtable<String, String[]> extraFields = new Hashtable<String, String[]>();

  public DataContainer() {
      requestType = "DATA";
  }
  public IResultBean getResultBean() {
    return resultBean;
  }
  public void setResultBean( IResultBean resultBean ) {
    this.resultBean = resultBean;
  }
  public boolean getDistinct() {
      return distinct;
  }
  /**
   * One-way flag: there is no way to clear distinct once set.
   */
  public void setDistinct() {
      distinct = true;
  }
  public String[] getFields() {
      return fields;
  }
  public void setFields( String[] fields ) {
      this.fields = fields;
  }
  public String[] getOrderByList() {
      return orderByList;
  }
  public void setOrderByList( String[] orderByList ) {
      this.orderByList = orderByList;
  }
  public String[] getOrderCriteria() {
      return orderCriteria;
  }
  /**
   * Kept parallel to orderByList by position; nothing here checks the lengths match.
   */
  public void setOrderCriteria( String[] orderCriteria ) {
      this.orderCriteria = orderCriteria;
  }
  /**
   * One-way flag like setDistinct; defaultPagination cannot be reset to false.
   */
  public void setDefaultPagination() {
      defaultPagination = true;
  }
  public boolean getDefaultPagination() {
      return defaultPagination;
  }
  public PaginationQB getPaginationQB() {
      return paginationQB;
  }
  public void setPaginationQB( PaginationQB paginationQB ) {
      this.paginationQB = paginationQB;
  }
  public PaginationRB getPaginationRB() {
      return paginationRB;
  }
  public void setPaginationRB( PaginationRB paginationRB ) {
      this.paginationRB = paginationRB;
  }
   public String getRequestType() {
      return this.requestType;
  }
  public void setRequestType( String requestType ) {
      this.requestType = requestType;
  }
  public String getReturnType() {
      return returnType;
  }
  public void setReturnType( String type ) {
	  returnType = type;
  }
  public String getCompression() {
      return compression;
  }
  public void setCompression( String compression ) {
      this.compression = compression;
  }
  public String getFormat() {
      return this.format;
  }
  public void setFormat( String format ) {
      this.format = format;
  }
public String getResourceClass() {
	return resourceClass;
}

public void setResourceClass( String resourceClass ) {
	this.resourceClass = resourceClass;
}

  public String getWhereQuery(){
      return whereQuery;
  }
  public void setWhereQuery( String whereQuery ){
      this.whereQuery = whereQuery;
  }

  public String getAdqlQuery() {
      return adqlQuery;
  }
  public void setAdqlQuery( String adqlQuery ) {
      this.adqlQuery =  adqlQuery;
  }

  /**
   * Putting a null name or null values into the Hashtable throws NullPointerException; a repeated
   * name replaces the earlier values.
   */
  public void setAttribute( String attibuteName, String values[] ) {
      extraFields.put(attibuteName, values);
  }
  /**
   * Returns null when the attribute was never set.
   */
  public String[] getAttribute( String attibuteName ) {
      return extraFields.get(attibuteName);
  }

  /**
   * Replaces the map itself, so later setAttribute calls write into the caller's map; passing null
   * makes setAttribute and getAttribute throw.
   */
  public void setExtraFields( Hashtable<String, String[]> extraFields ) {
      this.extraFields = extraFields;
  }
  /**
   * Returns the live map, so changes by the caller show up here.
   */
  public Hashtable<String, String[]> getExtraFields() {
      return extraFields;
  }

  /**
 * @return boolean
 */
public boolean isStreamedFormat() {
	return streamedFormat;
}
/**
 * @param streamedFormat boolean
 */
public void setStreamedFormat(boolean streamedFormat) {
	this.streamedFormat = streamedFormat;
}
}//end of class
