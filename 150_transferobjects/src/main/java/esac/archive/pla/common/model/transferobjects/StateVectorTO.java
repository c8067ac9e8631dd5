/*
 * Carries one state vector result row as a serializable item. Each getter and setter pair reads or
 * writes one value in the attribute store inherited from ResultBeanItem, keyed by an Attribute
 * object taken from the shared EStateVector model entry. All attribute values are typed as Long,
 * and getters cast whatever the store yields. The linked ring lives in an ordinary field outside
 * that store. Equality and hashing look only at the state vector OID, so the OID has to be set
 * before an instance is compared, hashed or put into hash-based collections.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EStateVector;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

/**
 * Values enter only through the typed setters and leave through the typed getters. Each pair
 * passes the matching Attribute key to the inherited getAttribute or setAttribute, so the
 * superclass owns the values. This class only fixes which key each accessor uses and that the Java
 * type is Long.
 */
public class StateVectorTO extends ResultBeanItem implements Serializable{
   
	/**
	 * Fixed version tag for Java serialization. Streams written under one value fail with
	 * InvalidClassException when read into a class declaring another, so change it only when old
	 * serialized instances no longer need to load.
	 */
	private static final long serialVersionUID = -5747859387662740351L;

	// StateVector attributes
	private EStateVector stateVector = PLAModel.getInstance().STATE_VECTOR;
	/**
	 * Every Attribute field here is read from the stateVector field while the instance is being
	 * constructed. Instance initializers run in textual order, and the compiler rejects a
	 * simple-name forward reference, so stateVector must stay declared above these fields. Each
	 * field holds the same reference the model entry exposed at that moment, so the keys used here
	 * are the ones other code gets from the model.
	 */
	private final Attribute STATE_VECTOR_OID = stateVector.STATE_VECTOR_OID;
	private final Attribute DWELL_DURATION = stateVector.DWELL_DURATION;
	private final Attribute EXECUTEDLONGITUDE = stateVector.EXECUTEDLONGITUDE;
	private final Attribute EXECUTEDLATITUDE = stateVector.EXECUTEDLATITUDE;
	private final Attribute POINTINGERRORLONG = stateVector.POINTINGERRORLONG;
	private final Attribute POINTINGERRORLAT = stateVector.POINTINGERRORLAT;
	private final Attribute AVGDRIFTRATE = stateVector.AVGDRIFTRATE;
	private final Attribute DISTANCEFROMSUN = stateVector.DISTANCEFROMSUN;
	private final Attribute POSFROMEARTHX = stateVector.POSFROMEARTHX;
	private final Attribute POSFROMEARTHY = stateVector.POSFROMEARTHY;
	private final Attribute POSFROMEARTHZ = stateVector.POSFROMEARTHZ;
	private final Attribute ANTISUNANGLE = stateVector.ANTISUNANGLE;
	private final Attribute ANTIEARTHANGLE = stateVector.ANTIEARTHANGLE;
	private final Attribute ANTIMOONANGLE = stateVector.ANTIMOONANGLE;
	private final Attribute NUTATIONANGLE = stateVector.NUTATIONANGLE;
	private final Attribute SPINRATE = stateVector.SPINRATE;
	private final Attribute AXISTILT1 = stateVector.AXISTILT1;
	private final Attribute AXISTILT2 = stateVector.AXISTILT2;
	/**
	 * From this key on, the attributes come in groups of three per name prefix: an AVERAGE, an RMS
	 * and a PEAK2PEAK key. Each has its own getter and setter further down, and none of the three
	 * is derived from the others.
	 */
	private final Attribute HFI90_AVERAGE = stateVector.HFI90_AVERAGE;
	private final Attribute HFI90_RMS = stateVector.HFI90_RMS;
	private final Attribute HFI90_PEAK2PEAK = stateVector.HFI90_PEAK2PEAK;
	private final Attribute HFIA2_AVERAGE = stateVector.HFIA2_AVERAGE;
	private final Attribute HFIA2_RMS = stateVector.HFIA2_RMS;
	private final Attribute HFIA2_PEAK2PEAK = stateVector.HFIA2_PEAK2PEAK;
	private final Attribute HFI94_AVERAGE = stateVector.HFI94_AVERAGE;
	private final Attribute HFI94_RMS = stateVector.HFI94_RMS;
	private final Attribute HFI94_PEAK2PEAK = stateVector.HFI94_PEAK2PEAK;
	private final Attribute BOX_4K_AVERAGE = stateVector.BOX_4K_AVERAGE;
	private final Attribute BOX_4K_RMS = stateVector.BOX_4K_RMS;
	private final Attribute BOX_4K_PEAK2PEAK = stateVector.BOX_4K_PEAK2PEAK;
	private final Attribute TS5L_AVERAGE = stateVector.TS5L_AVERAGE;
	private final Attribute TS5L_RMS = stateVector.TS5L_RMS;
	private final Attribute TS5L_PEAK2PEAK = stateVector.TS5L_PEAK2PEAK;
	private final Attribute TS2R_AVERAGE = stateVector.TS2R_AVERAGE;
	private final Attribute TS2R_RMS = stateVector.TS2R_RMS;
	private final Attribute TS2R_PEAK2PEAK = stateVector.TS2R_PEAK2PEAK;
	private final Attribute TS6L_AVERAGE = stateVector.TS6L_AVERAGE;
	private final Attribute TS6L_RMS = stateVector.TS6L_RMS;
	private final Attribute TS6L_PEAK2PEAK = stateVector.TS6L_PEAK2PEAK;
	private final Attribute TS1R_AVERAGE = stateVector.TS1R_AVERAGE;
	private final Attribute TS1R_RMS = stateVector.TS1R_RMS;
	private final Attribute TS1R_PEAK2PEAK = stateVector.TS1R_PEAK2PEAK;
	private final Attribute HFI_JFET_AVERAGE = stateVector.HFI_JFET_AVERAGE;
	private final Attribute HFI_JFET_RMS = stateVector.HFI_JFET_RMS;
	private final Attribute HFI_JFET_PEAK2PEAK = stateVector.HFI_JFET_PEAK2PEAK;
	private final Attribute PR_AVERAGE = stateVector.PR_AVERAGE;
	private final Attribute PR_RMS = stateVector.PR_RMS;
	private final Attribute PR_PEAK2PEAK = stateVector.PR_PEAK2PEAK;
	private final Attribute SR_AVERAGE = stateVector.SR_AVERAGE;
	private final Attribute SR_RMS = stateVector.SR_RMS;
	private final Attribute SR_PEAK2PEAK = stateVector.SR_PEAK2PEAK;
	private final Attribute LVHX1_AVERAGE = stateVector.LVHX1_AVERAGE;
	private final Attribute LVHX1_RMS = stateVector.LVHX1_RMS;
	private final Attribute LVHX1_PEAK2PEAK = stateVector.LVHX1_PEAK2PEAK;
	private final Attribute LVHX2_AVERAGE = stateVector.LVHX2_AVERAGE;
	private final Attribute LVHX2_RMS = stateVector.LVHX2_RMS;
	private final Attribute LVHX2_PEAK2PEAK = stateVector.LVHX2_PEAK2PEAK;
	private final Attribute H1_4K_AVERAGE = stateVector.H1_4K_AVERAGE;
	private final Attribute H1_4K_RMS = stateVector.H1_4K_RMS;
	private final Attribute H1_4K_PEAK2PEAK = stateVector.H1_4K_PEAK2PEAK;
	private final Attribute H2_4K_AVERAGE = stateVector.H2_4K_AVERAGE;
	private final Attribute H2_4K_RMS = stateVector.H2_4K_RMS;
	private final Attribute H2_4K_PEAK2PEAK = stateVector.H2_4K_PEAK2PEAK;
	private final Attribute L1_4K_AVERAGE = stateVector.L1_4K_AVERAGE;
	private final Attribute L1_4K_RMS = stateVector.L1_4K_RMS;
	private final Attribute L1_4K_PEAK2PEAK = stateVector.L1_4K_PEAK2PEAK;
	private final Attribute L2_4K_AVERAGE = stateVector.L2_4K_AVERAGE;
	private final Attribute L2_4K_RMS = stateVector.L2_4K_RMS;
	private final Attribute L2_4K_PEAK2PEAK = stateVector.L2_4K_PEAK2PEAK;
	private final Attribute PID4N_4K_AVERAGE = stateVector.PID4N_4K_AVERAGE;
	private final Attribute PID4N_4K_RMS = stateVector.PID4N_4K_RMS;
	private final Attribute PID4N_4K_PEAK2PEAK = stateVector.PID4N_4K_PEAK2PEAK;
	private final Attribute PID4R_4K_AVERAGE = stateVector.PID4R_4K_AVERAGE;
	private final Attribute PID4R_4K_RMS = stateVector.PID4R_4K_RMS;
	private final Attribute PID4R_4K_PEAK2PEAK = stateVector.PID4R_4K_PEAK2PEAK;
	private final Attribute CERNOX_4K_AVERAGE = stateVector.CERNOX_4K_AVERAGE;
	private final Attribute CERNOX_4K_RMS = stateVector.CERNOX_4K_RMS;
	private final Attribute CERNOX_4K_PEAK2PEAK = stateVector.CERNOX_4K_PEAK2PEAK;
	private final Attribute TSA_AVERAGE = stateVector.TSA_AVERAGE;
	private final Attribute TSA_RMS = stateVector.TSA_RMS;
	private final Attribute TSA_PEAK2PEAK = stateVector.TSA_PEAK2PEAK;
	private final Attribute VG3_PC3C_AVERAGE = stateVector.VG3_PC3C_AVERAGE;
	private final Attribute VG3_PC3C_RMS = stateVector.VG3_PC3C_RMS;
	private final Attribute VG3_PC3C_PEAK2PEAK = stateVector.VG3_PC3C_PEAK2PEAK;
	private final Attribute D1D2_AVERAGE = stateVector.D1D2_AVERAGE;
	private final Attribute D1D2_RMS = stateVector.D1D2_RMS;
	private final Attribute D1D2_PEAK2PEAK = stateVector.D1D2_PEAK2PEAK;
	private final Attribute D3_AVERAGE = stateVector.D3_AVERAGE;
	private final Attribute D3_RMS = stateVector.D3_RMS;
	private final Attribute D3_PEAK2PEAK = stateVector.D3_PEAK2PEAK;
	private final Attribute TC1_AVERAGE = stateVector.TC1_AVERAGE;
	private final Attribute TC1_RMS = stateVector.TC1_RMS;
	private final Attribute TC1_PEAK2PEAK = stateVector.TC1_PEAK2PEAK;
	private final Attribute TC3_AVERAGE = stateVector.TC3_AVERAGE;
	private final Attribute TC3_RMS = stateVector.TC3_RMS;
	/**
	 * Last key of the final triplet. A new attribute needs a field here, copied from stateVector
	 * like the others, plus a getter and setter pair using that field.
	 */
	private final Attribute TC3_PEAK2PEAK = stateVector.TC3_PEAK2PEAK;
   	
