/*
 * Holds twenty-three Boolean flags and turns them into a Hibernate DetachedCriteria on a
 * persistent class, reaching the DataType either directly or through an importLog association.
 * Each public criteria method creates the root criteria and its aliases and always names the data
 * type's alias "dataType". It then hands the criteria to one shared step that adds the same
 * restrictions every time. That step keeps rows whose instrument is in the list of selected
 * instruments, excludes the data types of unselected categories, and excludes EIT or MDI full-disk
 * images when their flags are off. The flags are read only while a criteria is built, into fresh
 * lists, so changing the filter later leaves criteria already returned as they were.
 */
package esac.archive.ssa.persistence.aux;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * Selection of instruments and data categories for the import, ingest and ingest-queue queries,
 * turned into Hibernate criteria on the files' DataType. Every flag defaults to TRUE, so an
 * untouched filter selects every file.
 * <ul>
 * <li>An instrument flag keeps the files whose data type names that instrument.</li>
 * <li>A category flag (telemetry, ancillary, ...) that is FALSE drops the data type of that name.</li>
 * <li>The image flags drop the FULL_DISK_SOLAR_IMAGE (all, or only its EIT or MDI ones) and
 * CORONAL_IMAGE data types.</li>
 * </ul>
 */
public class FilterDTO {

    /**
     * Only Boolean.TRUE counts as selected, so a null flag drops its instrument, category or image
     * set exactly as FALSE does.
     */
    private Boolean ancillarySelected = Boolean.TRUE;
    private Boolean bibliographicalSelected = Boolean.TRUE;
    private Boolean calibrationSelected = Boolean.TRUE;
    private Boolean cdsSelected = Boolean.TRUE;
    private Boolean celiasSelected = Boolean.TRUE;
    private Boolean coronalImageSelected = Boolean.TRUE;
    private Boolean costepSelected = Boolean.TRUE;
    /**
     * Turning this off removes every EIT file through the instrument list, including the EIT
     * full-disk images that fullDiskSolarImageEitSelected governs.
     */
    private Boolean eitSelected = Boolean.TRUE;
    private Boolean erneSelected = Boolean.TRUE;
    /**
     * FALSE removes every FULL_DISK_SOLAR_IMAGE file whatever its instrument, so the EIT and MDI
     * image flags below only change the result while this stays TRUE.
     */
    private Boolean fullDiskSolarImageAllSelected = Boolean.TRUE;
    /**
     * Narrower than the flag above: FALSE removes only full-disk images whose instrument is EIT
     * and keeps EIT's other data types.
     */
    private Boolean fullDiskSolarImageEitSelected = Boolean.TRUE;
    private Boolean fullDiskSolarImageMdiSelected = Boolean.TRUE;
    private Boolean golfSelected = Boolean.TRUE;
    private Boolean lascoSelected = Boolean.TRUE;
    private Boolean mdiSelected = Boolean.TRUE;
    private Boolean planningSelected = Boolean.TRUE;
    private Boolean sumerSelected = Boolean.TRUE;
    private Boolean summarySelected = Boolean.TRUE;
    private Boolean swanSelected = Boolean.TRUE;
    private Boolean synopticSelected = Boolean.TRUE;
    private Boolean telemetrySelected = Boolean.TRUE;
    private Boolean uvcsSelected = Boolean.TRUE;
    private Boolean virgoSelected = Boolean.TRUE;

    public Boolean getAncillarySelected() {
        return ancillarySelected;
    }

    public void setAncillarySelected(Boolean input) {
        ancillarySelected = input;
    }

    public Boolean getBibliographicalSelected() {
        return bibliographicalSelected;
    }

    public void setBibliographicalSelected(Boolean input) {
        bibliographicalSelected = input;
    }

    public Boolean getCalibrationSelected() {
        return calibrationSelected;
    }

    public void setCalibrationSelected(Boolean input) {
        calibrationSelected = input;
    }

    public Boolean getCdsSelected() {
        return cdsSelected;
    }

    public void setCdsSelected(Boolean input) {
        cdsSelected = input;
    }

    public Boolean getCeliasSelected() {
        return celiasSelected;
    }

    public void setCeliasSelected(Boolean input) {
        celiasSelected = input;
    }

    public Boolean getCoronalImageSelected() {
        return coronalImageSelected;
    }

