package esac.archive.isda.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.isda.common.entitymodel.EScienceWindows;
import esac.archive.isda.common.entitymodel.ISDAModel;

import java.io.Serializable;
import java.util.Date;

/**
 * ScienceWindowsTO is a representation of ScienceWindows persistent class. 
 *
 */
public class ScienceWindowsTO extends ResultBeanItem implements Serializable {

	
	/**
	 * Each instance captures the model singleton at construction; every Attribute key below is
	 * read from it, so this line must stay above them.
	 */
	private EScienceWindows sciwind = ISDAModel.getInstance().SCIENCEWINDOW;
	/**
	 * All keys are final and set once per object; the getters and setters below only read and
	 * write the inherited attribute store, so the Java types used in the casts must match what the
	 * store is given for each key.
	 */
	private final Attribute SCI_WIND_OID = sciwind.SCI_WIND_OID;
	private final Attribute SCW_NUMBER = sciwind.SCW_NUMBER;
	private final Attribute SCW_VER = sciwind.SCW_VER;
	private final Attribute RBPROD_ID = sciwind.RBPROD_ID;
	private final Attribute OBS_TYPE = sciwind.OBS_TYPE;
	private final Attribute RA_X = sciwind.RA_X;
	private final Attribute DEC_X = sciwind.DEC_X;
	private final Attribute RA_Z = sciwind.RA_Z;
	private final Attribute DEC_Z = sciwind.DEC_Z;
	private final Attribute POS_ANGLE = sciwind.POS_ANGLE;
	private final Attribute L2_X = sciwind.L2_X;
	private final Attribute B2_X = sciwind.B2_X;
	private final Attribute L2_Z = sciwind.L2_Z;
	private final Attribute B2_Z = sciwind.B2_Z;
	private final Attribute OBT_START = sciwind.OBT_START;
	private final Attribute OBT_END = sciwind.OBT_END;
	private final Attribute IJD_START = sciwind.IJD_START;
	private final Attribute IJD_END = sciwind.IJD_END;
	private final Attribute PSW_ID = sciwind.PSW_ID;
	private final Attribute IBIS_MODE = sciwind.IBIS_MODE;
	private final Attribute SPI_MODE = sciwind.SPI_MODE;
	private final Attribute JMX1_MODE = sciwind.JMX1_MODE;
	private final Attribute JMX1_BMODE = sciwind.JMX1_BMODE;
	private final Attribute JMX2_MODE = sciwind.JMX2_MODE;
	private final Attribute JMX2_BMODE = sciwind.JMX2_BMODE;
	private final Attribute OMC_MODE = sciwind.OMC_MODE;
	private final Attribute GOOD_SPI = sciwind.GOOD_SPI;
	private final Attribute GOOD_PICSIT = sciwind.GOOD_PICSIT;
	private final Attribute GOOD_ISGRI = sciwind.GOOD_ISGRI;
	private final Attribute GOOD_JEMX1 = sciwind.GOOD_JEMX1;
	private final Attribute GOOD_JEMX2 = sciwind.GOOD_JEMX2;
	private final Attribute GOOD_OMC = sciwind.GOOD_OMC;
	/**
	 * Dates are held as java.util.Date objects in the store.
	 */
	private final Attribute ING_DT = sciwind.ING_DT;
	private final Attribute CREA_DT = sciwind.CREA_DT;
	
	
	/**
	 * The start and end exposure and version keys form two pairs; each getter and setter below
	 * uses only its own key, so the pairs are never checked against each other here.
	 */
	private final Attribute EXP_ID = sciwind.EXP_ID;
	private final Attribute POD_VER = sciwind.POD_VER;
	private final Attribute EXP_ID_END  = sciwind.EXP_ID_END;
	private final Attribute POD_VER_END = sciwind.POD_VER_END;
	
	/**
	 * The Java names differ from the model names FILEPATH and FILENAME; searches for the model
	 * name will not find these constants.
	 */
	private final Attribute FILE_PATH = sciwind.FILEPATH;
	