	// Ring
	private RingTO ring;
	
	/**
	 * Returns the value stored under the OID key. Both equals and hashCode depend on this getter,
	 * so its result decides identity for collections as well as for display.
	 */
	public Long getStateVectorOid() {
		// The Long cast is unchecked until run time. If the store holds another type under this
		// key, such as an Integer, this line throws ClassCastException. The same cast appears in
		// every getter in this class.
		return (Long)getAttribute(STATE_VECTOR_OID);
	}

	/**
	 * Changing the OID changes both equality and the hash code. An instance whose OID is reset
	 * while it is a HashMap key or a HashSet member can no longer be found by lookups in that
	 * collection.
	 */
	public void setStateVectorOid(final Long stateVectorOid) {
		setAttribute(STATE_VECTOR_OID, stateVectorOid);
	}
	/**
	 * DWELL_DURATION and the scalar attributes after it each map one key to one Long. No accessor
	 * converts units, rounds or checks ranges, so any scaling happens before the setter is called.
	 */
	public Long getDwellDuration() {
		return (Long)getAttribute(DWELL_DURATION);
	}

	public void setDwellDuration(final Long dwellDuration) {
		setAttribute(DWELL_DURATION, dwellDuration);
	}
	/**
	 * Executed longitude and latitude are stored as two unrelated keys. Setting one leaves the
	 * other as it was, so callers that need a consistent position must set both.
	 */
	public Long getExecutedlongitude() {
		return (Long)getAttribute(EXECUTEDLONGITUDE);
	}

