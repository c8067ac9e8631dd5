/*
 * Holds one observation record as a ResultBeanItem: a typed view over values the superclass keeps
 * under Attribute keys. On construction the observation entity is fetched from the ISDAModel
 * singleton, and its twenty-three keys are copied into final fields. Each getter casts the stored
 * value to its declared type, and each setter writes under the same key. The key a getter reads is
 * set only by the setter that uses the same field, even where the two method names differ.
 * toString walks all keys in declaration order.
 */
package esac.archive.isda.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.isda.common.entitymodel.EObservations;
import esac.archive.isda.common.entitymodel.ISDAModel;

import java.io.Serializable;

public class ObservationsTO extends ResultBeanItem implements Serializable {
     private static final long serialVersionUID = -4677776357166268977L;

     /**
      * Declared before every Attribute field on purpose. Field initializers run top to bottom, so
      * if this came later the key initializers would dereference null and construction would fail
      * with NullPointerException.
      */
     private EObservations observations = ISDAModel.getInstance().OBSERVATIONS;

     /**
      * Keys are per-instance final fields, read from the entity once per construction, so a setter
      * and its getter always agree on the key.
      */
     final private Attribute OBSERVATION_OID = observations.OBSERVATION_OID;
     final private Attribute OBSERVATIONS_NUMBER = observations.OBSERVATION_NUMBER;
     final private Attribute APPROVED_TIME = observations.APPROVED_TIME;
     final private Attribute REMAINING_TIME = observations.REMAINING_TIME;
     final private Attribute  PLANNED_TIME = observations.PLANNED_TIME;
     final private Attribute RA_OBJ = observations.RA_OBJ;
     final private Attribute DEC_OBJ = observations.DEC_OBJ;
     final private Attribute SOURCE_EXTENT = observations.SOURCE_EXTENT;
     final private Attribute SOURCE_FLUX = observations.SOURCE_FLUX;
     final private Attribute SOURCE_PHOTON_INDEX = observations.SOURCE_PHOTON_INDEX;
     final private Attribute DITHER = observations.DITHER;
     final private Attribute ENERGY_BAND_LOWER = observations.ENERGY_BAND_LOWER;
     final private Attribute ENERGY_BAND_UPPER = observations.ENERGY_BAND_UPPER;
     final private Attribute PRIME_INSTRUMENT = observations.PRIME_INSTRUMENT;
     final private Attribute OBSERVATION_START_REVOLUTION = observations.OBSERVATION_START_REVOLUTION;
     final private Attribute OBSERVATION_STOP_REVOLUTION = observations.OBSERVATION_STOP_REVOLUTION;
     final private Attribute OBSERVATION_START_TIME = observations.OBSERVATION_START_TIME;
     final private Attribute OBSERVATION_STOP_TIME = observations.OBSERVATION_STOP_TIME;
     final private Attribute NUMBER_ODS = observations.NUMBER_ODS;
     final private Attribute NUMBER_SCIENCE_WINDOWS = observations.NUMBER_SCIENCE_WINDOWS;
     /**
      * The field name here differs from the entity member it copies, NUMBER_POINT_SCI_WIND. Search
      * by either name when tracing the key.
      */
     final private Attribute NUMBER_POINT_SCIWIND = observations.NUMBER_POINT_SCI_WIND;
     final private Attribute NUMBER_EXPOSURES = observations.NUMBER_EXPOSURES;
     final private Attribute OBSERVATION_DURATION = observations.OBSERVATION_DURATION;

