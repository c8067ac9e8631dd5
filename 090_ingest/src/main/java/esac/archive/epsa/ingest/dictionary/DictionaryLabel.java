/*
 * Defines the label key strings used by the ingest dictionary, one general key, one key per
 * mission and one per mission and instrument. Each value is built as a mission segment, then an
 * optional instrument segment, then the suffix PSA_LABEL, with underscores between the segments
 * and hyphens inside a segment. The class only holds these constants; it cannot be instantiated.
 */
package esac.archive.epsa.ingest.dictionary;

/**
 * Holds constants only; callers refer to the fields statically, since the constructor below always
 * throws.
 */
public class DictionaryLabel {

    /**
     * The general key, with no mission segment, unlike every other constant here.
     */
    public static final String PSA_LABEL = "PSA_LABEL";
    /**
     * Mission-level key; the instrument keys below share this mission segment, so "VENUS-EXPRESS_"
     * is the common prefix of this group.
     */
    public static final String VENUS_EXPRESS_PSA_LABEL = "VENUS-EXPRESS_PSA_LABEL";
    public static final String VENUS_EXPRESS_ASPERA4_PSA_LABEL = "VENUS-EXPRESS_ASPERA4_PSA_LABEL";
    public static final String VENUS_EXPRESS_VIRTIS_PSA_LABEL = "VENUS-EXPRESS_VIRTIS_PSA_LABEL";
    public static final String VENUS_EXPRESS_VMC_PSA_LABEL = "VENUS-EXPRESS_VMC_PSA_LABEL";
    /**
     * The instrument segment itself contains a hyphen, so splitting this value on underscores
     * gives the three tokens "VENUS-EXPRESS", "SPICAV-SOIR" and "PSA", then "LABEL".
     */
    public static final String VENUS_EXPRESS_SPICAV_SOIR_PSA_LABEL = "VENUS-EXPRESS_SPICAV-SOIR_PSA_LABEL";
    public static final String VENUS_EXPRESS_MAG_PSA_LABEL = "VENUS-EXPRESS_MAG_PSA_LABEL";
    /**
     * A separate key from the SPICAV-SOIR one above; the two values differ, so an exact string
     * match tells them apart.
     */
    public static final String VENUS_EXPRESS_SPICAV_PSA_LABEL = "VENUS-EXPRESS_SPICAV_PSA_LABEL";
    public static final String VENUS_EXPRESS_SPICE_PSA_LABEL = "VENUS-EXPRESS_SPICE_PSA_LABEL";
    public static final String VENUS_EXPRESS_VRA_PSA_LABEL = "VENUS-EXPRESS_VRA_PSA_LABEL";
    /**
     * ASPERA and ASPERA4 are two distinct keys for this mission, and the value of one is not a
     * prefix match of the other's full value.
     */
    public static final String VENUS_EXPRESS_ASPERA_PSA_LABEL = "VENUS-EXPRESS_ASPERA_PSA_LABEL";
    public static final String VENUS_EXPRESS_VERA_PSA_LABEL = "VENUS-EXPRESS_VERA_PSA_LABEL";
    
    /**
     * Mission-level key for the "MARS-EXPRESS" group of instrument keys that follows.
     */
    public static final String MARS_EXPRESS_PSA_LABEL = "MARS-EXPRESS_PSA_LABEL";
    /**
     * Here the hyphen sits inside the instrument segment "ASPERA-3", the same pattern as
     * SPICAV-SOIR.
     */
    public static final String MARS_EXPRESS_ASPERA_3_PSA_LABEL = "MARS-EXPRESS_ASPERA-3_PSA_LABEL";
    public static final String MARS_EXPRESS_HRSC_PSA_LABEL = "MARS-EXPRESS_HRSC_PSA_LABEL";
    public static final String MARS_EXPRESS_MRS_PSA_LABEL = "MARS-EXPRESS_MRS_PSA_LABEL";
    public static final String MARS_EXPRESS_PFS_PSA_LABEL = "MARS-EXPRESS_PFS_PSA_LABEL";
    public static final String MARS_EXPRESS_OMEGA_PSA_LABEL = "MARS-EXPRESS_OMEGA_PSA_LABEL";
    public static final String MARS_EXPRESS_SPICAM_PSA_LABEL = "MARS-EXPRESS_SPICAM_PSA_LABEL";
    public static final String MARS_EXPRESS_SPICE_PSA_LABEL = "MARS-EXPRESS_SPICE_PSA_LABEL";
    
    /**
     * The constant names use the short SMART1 form, but every value in this group carries the long
     * hyphenated mission segment, so code matching on the string must use that long form.
     */
    public static final String SMART1_PSA_LABEL ="SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_PSA_LABEL";
    public static final String SMART1_AMIE_PSA_LABEL ="SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_AMIE_PSA_LABEL";
    public static final String SMART1_DCIXS_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_DCIXS_PSA_LABEL";
    public static final String SMART1_EPDP_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_EPDP_PSA_LABEL";
    public static final String SMART1_RSIS_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_RSIS_PSA_LABEL";
    public static final String SMART1_SIR_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_SIR_PSA_LABEL";
    public static final String SMART1_SPEDE_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_SPEDE_PSA_LABEL";
    public static final String SMART1_XSM_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_XSM_PSA_LABEL";
    
    /**
     * Mission-level key; the Rosetta instrument keys below all start with this value minus its
     * "PSA_LABEL" suffix.
     */
    public static final String INTERNATIONAL_ROSETTA_MISSION_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_ROSINA_PSA_LABEL ="INTERNATIONAL-ROSETTA-MISSION_ROSINA_PSA_LABEL";
   
    public static final String INTERNATIONAL_ROSETTA_MISSION_ALICE_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_ALICE_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_MIRO_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_MIRO_PSA_LABEL";
    
    public static final String INTERNATIONAL_ROSETTA_MISSION_CIVA_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_CIVA_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_NAVCAM_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_NAVCAM_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_CONSERT_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_CONSERT_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_COSAC_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_COSAC_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_GIADA_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_GIADA_PSA_LABEL";
    
    public static final String INTERNATIONAL_ROSETTA_MISSION_COSIMA_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_COSIMA_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_ROLIS_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_ROLIS_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_SD2_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_SD2_PSA_LABEL";
    
    public static final String INTERNATIONAL_ROSETTA_MISSION_MIDAS_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_MIDAS_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_PTOLEMY_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_PTOLEMY_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_SREM_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_SREM_PSA_LABEL";
    
    public static final String INTERNATIONAL_ROSETTA_MISSION_VIRTIS_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_VIRTIS_PSA_LABEL";
   
    /**
     * The RPC instrument keys run the group and instrument letters together with no separator, so
     * "RPCICA" is a single segment.
     */
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCICA_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCICA_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCIES_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCIES_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCLAP_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCLAP_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCMAG_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCMAG_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCMIP_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCMIP_PSA_LABEL";
    
    public static final String INTERNATIONAL_ROSETTA_MISSION_OSINAC_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_OSINAC_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_OSIWAC_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_OSIWAC_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RSI_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RSI_PSA_LABEL";
    
    public static final String INTERNATIONAL_ROSETTA_MISSION_ROMAP_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_ROMAP_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_SPICE_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_SPICE_PSA_LABEL";
    
    /**
     * A mission-level key with no instrument keys defined for it in this class.
     */
    public static final String EARTH_PSA_LABEL = "EARTH_PSA_LABEL";
    
    
    
    /**
     * Protected but always throwing, so any construction, including a subclass calling super,
     * fails at run time.
     */
    protected DictionaryLabel() {
        throw new UnsupportedOperationException();
    }
}