	public void setExecutedlongitude(final Long executedlongitude) {
		setAttribute(EXECUTEDLONGITUDE, executedlongitude);
	}
	public Long getExecutedlatitude() {
		return (Long)getAttribute(EXECUTEDLATITUDE);
	}

	public void setExecutedlatitude(final Long executedlatitude) {
		setAttribute(EXECUTEDLATITUDE, executedlatitude);
	}
	/**
	 * The pointing error values use their own keys. Nothing here computes them from the executed
	 * coordinates above, and setting one does not update the other.
	 */
	public Long getPointingerrorlong() {
		return (Long)getAttribute(POINTINGERRORLONG);
	}

	public void setPointingerrorlong(final Long pointingerrorlong) {
		setAttribute(POINTINGERRORLONG, pointingerrorlong);
	}
	public Long getPointingerrorlat() {
		return (Long)getAttribute(POINTINGERRORLAT);
	}

	public void setPointingerrorlat(final Long pointingerrorlat) {
		setAttribute(POINTINGERRORLAT, pointingerrorlat);
	}
	/**
	 * A plain pass-through like its neighbours. The value is whatever the caller stored, cast to
	 * Long on the way out.
	 */
	public Long getAvgdriftrate() {
		return (Long)getAttribute(AVGDRIFTRATE);
	}

	public void setAvgdriftrate(final Long avgdriftrate) {
		setAttribute(AVGDRIFTRATE, avgdriftrate);
	}
	public Long getDistancefromsun() {
		return (Long)getAttribute(DISTANCEFROMSUN);
	}

	public void setDistancefromsun(final Long distancefromsun) {
		setAttribute(DISTANCEFROMSUN, distancefromsun);
	}
	/**
	 * The three position components are separate keys with separate accessors. Setting X alone
	 * leaves Y and Z as they were, so a partly filled position is possible.
	 */
	public Long getPosfromearthx() {
		return (Long)getAttribute(POSFROMEARTHX);
	}

	public void setPosfromearthx(final Long posfromearthx) {
		setAttribute(POSFROMEARTHX, posfromearthx);
	}
	public Long getPosfromearthy() {
		return (Long)getAttribute(POSFROMEARTHY);
	}

	public void setPosfromearthy(final Long posfromearthy) {
		setAttribute(POSFROMEARTHY, posfromearthy);
	}
	public Long getPosfromearthz() {
		return (Long)getAttribute(POSFROMEARTHZ);
	}