	private final Attribute FILE_NAME = sciwind.FILENAME;
	
	
	
	
	/**
	 * @return the sciWinOid
	 */
	public Long getSciWinOid() {
		// Returns null when the key was never set; a value of a different type stored under this
		// key fails the cast.
		return (Long) super.getAttribute(SCI_WIND_OID);
	}
	/**
	 * @param sciwinoid the sciwinoid to set
	 */
	public void setSciWinOid(final Long sciwinoid) {
		super.setAttribute(SCI_WIND_OID, sciwinoid);
	}

	/**
	 * @return the scwNumber
	 */
	public String getScwNumber() {
		return (String) super.getAttribute(SCW_NUMBER);
	}
	/**
	 * @param scwnumber the scwnumber to set
	 */
	public void setScwNumber(final String scwnumber) {
		super.setAttribute(SCW_NUMBER, scwnumber);
	}

	/**
	 * @return the scwVersion
	 */
	public String getScwVersion() {
		return (String) super.getAttribute(SCW_VER);
	}
	/**
	 * @param scwversion the scwversion to set
	 */
	public void setScwVersion(final String scwversion) {
		super.setAttribute(SCW_VER, scwversion);
	}

	/**
	 * @return the rbProdId
	 */
	public String getRbProdId() {
		return (String) super.getAttribute(RBPROD_ID);
	}
	/**
	 * @param rbprodid the rbprodid to set
	 */
	public void setRbProdId(final String rbprodid) {
		super.setAttribute(RBPROD_ID, rbprodid);
	}
	
	/**
	 * @return the obsType
	 */
	public String getObsType() {
		return (String) super.getAttribute(OBS_TYPE);
	}
	
	/**
	 * @param obsType the obsType to set
	 */
	public void setObsType(final String obsType) {
		super.setAttribute(OBS_TYPE, obsType);
	}

	/**
	 * @return the raX
	 */
	public Double getRaX() {
		// Coordinate values are Double, so null stands for an absent value rather than zero.
		return (Double) super.getAttribute(RA_X);
	}
	/**
	 * @param rax the rax to set
	 */
	public void setRaX(final Double rax) {
		super.setAttribute(RA_X, rax);
	}

	/**
	 * @return the raZ
	 */
	public Double getRaZ() {
		return (Double) super.getAttribute(RA_Z);
	}
	
	/**
	 * @param raz the raz to set
	 */
	public void setRaZ(final Double raz) {
		super.setAttribute(RA_Z, raz);
	}
	
	/**
	 * @return the decX
	 */
	public Double getDecX() {
		return (Double) super.getAttribute(DEC_X);
	}
	/**
	 * @param decx the decx to set
	 */
	public void setDecX(final Double decx) {
		super.setAttribute(DEC_X, decx);
	}

	/**
	 * @return the decZ
	 */
	public Double getDecZ() {
		return (Double) super.getAttribute(DEC_Z);
	}
	
	/**
	 * @param decz the decz to set
	 */
	public void setDecZ(final Double decz) {
		super.setAttribute(DEC_Z, decz);
	}

	/**
	 * @return the posAngle
	 */
	public Double getPosAngle() {
		return (Double) super.getAttribute(POS_ANGLE);
	}
	/**
	 * @param posangle the posangle to set
	 */
	public void setPosAngle(final Double posangle) {
		super.setAttribute(POS_ANGLE, posangle);
	}

	/**
	 * @return the l2X
	 */
	public Double getL2X() {
		return (Double) super.getAttribute(L2_X);
	}
	/**
	 * @param l2x the l2x to set
	 */
	public void setL2X(final Double l2x) {
		super.setAttribute(L2_X, l2x);
	}

	/**
	 * @return the b2X
	 */
	public Double getB2X() {
		return (Double) super.getAttribute(B2_X);
	}
	/**
	 * @param b2x the b2x to set
	 */
	public void setB2X(final Double b2x) {
		super.setAttribute(B2_X, b2x);
	}

	
	/**
	 * @return the l2Z
	 */
	public Double getL2Z() {
		return (Double) super.getAttribute(L2_Z);
	}
	/**
	 * @param l2z the l2z to set
	 */
	public void setL2Z(final Double l2z) {
		super.setAttribute(L2_Z, l2z);
	}
	