    public void setCoronalImageSelected(Boolean input) {
        coronalImageSelected = input;
    }

    public Boolean getCostepSelected() {
        return costepSelected;
    }

    public void setCostepSelected(Boolean input) {
        costepSelected = input;
    }

    public Boolean getEitSelected() {
        return eitSelected;
    }

    public void setEitSelected(Boolean input) {
        eitSelected = input;
    }

    public Boolean getErneSelected() {
        return erneSelected;
    }

    public void setErneSelected(Boolean input) {
        erneSelected = input;
    }

    public Boolean getFullDiskSolarImageAllSelected() {
        return fullDiskSolarImageAllSelected;
    }

    public void setFullDiskSolarImageAllSelected(Boolean input) {
        fullDiskSolarImageAllSelected = input;
    }

    public Boolean getFullDiskSolarImageEitSelected() {
        return fullDiskSolarImageEitSelected;
    }

    public void setFullDiskSolarImageEitSelected(Boolean input) {
        fullDiskSolarImageEitSelected = input;
    }

    public Boolean getFullDiskSolarImageMdiSelected() {
        return fullDiskSolarImageMdiSelected;
    }

    public void setFullDiskSolarImageMdiSelected(Boolean input) {
        fullDiskSolarImageMdiSelected = input;
    }

    public Boolean getGolfSelected() {
        return golfSelected;
    }

    public void setGolfSelected(Boolean input) {
        golfSelected = input;
    }

    public Boolean getLascoSelected() {
        return lascoSelected;
    }

    public void setLascoSelected(Boolean input) {
        lascoSelected = input;
    }

    public Boolean getMdiSelected() {
        return mdiSelected;
    }

    public void setMdiSelected(Boolean input) {
        mdiSelected = input;
    }

    public Boolean getPlanningSelected() {
        return planningSelected;
    }

    public void setPlanningSelected(Boolean input) {
        planningSelected = input;
    }

    public Boolean getSumerSelected() {
        return sumerSelected;
    }

    public void setSumerSelected(Boolean input) {
        sumerSelected = input;
    }

    public Boolean getSummarySelected() {
        return summarySelected;
    }

    public void setSummarySelected(Boolean input) {
        summarySelected = input;
    }

    public Boolean getSwanSelected() {
        return swanSelected;
    }

    public void setSwanSelected(Boolean input) {
        swanSelected = input;
    }

    public Boolean getSynopticSelected() {
        return synopticSelected;
    }

    public void setSynopticSelected(Boolean input) {
        synopticSelected = input;
    }

    public Boolean getTelemetrySelected() {
        return telemetrySelected;
    }

    public void setTelemetrySelected(Boolean input) {
        telemetrySelected = input;
    }

    public Boolean getUvcsSelected() {
        return uvcsSelected;
    }

    public void setUvcsSelected(Boolean input) {
        uvcsSelected = input;
    }

    public Boolean getVirgoSelected() {
        return virgoSelected;
    }

    public void setVirgoSelected(Boolean input) {
        virgoSelected = input;
    }

    /**
     * Criteria on ImportLog (or a class with a "dataType" association).
     */
    public DetachedCriteria createImportLogCriteriaFromFilter(Class persistentClass) {
        // Aliasing the association under its own name lets the shared restrictions address it as
        // dataType.instrument and dataType.dataType.
        DetachedCriteria criteria = DetachedCriteria.forClass(persistentClass);
        criteria.createAlias("dataType", "dataType");
        return addDataTypeRestrictions(criteria);
    }

    /**
     * Criteria on IngestLog, through its import log's data type.
     */
    public DetachedCriteria createIngestLogCriteriaFromFilter(Class persistentClass) {
        // Builds exactly the same criteria as createIngestQueueCriteriaFromFilter, so the class
        // passed in needs an importLog association whose target has a dataType.
        return createImportLogChildCriteria(persistentClass);
    }

    /**
     * Criteria on IngestQueue, through its import log's data type.
     */
    public DetachedCriteria createIngestQueueCriteriaFromFilter(Class persistentClass) {
        return createImportLogChildCriteria(persistentClass);
    }