	public void setPosfromearthz(final Long posfromearthz) {
		setAttribute(POSFROMEARTHZ, posfromearthz);
	}
	/**
	 * The anti-sun, anti-earth and anti-moon angle accessors follow the same pattern. Each reads
	 * or writes exactly one key, and none of them checks the others.
	 */
	public Long getAntisunangle() {
		return (Long)getAttribute(ANTISUNANGLE);
	}

	public void setAntisunangle(final Long antisunangle) {
		setAttribute(ANTISUNANGLE, antisunangle);
	}
	public Long getAntiearthangle() {
		return (Long)getAttribute(ANTIEARTHANGLE);
	}

	public void setAntiearthangle(final Long antiearthangle) {
		setAttribute(ANTIEARTHANGLE, antiearthangle);
	}
	public Long getAntimoonangle() {
		return (Long)getAttribute(ANTIMOONANGLE);
	}

	public void setAntimoonangle(final Long antimoonangle) {
		setAttribute(ANTIMOONANGLE, antimoonangle);
	}
	public Long getNutationangle() {
		return (Long)getAttribute(NUTATIONANGLE);
	}

	public void setNutationangle(final Long nutationangle) {
		setAttribute(NUTATIONANGLE, nutationangle);
	}
	/**
	 * SPINRATE has a single getter and setter pair like the other scalars. Nothing in this class
	 * reads it apart from these two methods.
	 */
	public Long getSpinrate() {
		return (Long)getAttribute(SPINRATE);
	}

	public void setSpinrate(final Long spinrate) {
		setAttribute(SPINRATE, spinrate);
	}
	/**
	 * AXISTILT1 and AXISTILT2 are independent keys. A caller that needs both must read both,
	 * because neither accessor touches the other key.
	 */
	public Long getAxistilt1() {
		return (Long)getAttribute(AXISTILT1);
	}

	public void setAxistilt1(final Long axistilt1) {
		setAttribute(AXISTILT1, axistilt1);
	}
	public Long getAxistilt2() {
		return (Long)getAttribute(AXISTILT2);
	}

	public void setAxistilt2(final Long axistilt2) {
		setAttribute(AXISTILT2, axistilt2);
	}
	/**
	 * The first triplet accessors. Every getter here is a direct lookup by key with a Long cast,
	 * and every setter stores its argument under the same key.
	 */
	public Long getHfi90Average() {
		return (Long)getAttribute(HFI90_AVERAGE);
	}

	public void setHfi90Average(final Long hfi90Average) {
		setAttribute(HFI90_AVERAGE, hfi90Average);
	}
	public Long getHfi90Rms() {
		return (Long)getAttribute(HFI90_RMS);
	}

	public void setHfi90Rms(final Long hfi90Rms) {
		setAttribute(HFI90_RMS, hfi90Rms);
	}
	public Long getHfi90Peak2peak() {
		return (Long)getAttribute(HFI90_PEAK2PEAK);
	}

	public void setHfi90Peak2peak(final Long hfi90Peak2peak) {
		setAttribute(HFI90_PEAK2PEAK, hfi90Peak2peak);
	}
	public Long getHfia2Average() {
		return (Long)getAttribute(HFIA2_AVERAGE);
	}

	public void setHfia2Average(final Long hfia2Average) {
		setAttribute(HFIA2_AVERAGE, hfia2Average);
	}
	public Long getHfia2Rms() {
		return (Long)getAttribute(HFIA2_RMS);
	}

	public void setHfia2Rms(final Long hfia2Rms) {
		setAttribute(HFIA2_RMS, hfia2Rms);
	}
	/**
	 * The property name follows the getter spelling, with a lower-case p in peak2peak, unlike
	 * getHfi90Peak2peak. Renaming it changes the bean property name seen by any reflective or
	 * expression-based access, so callers using either spelling must change together.
	 */
	public Long getHfia2peak2peak() {
		return (Long)getAttribute(HFIA2_PEAK2PEAK);
	}

	/**
	 * Keeps the same lower-case spelling as its getter, so bean tools pair the two as one
	 * read-write property.
	 */
	public void setHfia2peak2peak(final Long hfia2peak2peak) {
		setAttribute(HFIA2_PEAK2PEAK, hfia2peak2peak);
	}
	public Long getHfi94Average() {
		return (Long)getAttribute(HFI94_AVERAGE);
	}

	public void setHfi94Average(final Long hfi94Average) {
		setAttribute(HFI94_AVERAGE, hfi94Average);
	}
	public Long getHfi94Rms() {
		return (Long)getAttribute(HFI94_RMS);
	}

	public void setHfi94Rms(final Long hfi94Rms) {
		setAttribute(HFI94_RMS, hfi94Rms);
	}
	public Long getHfi94Peak2peak() {
		return (Long)getAttribute(HFI94_PEAK2PEAK);
	}

	public void setHfi94Peak2peak(final Long hfi94Peak2peak) {
		setAttribute(HFI94_PEAK2PEAK, hfi94Peak2peak);
	}
	/**
	 * The BOX_4K triplet and the groups after it repeat the same three-accessor layout. Only the
	 * key differs between groups, so a mismatched key in a copy would go unnoticed by the
	 * compiler.
	 */
	public Long getBox4kAverage() {
		return (Long)getAttribute(BOX_4K_AVERAGE);
	}