	/**
	 * @return the b2Z
	 */
	public Double getB2Z() {
		return (Double) super.getAttribute(B2_Z);
	}
	
	/**
	 * @param b2z the b2z to set
	 */
	public void setB2Z(final Double b2z) {
		super.setAttribute(B2_Z, b2z);
	}
	

	/**
	 * @return the obtStart
	 */
	public Long getObtStart() {
		// Onboard time bounds are Long while the IJD bounds below are Double; a setter given the
		// wrong boxed type will not compile, but the store itself does not check.
		return (Long) super.getAttribute(OBT_START);
	}
	/**
	 * @param obtstart the obtstart to set
	 */
	public void setObtStart(final Long obtstart) {
		super.setAttribute(OBT_START, obtstart);
	}

	/**
	 * @return the obtEnd
	 */
	public Long getObtEnd() {
		return (Long) super.getAttribute(OBT_END);
	}
	/**
	 * @param obtend the obtend to set
	 */
	public void setObtEnd(final Long obtend) {
		super.setAttribute(OBT_END, obtend);
	}

	/**
	 * @return the ijdStart
	 */
	public Double getIjdStart() {
		return (Double) super.getAttribute(IJD_START);
	}
	/**
	 * @param ijdstart the ijdstart to set
	 */
	public void setIjdStart(final Double ijdstart) {
		super.setAttribute(IJD_START, ijdstart);
	}

	/**
	 * @return the ijdEnd
	 */
	public Double getIjdEnd() {
		return (Double) super.getAttribute(IJD_END);
	}	
	/**
	 * @param ijdend the ijdend to set
	 */
	public void setIjdEnd(final Double ijdend) {
		super.setAttribute(IJD_END, ijdend);
	}

	/**
	 * @param pswid
	 *            the pswId to set
	 */
	public void setPswId(final Integer pswid) {
		// From here the setter comes before its getter; the order has no effect.
		super.setAttribute(PSW_ID, pswid);
	}
	/**
	 * @return the pswId
	 */
	public Integer getPswId() {
		return (Integer) super.getAttribute(PSW_ID);
	}

	/**
	 * @param ibismode
	 *            the ibisMode to set
	 */
	public void setIbisMode(final Integer ibismode) {
		super.setAttribute(IBIS_MODE, ibismode);
	}
	/**
	 * @return the ibisMode
	 */
	public Integer getIbisMode() {
		return (Integer) super.getAttribute(IBIS_MODE);
	}

	/**
	 * @param spimode
	 *            the spiMode to set
	 */
	public void setSpiMode(final Integer spimode) {
		super.setAttribute(SPI_MODE, spimode);
	}
	/**
	 * @return the spiMode
	 */
	public Integer getSpiMode() {
		return (Integer) super.getAttribute(SPI_MODE);
	}

	/**
	 * @param jmx1mode
	 *            the jmx1Mode to set
	 */
	public void setJmx1Mode(final Integer jmx1mode) {
		super.setAttribute(JMX1_MODE, jmx1mode);
	}
	/**
	 * @return the jmx1Mode
	 */
	public Integer getJmx1Mode() {
		return (Integer) super.getAttribute(JMX1_MODE);
	}

	/**
	 * @param jmx1bmode
	 *            the jmx1BMode to set
	 */
	public void setJmx1BMode(final Integer jmx1bmode) {
		super.setAttribute(JMX1_BMODE, jmx1bmode);
	}
	/**
	 * @return the jmx1bMode
	 */
	public Integer getJmx1BMode() {
		return (Integer) super.getAttribute(JMX1_BMODE);
	}

	/**
	 * @param jmx2mode
	 *            the jmx2Mode to set
	 */
	public void setJmx2Mode(final Integer jmx2mode) {
		super.setAttribute(JMX2_MODE, jmx2mode);
	}
	/**
	 * @return the jmx2Mode
	 */
	public Integer getJmx2Mode() {
		return (Integer) super.getAttribute(JMX2_MODE);
	}

