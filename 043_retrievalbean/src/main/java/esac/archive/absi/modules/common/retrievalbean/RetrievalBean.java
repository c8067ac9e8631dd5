package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Class RetrievalBean <br>
 * 
 * Bean to represent all the information required for generating an archive.
 * 
 * 
 */
public class RetrievalBean implements Serializable {

	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize.
	 */
	static final long serialVersionUID = -5208993014677452140L;

	/**
	 * The media where the data is to be sent. DIRECT, meaning that the user is
	 * going to download the data, is the default.
	 */
	protected String dataMedium = "DIRECT";

	/**
	 * The compression type to be applied to the observation retrieved. TAR by
	 * default.
	 */
	protected String compression = COMPRESSION_TYPE_TAR;

	/**
	 * Whether the size of the archive to be built should be calculated and
	 * returned.
	 */
	protected boolean calculateSizeFlag = false;

	/**
	 * This constant is static, so it is already initialized when the instance field compression
	 * takes it as its default.
	 */
	public static final String COMPRESSION_TYPE_TAR = "TAR";

	/**
	 * 
	 * The user who is performing this retrieval.
	 */
	protected String userName;

	/**
	 * 
	 * The request identifier. This id will allow the user to check the
	 * request's state.
	 */
	protected int reqID = 0;

	/**
	 * 
	 * This is the HashSet containing all the elements to be retrieved.
	 */
	protected HashSet retrievalElementSet;

	/**
	 * 
	 * The user's email.
	 */
	protected String email;

	/**
	 * 
	 * Constructor Method
	 * 
	 * @param userName
	 *            the user who is performing the request
	 * @param compression
	 *            the compression to be applied (when applying)
	 * @param retrievalElementSet
	 *            the set of datasets that are going to be retrieved
	 */

	public RetrievalBean(String userName, String compression,
			HashSet retrievalElementSet) {
		this.userName = userName;
		// This overwrites the TAR default, so a null compression argument leaves the bean with no
		// compression rather than TAR.
		this.compression = compression;
		// The set is stored as passed, not copied, so changes the caller makes to it later are
		// seen by this bean and by getRetrievalElementSet.
		this.retrievalElementSet = retrievalElementSet;
	}

	/**
	 * 
	 * Constructor Method
	 * 
	 * @param reqID
	 *            the id of the request
	 * @param userName
	 *            the user who is performing the request
	 * @param compression
	 *            the compression to be applied (when applying)
	 * @param retrievalElementSet
	 *            the set of datasets that are going to be retrieved
	 */
	public RetrievalBean(int reqID, String userName, String compression,
			HashSet retrievalElementSet) {
		// The three-argument constructor runs first, so reqID is set after the other fields;
		// without this line the request id would stay 0.
		this(userName, compression, retrievalElementSet);
		this.reqID = reqID;
	}

	// =========================================================================
	/**
	 * 
	 * Get the request identifier
	 * 
	 * @return the ID of the request
	 */
	public int getReqID() {
		return reqID;
	}

	/**
	 * The user who performed this request.
	 * 
	 * @return The user name.
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * The media where the data is to be sent. DIRECT, meaning that the user is
	 * going to download the data, is the default.
	 * 
	 * @return The data medium
	 */
	public String getDataMedium() {
		return dataMedium;
	}

	/**
	 * The compression type to be applied to the observation retrieved.
	 * 
	 * @return The compression type.
	 */
	public String getCompression() {
		return compression;
	}

	/**
	 * The set of elements to be retrieved.
	 * 
	 * @return The retrieval element set.
	 */
	public HashSet getRetrievalElementSet() {
		// This returns the stored set itself, so callers that modify it change the elements this
		// request will retrieve.
		return this.retrievalElementSet;
	}

	/**
	 * Whether the size of the archive to be built should be calculated and
	 * returned.
	 * 
	 * @return The calculate size flag.
	 */
	public boolean getCalculateSize() {
		return this.calculateSizeFlag;
	}

	/**
	 * The user's email.
	 * 
	 * @return The user's email.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Set the requestID
	 * 
	 * @param reqID
	 */
	public void setReqID(int reqID) {
		this.reqID = reqID;
	}

	/**
	 * Set the user's email.
	 * 
	 * @param email
	 *            the email of the user.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Set the type of the target for receiving the retrieval request. i.e. if
	 * there should be downloaded or written into tape, etc.
	 * 
	 * @param dataMedium
	 *            the data medium
	 */
	public void setDataMedium(String dataMedium) {
		// No check is made on the value, so any string, including null, replaces the DIRECT
		// default.
		this.dataMedium = dataMedium;
	}

	/**
	 * Set the flag asking for the calculation of the size of the archive to be
	 * built.
	 * 
	 * @param calculateSizeFlag
	 */
	public void setCalculateSize(boolean calculateSizeFlag) {
		// The flag is false until this is called.
		this.calculateSizeFlag = calculateSizeFlag;
	}

	/**
	 * These stay null until their setters are called, so callers unboxing them to int must set
	 * them first.
	 */
	private Integer batchNumber;
	private Integer totalBatches;

	/**
	 * @return the batchNumber
	 */
	public Integer getBatchNumber() {
		return batchNumber;
	}

	/**
	 * @param batchNumber
	 *            the batchNumber to set
	 */
	public void setBatchNumber(Integer batchNumber) {
		this.batchNumber = batchNumber;
	}

	/**
	 * @return the totalBatches
	 */
	public Integer getTotalBatches() {
		return totalBatches;
	}

	/**
	 * @param totalBatches
	 *            the totalBatches to set
	 */
	public void setTotalBatches(Integer totalBatches) {
		this.totalBatches = totalBatches;
	}
}