	public void setBox4kAverage(final Long box4kAverage) {
		setAttribute(BOX_4K_AVERAGE, box4kAverage);
	}
	public Long getBox4kRms() {
		return (Long)getAttribute(BOX_4K_RMS);
	}

	public void setBox4kRms(final Long box4kRms) {
		setAttribute(BOX_4K_RMS, box4kRms);
	}
	public Long getBox4kPeak2peak() {
		return (Long)getAttribute(BOX_4K_PEAK2PEAK);
	}

	public void setBox4kPeak2peak(final Long box4kPeak2peak) {
		setAttribute(BOX_4K_PEAK2PEAK, box4kPeak2peak);
	}
	public Long getTs5lAverage() {
		return (Long)getAttribute(TS5L_AVERAGE);
	}

	public void setTs5lAverage(final Long ts5lAverage) {
		setAttribute(TS5L_AVERAGE, ts5lAverage);
	}
	public Long getTs5lRms() {
		return (Long)getAttribute(TS5L_RMS);
	}

	public void setTs5lRms(final Long ts5lRms) {
		setAttribute(TS5L_RMS, ts5lRms);
	}
	public Long getTs5lPeak2peak() {
		return (Long)getAttribute(TS5L_PEAK2PEAK);
	}

	public void setTs5lPeak2peak(final Long ts5lPeak2peak) {
		setAttribute(TS5L_PEAK2PEAK, ts5lPeak2peak);
	}
	public Long getTs2rAverage() {
		return (Long)getAttribute(TS2R_AVERAGE);
	}

	public void setTs2rAverage(final Long ts2rAverage) {
		setAttribute(TS2R_AVERAGE, ts2rAverage);
	}
	public Long getTs2rRms() {
		return (Long)getAttribute(TS2R_RMS);
	}

	public void setTs2rRms(final Long ts2rRms) {
		setAttribute(TS2R_RMS, ts2rRms);
	}
	public Long getTs2rPeak2peak() {
		return (Long)getAttribute(TS2R_PEAK2PEAK);
	}

	public void setTs2rPeak2peak(final Long ts2rPeak2peak) {
		setAttribute(TS2R_PEAK2PEAK, ts2rPeak2peak);
	}
	public Long getTs6lAverage() {
		return (Long)getAttribute(TS6L_AVERAGE);
	}

	public void setTs6lAverage(final Long ts6lAverage) {
		setAttribute(TS6L_AVERAGE, ts6lAverage);
	}
	public Long getTs6lRms() {
		return (Long)getAttribute(TS6L_RMS);
	}

	public void setTs6lRms(final Long ts6lRms) {
		setAttribute(TS6L_RMS, ts6lRms);
	}
	public Long getTs6lPeak2peak() {
		return (Long)getAttribute(TS6L_PEAK2PEAK);
	}

	public void setTs6lPeak2peak(final Long ts6lPeak2peak) {
		setAttribute(TS6L_PEAK2PEAK, ts6lPeak2peak);
	}
	public Long getTs1rAverage() {
		return (Long)getAttribute(TS1R_AVERAGE);
	}

	public void setTs1rAverage(final Long ts1rAverage) {
		setAttribute(TS1R_AVERAGE, ts1rAverage);
	}
	public Long getTs1rRms() {
		return (Long)getAttribute(TS1R_RMS);
	}

	public void setTs1rRms(final Long ts1rRms) {
		setAttribute(TS1R_RMS, ts1rRms);
	}
	public Long getTs1rPeak2peak() {
		return (Long)getAttribute(TS1R_PEAK2PEAK);
	}

	public void setTs1rPeak2peak(final Long ts1rPeak2peak) {
		setAttribute(TS1R_PEAK2PEAK, ts1rPeak2peak);
	}
	/**
	 * The HFI_JFET triplet follows the same layout. Each accessor uses the key whose name matches
	 * its own, and that correspondence is the only link between method and stored value.
	 */
	public Long getHfiJfetAverage() {
		return (Long)getAttribute(HFI_JFET_AVERAGE);
	}

	public void setHfiJfetAverage(final Long hfiJfetAverage) {
		setAttribute(HFI_JFET_AVERAGE, hfiJfetAverage);
	}
	public Long getHfiJfetRms() {
		return (Long)getAttribute(HFI_JFET_RMS);
	}

	public void setHfiJfetRms(final Long hfiJfetRms) {
		setAttribute(HFI_JFET_RMS, hfiJfetRms);
	}
	public Long getHfiJfetPeak2peak() {
		return (Long)getAttribute(HFI_JFET_PEAK2PEAK);
	}

	public void setHfiJfetPeak2peak(final Long hfiJfetPeak2peak) {
		setAttribute(HFI_JFET_PEAK2PEAK, hfiJfetPeak2peak);
	}
	public Long getPrAverage() {
		return (Long)getAttribute(PR_AVERAGE);
	}

	public void setPrAverage(final Long prAverage) {
		setAttribute(PR_AVERAGE, prAverage);
	}
	public Long getPrRms() {
		return (Long)getAttribute(PR_RMS);
	}