	/**
	 * @param jmx2bmode
	 *            the jmx2BMode to set
	 */
	public void setJmx2BMode(final Integer jmx2bmode) {
		super.setAttribute(JMX2_BMODE, jmx2bmode);
	}
	/**
	 * @return the jmx2BMode
	 */
	public Integer getJmx2BMode() {
		return (Integer) super.getAttribute(JMX2_BMODE);
	}

	/**
	 * @param omcmode
	 *            the omcMode to set
	 */
	public void setOmcMode(final Integer omcmode) {
		super.setAttribute(OMC_MODE, omcmode);
	}
	/**
	 * Same contract as the other mode getters: null when unset, ClassCastException if something
	 * other than an Integer was stored.
	 */
	public Integer getOmcMode() {
		return (Integer) super.getAttribute(OMC_MODE);
		}
	
	/**
	 * @param goodspi
	 *            the GoodSpi to set
	 */
	public void setGoodSpi(final Double goodspi) {
		super.setAttribute(GOOD_SPI, goodspi);
	}
	/**
	 * @return the goodSpi
	 */
	public Double getGoodSpi() {
		return (Double) super.getAttribute(GOOD_SPI);
	}

	/**
	 * @param goodpicsit
	 *            the GoodPicsit to set
	 */
	public void setGoodPicsit(final Double goodpicsit) {
		super.setAttribute(GOOD_PICSIT, goodpicsit);
	}
	/**
	 * @return the goodPicsit
	 */
	public Double getGoodPicsit() {
		return (Double) super.getAttribute(GOOD_PICSIT);
	}

	/**
	 * @param goodisgri
	 *            the GoodIsgri to set
	 */
	public void setGoodIsgri(final Double goodisgri) {
		super.setAttribute(GOOD_ISGRI, goodisgri);
	}
	/**
	 * @return the goodIsgri
	 */
	public Double getGoodIsgri() {
		return (Double) super.getAttribute(GOOD_ISGRI);
	}

	/**
	 * @param goodjemx1
	 *            the GoodJemx1 to set
	 */
	public void setGoodJemx1(final Double goodjemx1) {
		super.setAttribute(GOOD_JEMX1, goodjemx1);
	}
	/**
	 * @return the goodJemx1
	 */
	public Double getGoodJemx1() {
		return (Double) super.getAttribute(GOOD_JEMX1);
	}

	/**
	 * @param goodjemx2
	 *            the GoodJemx2 to set
	 */
	public void setGoodJemx2(final Double goodjemx2) {
		super.setAttribute(GOOD_JEMX2, goodjemx2);
	}
	/**
	 * @return the goodJemx2
	 */
	public Double getGoodJemx2() {
		return (Double) super.getAttribute(GOOD_JEMX2);
	}

	/**
	 * @param goodomc
	 *            the GoodOmc to set
	 */
	public void setGoodOmc(final Double goodomc) {
		super.setAttribute(GOOD_OMC, goodomc);
	}
	/**
	 * @return the goodOmc
	 */
	public Double getGoodOmc() {
		return (Double) super.getAttribute(GOOD_OMC);
	}
	
	/**
	 * @param ingdt
	 *            the ingDt to set
	 */
	public void setIngDt(final Date ingdt) {
		super.setAttribute(ING_DT, ingdt);
	}
	/**
	 * @return the ingDt
	 */
	public Date getIngDt() {
		return (Date) super.getAttribute(ING_DT);
	}
	
	
	/**
	 * @param goodomc
	 *            the creaDt to set
	 */
	public void setCreaDt(final Date goodomc) {
		// The parameter name does not match the attribute; the value is stored under the creation
		// date key.
		super.setAttribute(CREA_DT, goodomc);
	}
	/**
	 * @return the creaDt
	 */
	public Date getCreaDt() {
		return (Date) super.getAttribute(CREA_DT);
	}