    /**
     * Object identifiers are held as Long, while the observation number beside it is a String.
     */
    public Long getObservationOid() {
        return (Long) super.getAttribute(OBSERVATION_OID);
    }
    public void setObservationOid(Long observationoid) {
        super.setAttribute(OBSERVATION_OID, observationoid);
    }
    public String getObservationNumber() {
        return (String) super.getAttribute(OBSERVATIONS_NUMBER);
    }
    public void setObservationNumber(String observationNumber) {
        super.setAttribute(OBSERVATIONS_NUMBER, observationNumber);
    }
    /**
     * Approved, remaining and planned times are Integer. A stored Long 3600 under APPROVED_TIME
     * would make this cast throw ClassCastException, although the same number passed to
     * setApprovedTime as an Integer reads back unchanged.
     */
    public Integer getApprovedTime() {
        return (Integer) super.getAttribute(APPROVED_TIME);
    }
    public void setApprovedTime(Integer approvedTime) {
        super.setAttribute(APPROVED_TIME, approvedTime);
    }
    /**
     * Reads the key written by setRemainingTime.
     */
    public Integer getRemaingTime() {
        return (Integer) super.getAttribute(REMAINING_TIME);
    }
    public void setRemainingTime(Integer remainingTime) {
        super.setAttribute(REMAINING_TIME, remainingTime);
    }
    public Integer getPlannedTime() {
        return (Integer)super.getAttribute(PLANNED_TIME);
    }
    public void setPlannedTime(Integer plannedTime) {
        super.setAttribute(PLANNED_TIME,plannedTime);
    }
    /**
     * Reads the key written by setRaObj. Both coordinates are Double and are stored as given, with
     * no range check on either.
     */
    public Double getRAObj() {
        return (Double) super.getAttribute(RA_OBJ);
    }
    public void setRaObj(Double raObj) {
        super.setAttribute(RA_OBJ, raObj);
    }
    public Double  getDecObj() {
        return (Double) super.getAttribute(DEC_OBJ);
    }
    public void setDecObj(Double decObj) {
        super.setAttribute(DEC_OBJ, decObj);
    }
    public String getSourceExtent() {
        return (String) super.getAttribute(SOURCE_EXTENT);
    }
    public void setSourceExtent(String sourceExtent) {
        super.setAttribute(SOURCE_EXTENT, sourceExtent);
    }
    public Double getSourceFlux() {
        return (Double) super.getAttribute(SOURCE_FLUX);
    }
    public void setSourceFlux(Double sourceFlux) {
        super.setAttribute(SOURCE_FLUX, sourceFlux);
    }
    /**
     * Photon index is typed Integer, not Double, so a value such as 2.1 cannot be stored through
     * the setter. A stored Double here would fail the cast.
     */
    public Integer  getSourcePhotonIndex() {
        return (Integer) super.getAttribute(SOURCE_PHOTON_INDEX);
    }
    public void setSourcePhotonIndex(Integer sourcePhotonIndex) {
        super.setAttribute(SOURCE_PHOTON_INDEX, sourcePhotonIndex);
    }
    public String getDither() {
        return (String) super.getAttribute(DITHER);
    }
    public void setDither(String dither) {
        super.setAttribute(DITHER, dither);
    }
    /**
     * Lower and upper band edges are independent Doubles. Neither setter compares them, so a lower
     * edge above the upper one is kept as given.
     */
    public Double getEnergyBandLower() {
        return (Double) super.getAttribute(ENERGY_BAND_LOWER);
    }
    public void setEnergyBandLower(Double energyBandLower) {
        super.setAttribute(ENERGY_BAND_LOWER, energyBandLower);
    }
    public Double getEnergyBandUpper() {
        return (Double) super.getAttribute(ENERGY_BAND_UPPER);
    }
    public void setEnergyBandUpper(Double energyBandUpper) {
        super.setAttribute(ENERGY_BAND_UPPER, energyBandUpper);
    }
    public String getPrimeInstrument() {
        return (String) super.getAttribute(PRIME_INSTRUMENT);
    }
    public void setPrimeInstrument(String primeInstrument) {
        super.setAttribute(PRIME_INSTRUMENT, primeInstrument);
    }
    /**
     * Revolutions are kept as Strings, so sorting or comparing them as text orders "100" before
     * "99".
     */
    public String getObservationStartRevolution()  {
        return (String) super.getAttribute(OBSERVATION_START_REVOLUTION);
    }
    public void setObservationStartRevolution(String observationStartRevolution) {
        super.setAttribute(OBSERVATION_START_REVOLUTION, observationStartRevolution);
    }
    /**
     * Reads the key written by setObservationStopRevolution.
     */
    public String getObservationStoptRevolution() {
        return (String) super.getAttribute(OBSERVATION_STOP_REVOLUTION);
    }
    public void setObservationStopRevolution(String observationStopRevolution) {
        super.setAttribute(OBSERVATION_STOP_REVOLUTION,observationStopRevolution);
    }
    /**
     * Start and stop times are plain Strings. Nothing here parses them or checks their format or
     * that start precedes stop.
     */
    public String getObservationStartTime() {
        return (String) super.getAttribute(OBSERVATION_START_TIME);
    }
    public void setObservationStartTime(String observationStartTime) {
        super.setAttribute(OBSERVATION_START_TIME,observationStartTime);
    }
    public String getObservationStopTime()  {
        return (String) super.getAttribute(OBSERVATION_STOP_TIME);
    }
    public void setObservationStopTime(String observationStopTime) {
        super.setAttribute(OBSERVATION_STOP_TIME,observationStopTime);
    }
    /**
     * The count fields are Integer and unchecked, so negative or null values pass through the
     * setters unchanged.
     */
    public Integer getNumberOds() {
        return (Integer) super.getAttribute(NUMBER_ODS);
    }
    public void setNumberOds(Integer numberOds) {
        super.setAttribute(NUMBER_ODS, numberOds);
    }
    public Integer getNumberScienceWindows() {
        return (Integer) super.getAttribute(NUMBER_SCIENCE_WINDOWS);
    }
    public void setNumberScienceWindows(Integer numberScienceWindows) {
        super.setAttribute(NUMBER_SCIENCE_WINDOWS,numberScienceWindows);
    }
    public Integer getNumberPointScienceWindows() {
        return (Integer) super.getAttribute(NUMBER_POINT_SCIWIND);
    }
    public void setNumberPointScienceWindows(Integer numberPointScienceWindows) {
        super.setAttribute(NUMBER_POINT_SCIWIND,numberPointScienceWindows);
    }
    public Integer getNumberExposures()  {
        return (Integer) super.getAttribute(NUMBER_EXPOSURES);
    }
    public void setNumberExposures(Integer numberExposures) {
        super.setAttribute(NUMBER_EXPOSURES, numberExposures);
    }
    /**
     * Duration is the one time-like value typed Double. Callers mixing it with the Integer
     * approved, remaining or planned times must convert explicitly.
     */
    public Double getObservationDuration() {
        return (Double) super.getAttribute(OBSERVATION_DURATION);
    }
    public void setObservationDuration(Double observationDuration) {
        super.setAttribute(OBSERVATION_DURATION, observationDuration);
    }