	public void setPrRms(final Long prRms) {
		setAttribute(PR_RMS, prRms);
	}
	public Long getPrPeak2peak() {
		return (Long)getAttribute(PR_PEAK2PEAK);
	}

	public void setPrPeak2peak(final Long prPeak2peak) {
		setAttribute(PR_PEAK2PEAK, prPeak2peak);
	}
	public Long getSrAverage() {
		return (Long)getAttribute(SR_AVERAGE);
	}

	public void setSrAverage(final Long srAverage) {
		setAttribute(SR_AVERAGE, srAverage);
	}
	public Long getSrRms() {
		return (Long)getAttribute(SR_RMS);
	}

	public void setSrRms(final Long srRms) {
		setAttribute(SR_RMS, srRms);
	}
	public Long getSrPeak2peak() {
		return (Long)getAttribute(SR_PEAK2PEAK);
	}

	public void setSrPeak2peak(final Long srPeak2peak) {
		setAttribute(SR_PEAK2PEAK, srPeak2peak);
	}
	public Long getLvhx1Average() {
		return (Long)getAttribute(LVHX1_AVERAGE);
	}

	public void setLvhx1Average(final Long lvhx1Average) {
		setAttribute(LVHX1_AVERAGE, lvhx1Average);
	}
	public Long getLvhx1Rms() {
		return (Long)getAttribute(LVHX1_RMS);
	}

	public void setLvhx1Rms(final Long lvhx1Rms) {
		setAttribute(LVHX1_RMS, lvhx1Rms);
	}
	public Long getLvhx1Peak2peak() {
		return (Long)getAttribute(LVHX1_PEAK2PEAK);
	}

	public void setLvhx1Peak2peak(final Long lvhx1Peak2peak) {
		setAttribute(LVHX1_PEAK2PEAK, lvhx1Peak2peak);
	}
	public Long getLvhx2Average() {
		return (Long)getAttribute(LVHX2_AVERAGE);
	}

	public void setLvhx2Average(final Long lvhx2Average) {
		setAttribute(LVHX2_AVERAGE, lvhx2Average);
	}
	public Long getLvhx2Rms() {
		return (Long)getAttribute(LVHX2_RMS);
	}

	public void setLvhx2Rms(final Long lvhx2Rms) {
		setAttribute(LVHX2_RMS, lvhx2Rms);
	}
	public Long getLvhx2Peak2peak() {
		return (Long)getAttribute(LVHX2_PEAK2PEAK);
	}

	public void setLvhx2Peak2peak(final Long lvhx2Peak2peak) {
		setAttribute(LVHX2_PEAK2PEAK, lvhx2Peak2peak);
	}
	/**
	 * The H1_4K, H2_4K, L1_4K and L2_4K groups each have their own three keys. Values for one
	 * group never fall back to another group.
	 */
	public Long getH14kAverage() {
		return (Long)getAttribute(H1_4K_AVERAGE);
	}

	public void setH14kAverage(final Long h14kAverage) {
		setAttribute(H1_4K_AVERAGE, h14kAverage);
	}
	public Long getH14kRms() {
		return (Long)getAttribute(H1_4K_RMS);
	}

	public void setH14kRms(final Long h14kRms) {
		setAttribute(H1_4K_RMS, h14kRms);
	}
	public Long getH14kPeak2peak() {
		return (Long)getAttribute(H1_4K_PEAK2PEAK);
	}

	public void setH14kPeak2peak(final Long h14kPeak2peak) {
		setAttribute(H1_4K_PEAK2PEAK, h14kPeak2peak);
	}
	public Long getH24kAverage() {
		return (Long)getAttribute(H2_4K_AVERAGE);
	}

	public void setH24kAverage(final Long h24kAverage) {
		setAttribute(H2_4K_AVERAGE, h24kAverage);
	}
	public Long getH24kRms() {
		return (Long)getAttribute(H2_4K_RMS);
	}

	public void setH24kRms(final Long h24kRms) {
		setAttribute(H2_4K_RMS, h24kRms);
	}
	public Long getH24kPeak2peak() {
		return (Long)getAttribute(H2_4K_PEAK2PEAK);
	}

	public void setH24kPeak2peak(final Long h24kPeak2peak) {
		setAttribute(H2_4K_PEAK2PEAK, h24kPeak2peak);
	}
	public Long getL14kAverage() {
		return (Long)getAttribute(L1_4K_AVERAGE);
	}

	public void setL14kAverage(final Long l14kAverage) {
		setAttribute(L1_4K_AVERAGE, l14kAverage);
	}
	public Long getL14kRms() {
		return (Long)getAttribute(L1_4K_RMS);
	}

	public void setL14kRms(final Long l14kRms) {
		setAttribute(L1_4K_RMS, l14kRms);
	}
	public Long getL14kPeak2peak() {
		return (Long)getAttribute(L1_4K_PEAK2PEAK);
	}

	public void setL14kPeak2peak(final Long l14kPeak2peak) {
		setAttribute(L1_4K_PEAK2PEAK, l14kPeak2peak);
	}
	public Long getL24kAverage() {
		return (Long)getAttribute(L2_4K_AVERAGE);
	}

