/*
 * Holds fixed label-type names as string constants, one for each mission and instrument pair, plus
 * a few mission-wide and generic ones. Each value has the shape MISSION_INSTRUMENT_PSA_LABEL:
 * words inside a mission or instrument are joined by hyphens, and the parts are joined by
 * underscores. The constant name is the value with hyphens turned into underscores, so
 * MARS-EXPRESS_HRSC_PSA_LABEL becomes MARS_EXPRESS_HRSC_PSA_LABEL. The class holds no state and
 * cannot be instantiated, so the constants are read through the class name.
 */
package esac.archive.epsa.ingest.dictionary;

/**
 * Constants for files.
 *
 */
public class DictionaryLabel {

    /**
     * Throwing here blocks every instance, including one made through a subclass, since a subclass
     * constructor must call this one; being protected only permits subclasses to be declared.
     */
    protected DictionaryLabel() {
        throw new UnsupportedOperationException();
    }


    /**
     * Every field is a compile-time constant, so its value is copied into the classes that use it
     * when they are compiled; a changed value takes effect there only after they are recompiled
     * too.
     */
    public static final String EARTH_PSA_LABEL = "EARTH_PSA_LABEL";
    /**
     * Entries follow ASCII order of their values, not their names, so this mission's entry without
     * an instrument part falls between OSIWAC and ROSINA.
     */
    public static final String INTERNATIONAL_ROSETTA_MISSION_ALICE_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_ALICE_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_CONSERT_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_CONSERT_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_COSIMA_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_COSIMA_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_GIADA_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_GIADA_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_MIDAS_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_MIDAS_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_MIRO_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_MIRO_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_OSINAC_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_OSINAC_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_OSIWAC_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_OSIWAC_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_ROSINA_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_ROSINA_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCICA_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCICA_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCIES_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCIES_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCLAP_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCLAP_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCMAG_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCMAG_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RPCMIP_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RPCMIP_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_RSI_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_RSI_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_SPICE_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_SPICE_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_SREM_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_SREM_PSA_LABEL";
    public static final String INTERNATIONAL_ROSETTA_MISSION_VIRTIS_PSA_LABEL = "INTERNATIONAL-ROSETTA-MISSION_VIRTIS_PSA_LABEL";
    public static final String MARS_EXPRESS_ASPERA_3_PSA_LABEL = "MARS-EXPRESS_ASPERA-3_PSA_LABEL";
    public static final String MARS_EXPRESS_HRSC_PSA_LABEL = "MARS-EXPRESS_HRSC_PSA_LABEL";
    public static final String MARS_EXPRESS_MRS_PSA_LABEL = "MARS-EXPRESS_MRS_PSA_LABEL";
    public static final String MARS_EXPRESS_OMEGA_PSA_LABEL = "MARS-EXPRESS_OMEGA_PSA_LABEL";
    public static final String MARS_EXPRESS_PSA_LABEL = "MARS-EXPRESS_PSA_LABEL";
    public static final String MARS_EXPRESS_SPICAM_PSA_LABEL = "MARS-EXPRESS_SPICAM_PSA_LABEL";
    public static final String MARS_EXPRESS_SPICE_PSA_LABEL = "MARS-EXPRESS_SPICE_PSA_LABEL";
    /**
     * The only value with no mission or instrument part; it sorts between the MARS-EXPRESS and
     * SMALL-MISSIONS prefixes.
     */
    public static final String PSA_LABEL = "PSA_LABEL";
    /**
     * Here the constant names use the short prefix SMART1 while the values spell out the long
     * hyphenated mission name, so these names cannot be derived from the values by swapping
     * hyphens as elsewhere.
     */
    public static final String SMART1_AMIE_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_AMIE_PSA_LABEL";
    public static final String SMART1_DCIXS_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_DCIXS_PSA_LABEL";
    public static final String SMART1_EPDP_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_EPDP_PSA_LABEL";
    public static final String SMART1_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_PSA_LABEL";
    public static final String SMART1_RSIS_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_RSIS_PSA_LABEL";
    public static final String SMART1_SIR_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_SIR_PSA_LABEL";
    public static final String SMART1_SPEDE_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_SPEDE_PSA_LABEL";
    public static final String SMART1_XSM_PSA_LABEL = "SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_XSM_PSA_LABEL";	
    public static final String VENUS_EXPRESS_ASPERA_PSA_LABEL = "VENUS-EXPRESS_ASPERA_PSA_LABEL";
    public static final String VENUS_EXPRESS_MAG_PSA_LABEL = "VENUS-EXPRESS_MAG_PSA_LABEL";
    public static final String VENUS_EXPRESS_PSA_LABEL = "VENUS-EXPRESS_PSA_LABEL";
    /**
     * SPICAV-SOIR comes before SPICAV because a hyphen sorts before an underscore in ASCII; the
     * name turns that hyphen into an underscore, so this name and VENUS_EXPRESS_SPICAV_PSA_LABEL
     * differ only by the SOIR segment.
     */
    public static final String VENUS_EXPRESS_SPICAV_SOIR_PSA_LABEL = "VENUS-EXPRESS_SPICAV-SOIR_PSA_LABEL";
    public static final String VENUS_EXPRESS_SPICAV_PSA_LABEL = "VENUS-EXPRESS_SPICAV_PSA_LABEL";
    public static final String VENUS_EXPRESS_SPICE_PSA_LABEL = "VENUS-EXPRESS_SPICE_PSA_LABEL";
    public static final String VENUS_EXPRESS_VERA_PSA_LABEL = "VENUS-EXPRESS_VERA_PSA_LABEL";
    public static final String VENUS_EXPRESS_VIRTIS_PSA_LABEL = "VENUS-EXPRESS_VIRTIS_PSA_LABEL";
    public static final String VENUS_EXPRESS_VMC_PSA_LABEL = "VENUS-EXPRESS_VMC_PSA_LABEL";

}