    /**
     * Appends a label and the string form of each Attribute field in declaration order, closing
     * with a bracket. The labels do not all match the method names above.
     */
    public String toString() {



        StringBuffer builder = new StringBuffer();
        builder.append("ObservaitonTO [getObservationOid()=");
        builder.append(OBSERVATION_OID);
        builder.append(", getObservationNumber()=");
        builder.append(OBSERVATIONS_NUMBER);
        builder.append(", getApprovedTime()=");
        builder.append(APPROVED_TIME);
        builder.append(", getRemainingTime()=");
        builder.append(REMAINING_TIME);
        builder.append(", getPlannedTime()=");
        builder.append(PLANNED_TIME);
        builder.append(", getRaObj()=");
        builder.append(RA_OBJ);
        builder.append(", getDecObj()=");
        builder.append(DEC_OBJ);
        builder.append(", getSourceExtent()=");
        builder.append(SOURCE_EXTENT);
        builder.append(", getSourceFlux()=");
        builder.append(SOURCE_FLUX);
        builder.append(", getSourcePhotonIndex()=");
        builder.append(SOURCE_PHOTON_INDEX);
        builder.append(", getDither()=");
        builder.append(DITHER);
        builder.append(", getEnergyBandLower()=");
        builder.append(ENERGY_BAND_LOWER);
        builder.append(", getEnnergyBandUpper()=");
        builder.append(ENERGY_BAND_UPPER);
        builder.append(", getPrimeInstrument()=");
        builder.append(PRIME_INSTRUMENT);
        builder.append(", getObservationStartRevolution()=");
        builder.append(OBSERVATION_START_REVOLUTION);
        builder.append(", getObservationStopRevolution()=");
        builder.append(OBSERVATION_STOP_REVOLUTION);
        builder.append(", getObservationStartTime()=");
        builder.append(OBSERVATION_START_TIME);
        builder.append(", getObservationStopTime()=");
        builder.append(OBSERVATION_STOP_TIME);
        builder.append(", getNumberOds()=");
        builder.append(NUMBER_ODS);
        builder.append(", getNumberScienceWindows()=");
        builder.append(NUMBER_SCIENCE_WINDOWS);
        builder.append(", getNumberPointSciWind()=");
        builder.append(NUMBER_POINT_SCIWIND);
        builder.append(", getExposures()=");
        builder.append(NUMBER_EXPOSURES);
        builder.append(", getObservationDuration()=");
        builder.append(OBSERVATION_DURATION);
        builder.append("]");



        return builder.toString();
    }
}