	public void setL24kAverage(final Long l24kAverage) {
		setAttribute(L2_4K_AVERAGE, l24kAverage);
	}
	public Long getL24kRms() {
		return (Long)getAttribute(L2_4K_RMS);
	}

	public void setL24kRms(final Long l24kRms) {
		setAttribute(L2_4K_RMS, l24kRms);
	}
	public Long getL24kPeak2peak() {
		return (Long)getAttribute(L2_4K_PEAK2PEAK);
	}

	public void setL24kPeak2peak(final Long l24kPeak2peak) {
		setAttribute(L2_4K_PEAK2PEAK, l24kPeak2peak);
	}
	/**
	 * The PID4N_4K and PID4R_4K triplets are separate key sets. Setting a value in one group does
	 * not change the other.
	 */
	public Long getPid4n4kAverage() {
		return (Long)getAttribute(PID4N_4K_AVERAGE);
	}

	public void setPid4n4kAverage(final Long pid4n4kAverage) {
		setAttribute(PID4N_4K_AVERAGE, pid4n4kAverage);
	}
	public Long getPid4n4kRms() {
		return (Long)getAttribute(PID4N_4K_RMS);
	}

	public void setPid4n4kRms(final Long pid4n4kRms) {
		setAttribute(PID4N_4K_RMS, pid4n4kRms);
	}
	public Long getPid4n4kPeak2peak() {
		return (Long)getAttribute(PID4N_4K_PEAK2PEAK);
	}

	public void setPid4n4kPeak2peak(final Long pid4n4kPeak2peak) {
		setAttribute(PID4N_4K_PEAK2PEAK, pid4n4kPeak2peak);
	}
	public Long getPid4r4kAverage() {
		return (Long)getAttribute(PID4R_4K_AVERAGE);
	}

	public void setPid4r4kAverage(final Long pid4r4kAverage) {
		setAttribute(PID4R_4K_AVERAGE, pid4r4kAverage);
	}
	public Long getPid4r4kRms() {
		return (Long)getAttribute(PID4R_4K_RMS);
	}

	public void setPid4r4kRms(final Long pid4r4kRms) {
		setAttribute(PID4R_4K_RMS, pid4r4kRms);
	}
	public Long getPid4r4kPeak2peak() {
		return (Long)getAttribute(PID4R_4K_PEAK2PEAK);
	}

	public void setPid4r4kPeak2peak(final Long pid4r4kPeak2peak) {
		setAttribute(PID4R_4K_PEAK2PEAK, pid4r4kPeak2peak);
	}
	public Long getCernox4kAverage() {
		return (Long)getAttribute(CERNOX_4K_AVERAGE);
	}

	public void setCernox4kAverage(final Long cernox4kAverage) {
		setAttribute(CERNOX_4K_AVERAGE, cernox4kAverage);
	}
	public Long getCernox4kRms() {
		return (Long)getAttribute(CERNOX_4K_RMS);
	}

	public void setCernox4kRms(final Long cernox4kRms) {
		setAttribute(CERNOX_4K_RMS, cernox4kRms);
	}
	public Long getCernox4kPeak2peak() {
		return (Long)getAttribute(CERNOX_4K_PEAK2PEAK);
	}

	public void setCernox4kPeak2peak(final Long cernox4kPeak2peak) {
		setAttribute(CERNOX_4K_PEAK2PEAK, cernox4kPeak2peak);
	}
	public Long getTsaAverage() {
		return (Long)getAttribute(TSA_AVERAGE);
	}

	public void setTsaAverage(final Long tsaAverage) {
		setAttribute(TSA_AVERAGE, tsaAverage);
	}
	public Long getTsaRms() {
		return (Long)getAttribute(TSA_RMS);
	}

	public void setTsaRms(final Long tsaRms) {
		setAttribute(TSA_RMS, tsaRms);
	}
	public Long getTsaPeak2peak() {
		return (Long)getAttribute(TSA_PEAK2PEAK);
	}

	public void setTsaPeak2peak(final Long tsaPeak2peak) {
		setAttribute(TSA_PEAK2PEAK, tsaPeak2peak);
	}
	/**
	 * The accessor name drops the underscore of the VG3_PC3C key, but the stored key is the
	 * Attribute field, not the method name, so lookups still go through VG3_PC3C_AVERAGE.
	 */
	public Long getVg3Pc3cAverage() {
		return (Long)getAttribute(VG3_PC3C_AVERAGE);
	}

	public void setVg3Pc3cAverage(final Long vg3Pc3cAverage) {
		setAttribute(VG3_PC3C_AVERAGE, vg3Pc3cAverage);
	}
	public Long getVg3Pc3cRms() {
		return (Long)getAttribute(VG3_PC3C_RMS);
	}

	public void setVg3Pc3cRms(final Long vg3Pc3cRms) {
		setAttribute(VG3_PC3C_RMS, vg3Pc3cRms);
	}
	public Long getVg3Pc3cPeak2peak() {
		return (Long)getAttribute(VG3_PC3C_PEAK2PEAK);
	}