    private DetachedCriteria createImportLogChildCriteria(Class persistentClass) {
        DetachedCriteria criteria = DetachedCriteria.forClass(persistentClass);
        // The second alias goes through the first. Naming it dataType matches the alias used by
        // createImportLogCriteriaFromFilter, so addDataTypeRestrictions serves both shapes.
        criteria.createAlias("importLog", "importLog");
        criteria.createAlias("importLog.dataType", "dataType");
        return addDataTypeRestrictions(criteria);
    }

    private DetachedCriteria addDataTypeRestrictions(DetachedCriteria criteria) {
        // Positive list: only instruments whose flag is TRUE go in, and a file whose instrument
        // names none of these twelve never matches. With lascoSelected FALSE and the rest left at
        // the default, the list holds the other eleven names and LASCO files are filtered out.
        List instruments = new ArrayList();
        addIfSelected(instruments, cdsSelected, "CDS");
        addIfSelected(instruments, celiasSelected, "CELIAS");
        addIfSelected(instruments, costepSelected, "COSTEP");
        addIfSelected(instruments, eitSelected, "EIT");
        addIfSelected(instruments, erneSelected, "ERNE");
        addIfSelected(instruments, golfSelected, "GOLF");
        addIfSelected(instruments, lascoSelected, "LASCO");
        addIfSelected(instruments, mdiSelected, "MDI");
        addIfSelected(instruments, sumerSelected, "SUMER");
        addIfSelected(instruments, swanSelected, "SWAN");
        addIfSelected(instruments, uvcsSelected, "UVCS");
        addIfSelected(instruments, virgoSelected, "VIRGO");
        criteria.add(Restrictions.in("dataType.instrument", instruments));
        // Negative list: negate turns an off (FALSE or null) category flag into TRUE, so that data
        // type name is collected for exclusion. With only telemetrySelected FALSE, the list is
        // [TELEMETRY] and the criteria gains not (dataType.dataType in (TELEMETRY)).
        List droppedTypes = new ArrayList();
        addIfSelected(droppedTypes, negate(telemetrySelected), "TELEMETRY");
        addIfSelected(droppedTypes, negate(ancillarySelected), "ANCILLARY");
        addIfSelected(droppedTypes, negate(summarySelected), "SUMMARY");
        addIfSelected(droppedTypes, negate(synopticSelected), "SYNOPTIC");
        addIfSelected(droppedTypes, negate(calibrationSelected), "CALIBRATION");
        addIfSelected(droppedTypes, negate(planningSelected), "PLANNING");
        addIfSelected(droppedTypes, negate(bibliographicalSelected), "BIBLIOGRAPHICAL");
        addIfSelected(droppedTypes, negate(fullDiskSolarImageAllSelected), "FULL_DISK_SOLAR_IMAGE");
        addIfSelected(droppedTypes, negate(coronalImageSelected), "CORONAL_IMAGE");
        // When every category is selected, as by default, no exclusion is added at all, rather
        // than a not-in over an empty list.
        if (!droppedTypes.isEmpty()) {
            criteria.add(Restrictions.not(Restrictions.in("dataType.dataType", droppedTypes)));
        }
        // Each call adds its own conjunct after the category exclusion. With both image flags
        // FALSE, the full-disk images of EIT and of MDI go, while their other data types stay.
        dropImages(criteria, fullDiskSolarImageEitSelected, "EIT");
        dropImages(criteria, fullDiskSolarImageMdiSelected, "MDI");
        return criteria;
    }

    private void dropImages(DetachedCriteria criteria, Boolean selected, String instrument) {
        // Excludes only the pair FULL_DISK_SOLAR_IMAGE plus this instrument. A full-disk image of
        // another instrument, or another data type of this one, still passes.
        if (!Boolean.TRUE.equals(selected)) {
            criteria.add(Restrictions.not(Restrictions.and(
                    Restrictions.eq("dataType.dataType", "FULL_DISK_SOLAR_IMAGE"),
                    Restrictions.eq("dataType.instrument", instrument))));
        }
    }

    private static Boolean negate(Boolean selected) {
        // Boolean.TRUE.equals reads null as unselected without unboxing, so negate(null) and
        // negate(FALSE) both give TRUE.
        return Boolean.valueOf(!Boolean.TRUE.equals(selected));
    }

    private static void addIfSelected(List list, Boolean selected, String name) {
        // A null or FALSE flag leaves the list untouched.
        if (Boolean.TRUE.equals(selected)) {
            list.add(name);
        }
    }
}
