/*
 * Holds one retrieval order in serializable form: the requesting user, a compression setting and a
 * set of request elements, plus an id, email, data medium and size-calculation flag that setters
 * can change after construction. The four-argument constructor delegates to the three-argument one
 * and then sets the id.
 */
package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.HashSet;

public class RetrievalBean implements Serializable
{
    static final long serialVersionUID = -5208993014677452140L;


    protected int reqID = 0;
    protected String userName;
    protected String email;
    protected String dataMedium = "DIRECT";
    /**
     * Both constructors assign compression, so this "TAR" initializer is replaced by whatever is
     * passed, null included.
     */
    protected String compression = "TAR";

    protected boolean calculateSizeFlag = false;


    //Each element stores one retrieval request
    protected HashSet retrievalElementSet;




    public RetrievalBean(String userName,
    					 String compression, HashSet retrievalElementSet)
    {
    	this.userName                = userName;
    	this.compression             = compression;
    	this.retrievalElementSet     = retrievalElementSet;
    }


    public RetrievalBean(int reqID,
    					 String userName,
    					 String compression, 
    					 HashSet retrievalElementSet)
    {
    	// Java requires the delegated call first, so reqID is set afterwards, replacing the
    	// default 0.
    	this(userName, compression, retrievalElementSet);
    	this.reqID = reqID;
    }

	public int getReqID() {
		return reqID;
	}

	public String getUserName() {
		return userName;
	}

	public String getDataMedium() {
		return dataMedium;
	}


	public String getCompression() {
		return compression;
	}


	/**
	 * Returns the stored set itself, so changes made through it show up in this bean.
	 */
	public HashSet getRetrievalElementSet() {
		return retrievalElementSet;
	}


	public boolean getCalculateSize() {
		return calculateSizeFlag;
	}

	public String getEmail() {
		return email;
	}

	public void setReqID(int reqID) {
		this.reqID = reqID;
	}


	public void setEmail(String email) {
		this.email = email;
	}

	public void setDataMedium(String dataMedium) {
		this.dataMedium = dataMedium;
	}

	public void setCalculateSize(boolean calculateSizeFlag) {
		this.calculateSizeFlag = calculateSizeFlag;
	}




}