	public void setVg3Pc3cPeak2peak(final Long vg3Pc3cPeak2peak) {
		setAttribute(VG3_PC3C_PEAK2PEAK, vg3Pc3cPeak2peak);
	}
	public Long getD1d2Average() {
		return (Long)getAttribute(D1D2_AVERAGE);
	}

	public void setD1d2Average(final Long d1d2Average) {
		setAttribute(D1D2_AVERAGE, d1d2Average);
	}
	public Long getD1d2Rms() {
		return (Long)getAttribute(D1D2_RMS);
	}

	public void setD1d2Rms(final Long d1d2Rms) {
		setAttribute(D1D2_RMS, d1d2Rms);
	}
	public Long getD1d2Peak2peak() {
		return (Long)getAttribute(D1D2_PEAK2PEAK);
	}

	public void setD1d2Peak2peak(final Long d1d2Peak2peak) {
		setAttribute(D1D2_PEAK2PEAK, d1d2Peak2peak);
	}
	public Long getD3Average() {
		return (Long)getAttribute(D3_AVERAGE);
	}

	public void setD3Average(final Long d3Average) {
		setAttribute(D3_AVERAGE, d3Average);
	}
	public Long getD3Rms() {
		return (Long)getAttribute(D3_RMS);
	}

	public void setD3Rms(final Long d3Rms) {
		setAttribute(D3_RMS, d3Rms);
	}
	public Long getD3Peak2peak() {
		return (Long)getAttribute(D3_PEAK2PEAK);
	}

	public void setD3Peak2peak(final Long d3Peak2peak) {
		setAttribute(D3_PEAK2PEAK, d3Peak2peak);
	}
	public Long getTc1Average() {
		return (Long)getAttribute(TC1_AVERAGE);
	}

	public void setTc1Average(final Long tc1Average) {
		setAttribute(TC1_AVERAGE, tc1Average);
	}
	public Long getTc1Rms() {
		return (Long)getAttribute(TC1_RMS);
	}

	public void setTc1Rms(final Long tc1Rms) {
		setAttribute(TC1_RMS, tc1Rms);
	}
	public Long getTc1Peak2peak() {
		return (Long)getAttribute(TC1_PEAK2PEAK);
	}

	public void setTc1Peak2peak(final Long tc1Peak2peak) {
		setAttribute(TC1_PEAK2PEAK, tc1Peak2peak);
	}
	/**
	 * The final triplet. As with every other group, a value read before anything was set is
	 * whatever the inherited store returns for that key.
	 */
	public Long getTc3Average() {
		return (Long)getAttribute(TC3_AVERAGE);
	}

	public void setTc3Average(final Long tc3Average) {
		setAttribute(TC3_AVERAGE, tc3Average);
	}
	public Long getTc3Rms() {
		return (Long)getAttribute(TC3_RMS);
	}

	public void setTc3Rms(final Long tc3Rms) {
		setAttribute(TC3_RMS, tc3Rms);
	}
	public Long getTc3Peak2peak() {
		return (Long)getAttribute(TC3_PEAK2PEAK);
	}

	/**
	 * Last attribute setter. After it, the class deals only with the ring reference and identity.
	 */
	public void setTc3Peak2peak(final Long tc3Peak2peak) {
		setAttribute(TC3_PEAK2PEAK, tc3Peak2peak);
	}


	/**
	 * Returns the ring reference as held in the plain field, or null if setRing was never called.
	 * It is not part of the attribute store and plays no part in equals or hashCode.
	 */
	public RingTO getRing() {
		return ring;
	}

	/**
	 * Stores the caller's reference directly. Later changes the caller makes to that RingTO object
	 * show through this getter.
	 */
	public void setRing(RingTO ring) {
		this.ring = ring;
	}
	
	/**
	 * Equality is based on the OID alone, which matches hashCode. Two equal instances therefore
	 * always share a hash code whenever their OID is non-null.
	 */
	@Override
	public boolean equals(Object o) {
		// A null argument is never equal to an instance.
		if (o == null) {
			return false;
		}
		// The instanceof test also admits subclasses. A subclass instance with the same OID
		// compares equal to a plain StateVectorTO.
		if (!(o instanceof StateVectorTO)) {
			return false;
		}
		// Long.equals compares numeric values, so two separately boxed OIDs of 42 match. The
		// reference check handles the case where this instance has no OID and is compared with
		// itself.
		StateVectorTO stateVector = (StateVectorTO)o;
		// Two vectors are equal exactly when their state vector OIDs are equal; no other attribute
		// and not the ring is compared. A vector without an OID equals only itself.
		return stateVector == this || (stateVector.getStateVectorOid() != null
				&& stateVector.getStateVectorOid().equals(getStateVectorOid()));
	}
	
	/**
	 * Returns the OID's hash. For a Long it is derived from the numeric value, so an OID of 42
	 * gives 42. If the OID is null, this throws NullPointerException, so the OID must be set
	 * before the instance is used as a hash key.
	 */
	@Override
	public int hashCode() {
	  return getStateVectorOid().hashCode();
	}	
	
}