	/**
	 * @return the expId
	 */
	public Long getExpId() {
		return (Long) super.getAttribute(EXP_ID);
    }
	
	/**
	 * @param expid the expid to set
	 */
	public void setExpId(final Long expid) {
		super.setAttribute(EXP_ID, expid);
	}

	/**
	 * @param podver
	 *            the podVer to set
	 */
	public void setPodVer(final Integer podver) {
		super.setAttribute(POD_VER, podver);
	}
	/**
	 * @return the podVer
	 */
	public Integer getPodVer() {
		return (Integer) super.getAttribute(POD_VER);
	}

	/**
	 * @return the expIdEnd
	 */
	public Long getExpIdEnd() {
		return (Long) super.getAttribute(EXP_ID_END);
    }
	
	/**
	 * @param expidend the expidend to set
	 */
	public void setExpIdEnd(final Long expidend) {
		super.setAttribute(EXP_ID_END, expidend);
	}

	/**
	 * @param podverend
	 *            the podVerEnd to set
	 */
	public void setPodVerEnd(final Integer podverend) {
		super.setAttribute(POD_VER_END, podverend);
	}
	/**
	 * @return the podVerEnd
	 */
	public Integer getPodVerEnd() {
		return (Integer) super.getAttribute(POD_VER_END);
	}
   	
	
	/**
	 * The text lists only a subset of the attributes: observation type, the Z axis and galactic
	 * coordinates, onboard times, dates, exposure ids, versions, file path and file name are not
	 * included. The IJD end label and value appear twice and the IJD start is never printed, so
	 * edit the labels and the calls together.
	 */
	@Override
	public String toString() {
		// Every call is a getter that returns the stored object or null, so building the text
		// needs no checks and cannot throw for unset attributes.
		StringBuffer builder = new StringBuffer();
		builder.append("ScienceWindowsTO [getSciWinOid()=");
		builder.append(getSciWinOid());
		builder.append(", getScwNumber()=");
		builder.append(getScwNumber());
		builder.append(", getScwVersion()=");
		builder.append(getScwVersion());
		builder.append(", getRbProdId()=");
		builder.append(getRbProdId());
		builder.append(", .getRaX()=");
		builder.append(getRaX());
		builder.append(", getDecX()=");
		builder.append(getDecX());
		builder.append(", getPosAngle()=");
		builder.append(getPosAngle());
		builder.append(", getIjdEnd()=");
		builder.append(getIjdEnd());
		builder.append(", getIjdEnd()=");
		builder.append(getIjdEnd());
		builder.append(", .getPswId()=");
		builder.append(getPswId());
		builder.append(", .getIbisMode()=");
		builder.append(getIbisMode());
		builder.append(", getSpiMode()=");
		builder.append(getSpiMode());
		builder.append(", getJmx1Mode()=");
		builder.append(getJmx1Mode());
		builder.append(", getJmx2Mode()=");
		builder.append(getJmx2Mode());
		builder.append(", getOmcMode()=");
		builder.append(getOmcMode());
		builder.append(", getGoodSpi()=");
		builder.append(getGoodSpi());
		builder.append(", getGoodPicsit()=");
		builder.append(getGoodPicsit());
		builder.append(", getGoodIsgri()=");
		builder.append(getGoodIsgri());
		builder.append(", getGoodJemx1()=");
		builder.append(getGoodJemx1());
		builder.append(", getGoodJemx2()=");
		builder.append(getGoodJemx2());
		builder.append(", getGoodOmc()=");
		builder.append(getGoodOmc());
		builder.append("]");
		return builder.toString();
	}
	/**
	 * Path and name are stored separately; nothing here joins them or checks that either is set.
	 */
	public String getFilePath() {
		return (String) super.getAttribute(FILE_PATH);
	}
	
	public void setFilePath(final String filePath) {
		super.setAttribute(FILE_PATH, filePath);
	}
	public String getFileName() {
		return (String) super.getAttribute(FILE_NAME);
	}
	
	public void setFileName(final String fileName) {
		super.setAttribute(FILE_NAME, fileName);
	}

}
