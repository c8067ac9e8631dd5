-- PLA schema of the query manager (esac.archive.pla.dl.queryhandler.QueryManager), loaded after the framework's
-- controls.sql in the schema pla: one table per entity of PLAModel (143), table = entity name, column = attribute
-- name, types from the attributes' LiteralTypes; a sub-entity (frequency_map, ecc_source...) keeps its parent's key.
-- The key columns of the relations (release_oid, map_oid...) and their foreign keys are at the end.

CREATE TABLE ancillary_data (
    ancillary_data_oid bigserial PRIMARY KEY,
    file_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    start_time_utc timestamp,
    end_time_utc timestamp,
    data_type varchar,
    release_oid bigint
);

CREATE TABLE cosmology (
    cosmology_oid bigserial PRIMARY KEY,
    file_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    release_oid bigint,
    cosmology_type_oid bigint
);

CREATE TABLE cosmology_type (
    cosmology_type_oid bigserial PRIMARY KEY,
    name varchar
);

CREATE TABLE instrument (
    instrument_oid bigserial PRIMARY KEY,
    name varchar,
    description varchar
);

CREATE TABLE frequency (
    frequency_oid bigserial PRIMARY KEY,
    value integer,
    instrument_oid bigint
);

CREATE TABLE frequency_map (
    map_oid bigint PRIMARY KEY,
    ring_half boolean,
    zodi_corr boolean,
    pix_type varchar,
    stokes varchar,
    frequency_oid bigint,
    map_period_oid bigint,
    detector_set_oid bigint
);

CREATE TABLE detector (
    detector_oid bigserial PRIMARY KEY,
    detector_id varchar,
    description varchar,
    name varchar,
    detector_set_oid bigint
);

CREATE TABLE release (
    release_oid bigserial PRIMARY KEY,
    name varchar,
    date timestamp,
    authorization_group_oid bigint
);

CREATE TABLE catalogue (
    catalogue_oid bigserial PRIMARY KEY,
    notes_date timestamp,
    sup_data_date timestamp,
    name varchar,
    release_oid bigint
);

CREATE TABLE map (
    map_oid bigserial PRIMARY KEY,
    map_id varchar,
    file varchar,
    distribution_path varchar,
    unzipped_map_path varchar,
    size bigint,
    nside integer,
    ordering varchar,
    coordsys varchar,
    type varchar,
    release_oid bigint,
    provenance_oid bigint
);

CREATE TABLE component_map (
    map_oid bigint PRIMARY KEY,
    component varchar,
    method varchar
);

CREATE TABLE ancillary_map (
    map_oid bigint PRIMARY KEY,
    category varchar,
    type varchar
);

CREATE TABLE dates_obs_map (
    map_oid bigint PRIMARY KEY,
    partial_map boolean
);

CREATE TABLE source_list (
    source_list_oid bigserial PRIMARY KEY,
    name varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    catalog_version varchar,
    date_obs varchar,
    date_end varchar,
    sources_entity varchar,
    catalogue_oid bigint
);

CREATE TABLE detector_set (
    detector_set_oid bigserial PRIMARY KEY,
    name varchar,
    description varchar,
    frequency_oid bigint
);

CREATE TABLE document_cosmology (
    document_oid bigserial PRIMARY KEY,
    document_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    document_type varchar,
    cosmology_oid bigint
);

CREATE TABLE document_map (
    document_oid bigserial PRIMARY KEY,
    document_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    document_type varchar,
    map_oid bigint
);

CREATE TABLE document_source_list (
    document_oid bigserial PRIMARY KEY,
    document_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    document_type varchar,
    source_list_oid bigint
);

CREATE TABLE file (
    file_oid bigserial PRIMARY KEY,
    file_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    file_type varchar,
    authorization_group_oid bigint
);

CREATE TABLE source (
    source_oid bigserial PRIMARY KEY,
    name varchar,
    glon double precision,
    glat double precision,
    ra double precision,
    dec double precision,
    comment varchar,
    source_list_oid bigint
);

CREATE TABLE ecc_source (
    source_oid bigint PRIMARY KEY,
    snr real,
    apflux353 real,
    apflux545 real,
    apflux857 real,
    apflux3000 real,
    apflux353_err real,
    apflux545_err real,
    apflux857_err real,
    apflux3000_err real,
    temperature real,
    beta real,
    s857 real,
    temperature_err real,
    beta_err real,
    s857_err real,
    bestnorm real,
    temperature_core real,
    beta_core real,
    maj_axis_fwhm_core real,
    min_axis_fwhm_core real,
    temperature_core_err real,
    beta_core_err real,
    maj_axis_fwhm_core_err real,
    min_axis_fwhm_core_err real
);

CREATE TABLE esz_source (
    source_oid bigint PRIMARY KEY,
    snr real,
    id varchar,
    redshift real,
    glon_x double precision,
    glat_x double precision,
    ra_x double precision,
    dec_x double precision,
    theta_x real,
    y_psx real,
    y_psx_err real,
    theta real,
    theta_err real,
    y real,
    y_err real
);

CREATE TABLE ercsc_source (
    source_oid bigint PRIMARY KEY,
    flux real,
    flux_err real,
    cmbsubtract integer,
    extended integer,
    datesobs varchar,
    numobs integer,
    pos_err real,
    beam_fwhmmaj real,
    beam_fwhmmin real,
    beam_theta real,
    elongation real,
    fluxdet real,
    fluxdet_err real,
    mx1 real,
    my1 real,
    mx2 real,
    mxy real,
    my2 real,
    psfflux real,
    psfflux_err real,
    gauflux real,
    gauflux_err real,
    gau_fwhmmaj real,
    gau_fwhmmin real,
    reliability real,
    reliability_err real,
    mcqa_flux_err real,
    mcqa_flux_bias real,
    background_rms real,
    cirrus real
);

CREATE TABLE ercsc_high_freq_source (
    source_oid bigint PRIMARY KEY,
    bandfill217 real,
    bandfill217_err real,
    bandfill353 real,
    bandfill353_err real,
    bandfill545 real,
    bandfill545_err real
);

CREATE TABLE pre_legacy_source (
    source_oid bigint PRIMARY KEY,
    flux real,
    flux_err real,
    aflux real,
    aflux_err real,
    fluxdet real,
    fluxdet_err real,
    psfflux real,
    psfflux_err real,
    gauflux real,
    gauflux_err real,
    extended integer,
    cirrus_n integer,
    method_n integer,
    pos_err real,
    reliability real,
    reliability_err real,
    background_rms real
);

CREATE TABLE pre_legacy_high_freq_source (
    source_oid bigint PRIMARY KEY,
    flux_217 real,
    flux_err_217 real,
    flux_353 real,
    flux_err_353 real,
    flux_545 real,
    flux_err_545 real
);

CREATE TABLE pre_legacy_sz_source (
    source_oid bigint PRIMARY KEY,
    pos_err real,
    cy5r500 real,
    ts real,
    snr real,
    cy500 real,
    t500 real,
    cy5r500f real,
    tsf real,
    cy500f real,
    t500f real,
    err_cy5r500f real,
    err_tsf real,
    err_cy500f real,
    err_t500f real,
    flux5r500_100ghz real,
    snr_100ghz real,
    flux5r500_143ghz real,
    snr_143ghz real,
    flux5r500_217ghz real,
    snr_217ghz real,
    flux5r500_353ghz real,
    snr_353ghz real,
    flux5r500_545ghz real,
    snr_545ghz real,
    flux5r500_857ghz real,
    snr_857ghz real,
    chi2 real
);

CREATE TABLE legacy_source (
    source_oid bigint PRIMARY KEY,
    aperflux real,
    aperflux_err real,
    detflux real,
    detflux_err real,
    psfflux real,
    psfflux_err real,
    gauflux real,
    gauflux_err real,
    extended integer,
    cirrus_n integer,
    gau_semi1 real,
    gau_semi1_err real,
    gau_semi2 real,
    gau_semi2_err real,
    gau_theta real,
    gau_theta_err real,
    gau_fwhm_eff real,
    ext_val integer,
    ercsc varchar,
    flux real,
    flux_err real,
    aflux real,
    aflux_err real,
    fluxdet real,
    fluxdet_err real,
    method_n bigint,
    pos_err real,
    reliability real,
    reliability_err real,
    background_rms real
);

CREATE TABLE legacy_high_freq_source (
    source_oid bigint PRIMARY KEY,
    aperflux_217 real,
    aperflux_err_217 real,
    aperflux_353 real,
    aperflux_err_353 real,
    aperflux_545 real,
    aperflux_err_545 real,
    flux_217 real,
    flux_err_217 real,
    flux_353 real,
    flux_err_353 real,
    flux_545 real,
    flux_err_545 real
);

CREATE TABLE legacy_sz_source (
    source_oid bigint PRIMARY KEY,
    pos_err real,
    snr real,
    snr_compat real,
    ts_min real,
    ts_max real,
    y_min real,
    y_max real,
    cy5r500 real,
    ts real,
    cy500 real,
    t500 real,
    cy5r500f real,
    tsf real,
    cy500f real,
    t500f real,
    err_cy5r500f real,
    err_tsf real,
    err_cy500f real,
    err_t500f real,
    flux5r500_100ghz real,
    snr_100ghz real,
    flux5r500_143ghz real,
    snr_143ghz real,
    flux5r500_217ghz real,
    snr_217ghz real,
    flux5r500_353ghz real,
    snr_353ghz real,
    flux5r500_545ghz real,
    snr_545ghz real,
    flux5r500_857ghz real,
    snr_857ghz real,
    chi2 real
);

CREATE TABLE legacy_sz_union_source (
    source_oid bigint PRIMARY KEY,
    pos_err real,
    snr real,
    pipeline bigint,
    pipe_det bigint,
    pccs boolean,
    validation bigint,
    id_ext varchar,
    redshift real,
    cosmo boolean,
    has_comment boolean,
    comment varchar
);

CREATE TABLE legacy_sz_validation_source (
    source_oid bigint PRIMARY KEY,
    redshift real,
    redshift_source integer,
    alt_name varchar,
    ra_mcxc real,
    dec_mcxc real,
    yz_500 real,
    errp_yz_500 real,
    errm_yz_500 real,
    m_yz_500 real,
    errp_m_yz_500 real,
    errm_m_yz_500 real,
    s_x real,
    err_s_x real,
    y_psx_500 real,
    sn_psx real
);

CREATE TABLE map_period (
    map_period_oid bigserial PRIMARY KEY,
    name varchar
);

CREATE TABLE postcard_cosmology (
    postcard_oid bigserial PRIMARY KEY,
    postcard_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    image bytea,
    calibrated boolean,
    cosmology_oid bigint
);

CREATE TABLE postcard_map (
    postcard_oid bigserial PRIMARY KEY,
    postcard_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    image bytea,
    calibrated boolean,
    map_oid bigint
);

CREATE TABLE postcard_source (
    postcard_oid bigserial PRIMARY KEY,
    postcard_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    image bytea,
    calibrated boolean,
    source_oid bigint
);

CREATE TABLE provenance (
    provenance_oid bigserial PRIMARY KEY,
    name varchar
);

CREATE TABLE survey (
    survey_oid bigserial PRIMARY KEY,
    number integer,
    description varchar,
    start_time bigint,
    end_time bigint,
    start_time_utc timestamp,
    end_time_utc timestamp
);

CREATE TABLE od (
    od_oid bigserial PRIMARY KEY,
    od_number bigint,
    start_time bigint,
    end_time bigint,
    start_time_utc timestamp,
    end_time_utc timestamp,
    survey_oid bigint
);

CREATE TABLE ring (
    ring_oid bigserial PRIMARY KEY,
    pref varchar,
    start_time bigint,
    end_time bigint,
    start_time_utc timestamp,
    end_time_utc timestamp,
    od_oid bigint
);

CREATE TABLE state_vector (
    state_vector_oid bigserial PRIMARY KEY,
    dwell_duration double precision,
    executedlongitude double precision,
    executedlatitude double precision,
    pointingerrorlong double precision,
    pointingerrorlat double precision,
    avgdriftrate double precision,
    distancefromsun double precision,
    posfromearthx double precision,
    posfromearthy double precision,
    posfromearthz double precision,
    antisunangle double precision,
    antiearthangle double precision,
    antimoonangle double precision,
    nutationangle double precision,
    spinrate double precision,
    axistilt1 double precision,
    axistilt2 double precision,
    hfi90_average double precision,
    hfi90_rms double precision,
    hfi90_peak2peak double precision,
    hfia2_average double precision,
    hfia2_rms double precision,
    hfia2_peak2peak double precision,
    hfi94_average double precision,
    hfi94_rms double precision,
    hfi94_peak2peak double precision,
    box_4k_average double precision,
    box_4k_rms double precision,
    box_4k_peak2peak double precision,
    ts5l_average double precision,
    ts5l_rms double precision,
    ts5l_peak2peak double precision,
    ts2r_average double precision,
    ts2r_rms double precision,
    ts2r_peak2peak double precision,
    ts6l_average double precision,
    ts6l_rms double precision,
    ts6l_peak2peak double precision,
    ts1r_average double precision,
    ts1r_rms double precision,
    ts1r_peak2peak double precision,
    hfi_jfet_average double precision,
    hfi_jfet_rms double precision,
    hfi_jfet_peak2peak double precision,
    pr_average double precision,
    pr_rms double precision,
    pr_peak2peak double precision,
    sr_average double precision,
    sr_rms double precision,
    sr_peak2peak double precision,
    lvhx1_average double precision,
    lvhx1_rms double precision,
    lvhx1_peak2peak double precision,
    lvhx2_average double precision,
    lvhx2_rms double precision,
    lvhx2_peak2peak double precision,
    h1_4k_average double precision,
    h1_4k_rms double precision,
    h1_4k_peak2peak double precision,
    h2_4k_average double precision,
    h2_4k_rms double precision,
    h2_4k_peak2peak double precision,
    l1_4k_average double precision,
    l1_4k_rms double precision,
    l1_4k_peak2peak double precision,
    l2_4k_average double precision,
    l2_4k_rms double precision,
    l2_4k_peak2peak double precision,
    pid4n_4k_average double precision,
    pid4n_4k_rms double precision,
    pid4n_4k_peak2peak double precision,
    pid4r_4k_average double precision,
    pid4r_4k_rms double precision,
    pid4r_4k_peak2peak double precision,
    cernox_4k_average double precision,
    cernox_4k_rms double precision,
    cernox_4k_peak2peak double precision,
    tsa_average double precision,
    tsa_rms double precision,
    tsa_peak2peak double precision,
    vg3_pc3c_average double precision,
    vg3_pc3c_rms double precision,
    vg3_pc3c_peak2peak double precision,
    d1d2_average double precision,
    d1d2_rms double precision,
    d1d2_peak2peak double precision,
    d3_average double precision,
    d3_rms double precision,
    d3_peak2peak double precision,
    tc1_average double precision,
    tc1_rms double precision,
    tc1_peak2peak double precision,
    tc3_average double precision,
    tc3_rms double precision,
    tc3_peak2peak double precision,
    ring_oid bigint
);

CREATE TABLE event_type (
    event_type_oid bigserial PRIMARY KEY,
    name varchar
);

CREATE TABLE event_flag (
    event_flag_oid bigserial PRIMARY KEY,
    name varchar,
    event_attribute varchar
);

CREATE TABLE event (
    event_oid bigserial PRIMARY KEY,
    event_id varchar,
    event_title varchar,
    event_description varchar,
    start_time double precision,
    end_time double precision,
    start_time_utc timestamp,
    end_time_utc timestamp,
    b1 boolean,
    b2 boolean,
    b3 boolean,
    b4 boolean,
    b5 boolean,
    b6 boolean,
    b7 boolean,
    b8 boolean,
    event_type_oid bigint,
    event_flag_oid bigint
);

CREATE TABLE posh (
    posh_oid bigserial PRIMARY KEY,
    file_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    type varchar,
    posh_version varchar,
    creation_date timestamp
);

CREATE TABLE operational_file (
    operational_file_oid bigserial PRIMARY KEY,
    file_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    start_time bigint,
    end_time bigint,
    start_time_utc timestamp,
    end_time_utc timestamp,
    release_oid bigint,
    operational_file_type_oid bigint
);

CREATE TABLE operational_file_type (
    operational_file_type_oid bigserial PRIMARY KEY,
    name varchar,
    description varchar
);

CREATE TABLE timeline (
    timeline_oid bigint,
    timeline_id varchar PRIMARY KEY,
    file varchar,
    distribution_path varchar,
    size bigint,
    type varchar,
    release_oid bigint
);

CREATE TABLE hk_timeline (
    timeline_oid bigserial PRIMARY KEY,
    hk_type varchar
);

CREATE TABLE sci_timeline (
    timeline_oid bigserial PRIMARY KEY,
    sci_type varchar
);

CREATE TABLE ptg_timeline (
    timeline_oid bigserial PRIMARY KEY
);

CREATE TABLE pixel_to_ods (
    pixel_to_ods_oid bigserial PRIMARY KEY,
    pixel integer,
    ods varchar
);

CREATE TABLE authorization_group (
    authorization_group_oid bigserial PRIMARY KEY,
    group_level integer,
    ldap_roles varchar,
    description varchar
);

CREATE TABLE software (
    software_oid bigserial PRIMARY KEY,
    file_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    release_oid bigint
);

CREATE TABLE import_log (
    import_log_oid bigserial PRIMARY KEY,
    file_name varchar,
    file_size bigint,
    repository_path varchar,
    distribution_path varchar,
    date_import_started timestamp,
    date_import_finished timestamp,
    priority integer,
    data_type varchar,
    status varchar,
    release_name varchar,
    origin varchar,
    auth_group_level integer,
    calibrated boolean,
    provenance varchar,
    version_name varchar,
    ingest_request_oid bigint
);

CREATE TABLE ingest_queue (
    ingest_queue_oid bigserial PRIMARY KEY,
    import_log_oid bigint,
    status varchar,
    error varchar
);

CREATE TABLE ingest_log (
    ingest_log_oid bigserial PRIMARY KEY,
    import_log_oid bigint,
    status varchar,
    date_ingested timestamp
);

CREATE TABLE map_release (
    map_release_oid bigserial PRIMARY KEY,
    number varchar,
    date timestamp,
    authorization_group_oid bigint
);

CREATE TABLE catalog_release (
    catalog_release_oid bigserial PRIMARY KEY,
    number varchar,
    date timestamp,
    notes_date timestamp,
    sup_data_date timestamp,
    release_type varchar,
    version_name varchar,
    authorization_group_oid bigint
);

CREATE TABLE catalog (
    catalog_oid bigserial PRIMARY KEY,
    catalog_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    catalog_version varchar,
    origin varchar,
    telescop varchar,
    creator varchar,
    date_obs varchar,
    date_end varchar,
    date varchar,
    sources_entity varchar,
    catalog_release_oid bigint
);

CREATE TABLE ecc_catalog (
    instrum varchar,
    catalog_oid bigserial PRIMARY KEY,
    catalog_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    catalog_version varchar,
    origin varchar,
    telescop varchar,
    creator varchar,
    date_obs varchar,
    date_end varchar,
    date varchar,
    sources_entity varchar
);

CREATE TABLE esz_catalog (
    catalog_oid bigserial PRIMARY KEY,
    catalog_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    catalog_version varchar,
    origin varchar,
    telescop varchar,
    creator varchar,
    date_obs varchar,
    date_end varchar,
    date varchar,
    sources_entity varchar
);

CREATE TABLE ercsc_catalog (
    instrume varchar,
    catalog_oid bigserial PRIMARY KEY,
    catalog_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    catalog_version varchar,
    origin varchar,
    telescop varchar,
    creator varchar,
    date_obs varchar,
    date_end varchar,
    date varchar,
    sources_entity varchar
);

CREATE TABLE ercsc_high_freq_catalog (
    instrume varchar,
    catalog_oid bigserial PRIMARY KEY,
    catalog_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    catalog_version varchar,
    origin varchar,
    telescop varchar,
    creator varchar,
    date_obs varchar,
    date_end varchar,
    date varchar,
    sources_entity varchar
);

CREATE TABLE document (
    document_oid bigserial PRIMARY KEY,
    document_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    document_type varchar
);

CREATE TABLE source_postcard (
    postcard_oid bigserial PRIMARY KEY,
    postcard_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    image bytea,
    source_oid bigint
);

CREATE TABLE source_comment (
    comment_oid bigserial PRIMARY KEY,
    text_note varchar,
    source_oid bigint
);

CREATE TABLE source_icon (
    icon_oid bigserial PRIMARY KEY,
    icon_id varchar,
    image bytea,
    size bigint,
    source_oid bigint
);

CREATE TABLE postcard (
    postcard_oid bigserial PRIMARY KEY,
    postcard_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    image bytea,
    calibrated boolean
);

CREATE TABLE partial_map (
    partial_map_oid bigserial PRIMARY KEY,
    map_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    map_oid bigint
);

CREATE TABLE ingest_request (
    ingest_request_oid bigserial PRIMARY KEY,
    release_note varchar,
    date_import_started timestamp,
    date_import_finished timestamp,
    date_ingest_started timestamp,
    date_ingest_finished timestamp
);

CREATE TABLE release_info (
    release_info_oid bigserial PRIMARY KEY,
    version_name varchar,
    release_date timestamp,
    auth_group_level integer,
    notes_date timestamp,
    sup_data_date timestamp
);

CREATE TABLE scanning_beam (
    scanning_beam_oid bigserial PRIMARY KEY,
    file_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    release_oid bigint
);

CREATE TABLE simulated_map (
    simulated_map_oid bigserial PRIMARY KEY,
    file_id varchar,
    file varchar,
    distribution_path varchar,
    size bigint,
    release_oid bigint
);

-- Foreign keys: the joins of the queries (QueryBeanTranslator follows them) and the owners of the rows
ALTER TABLE ancillary_data ADD FOREIGN KEY (release_oid) REFERENCES release;
ALTER TABLE cosmology ADD FOREIGN KEY (release_oid) REFERENCES release;
ALTER TABLE cosmology ADD FOREIGN KEY (cosmology_type_oid) REFERENCES cosmology_type;
ALTER TABLE frequency ADD FOREIGN KEY (instrument_oid) REFERENCES instrument;
ALTER TABLE frequency_map ADD FOREIGN KEY (map_oid) REFERENCES map ON DELETE CASCADE;
ALTER TABLE frequency_map ADD FOREIGN KEY (frequency_oid) REFERENCES frequency;
ALTER TABLE frequency_map ADD FOREIGN KEY (map_period_oid) REFERENCES map_period;
ALTER TABLE frequency_map ADD FOREIGN KEY (detector_set_oid) REFERENCES detector_set;
ALTER TABLE detector ADD FOREIGN KEY (detector_set_oid) REFERENCES detector_set;
ALTER TABLE release ADD FOREIGN KEY (authorization_group_oid) REFERENCES authorization_group;
ALTER TABLE catalogue ADD FOREIGN KEY (release_oid) REFERENCES release;
ALTER TABLE map ADD FOREIGN KEY (release_oid) REFERENCES release;
ALTER TABLE map ADD FOREIGN KEY (provenance_oid) REFERENCES provenance;
ALTER TABLE component_map ADD FOREIGN KEY (map_oid) REFERENCES map ON DELETE CASCADE;
ALTER TABLE ancillary_map ADD FOREIGN KEY (map_oid) REFERENCES map ON DELETE CASCADE;
ALTER TABLE dates_obs_map ADD FOREIGN KEY (map_oid) REFERENCES map ON DELETE CASCADE;
ALTER TABLE source_list ADD FOREIGN KEY (catalogue_oid) REFERENCES catalogue;
ALTER TABLE detector_set ADD FOREIGN KEY (frequency_oid) REFERENCES frequency;
ALTER TABLE document_cosmology ADD FOREIGN KEY (cosmology_oid) REFERENCES cosmology ON DELETE CASCADE;
ALTER TABLE document_map ADD FOREIGN KEY (map_oid) REFERENCES map ON DELETE CASCADE;
ALTER TABLE document_source_list ADD FOREIGN KEY (source_list_oid) REFERENCES source_list ON DELETE CASCADE;
ALTER TABLE file ADD FOREIGN KEY (authorization_group_oid) REFERENCES authorization_group;
ALTER TABLE source ADD FOREIGN KEY (source_list_oid) REFERENCES source_list ON DELETE CASCADE;
ALTER TABLE ecc_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE esz_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE ercsc_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE ercsc_high_freq_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE pre_legacy_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE pre_legacy_high_freq_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE pre_legacy_sz_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE legacy_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE legacy_high_freq_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE legacy_sz_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE legacy_sz_union_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE legacy_sz_validation_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE postcard_cosmology ADD FOREIGN KEY (cosmology_oid) REFERENCES cosmology ON DELETE CASCADE;
ALTER TABLE postcard_map ADD FOREIGN KEY (map_oid) REFERENCES map ON DELETE CASCADE;
ALTER TABLE postcard_source ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE od ADD FOREIGN KEY (survey_oid) REFERENCES survey;
ALTER TABLE ring ADD FOREIGN KEY (od_oid) REFERENCES od;
ALTER TABLE state_vector ADD FOREIGN KEY (ring_oid) REFERENCES ring ON DELETE CASCADE;
ALTER TABLE event ADD FOREIGN KEY (event_type_oid) REFERENCES event_type;
ALTER TABLE event ADD FOREIGN KEY (event_flag_oid) REFERENCES event_flag;
ALTER TABLE operational_file ADD FOREIGN KEY (release_oid) REFERENCES release;
ALTER TABLE operational_file ADD FOREIGN KEY (operational_file_type_oid) REFERENCES operational_file_type;
ALTER TABLE timeline ADD FOREIGN KEY (release_oid) REFERENCES release;
ALTER TABLE software ADD FOREIGN KEY (release_oid) REFERENCES release;
ALTER TABLE import_log ADD FOREIGN KEY (ingest_request_oid) REFERENCES ingest_request;
ALTER TABLE map_release ADD FOREIGN KEY (authorization_group_oid) REFERENCES authorization_group;
ALTER TABLE catalog_release ADD FOREIGN KEY (authorization_group_oid) REFERENCES authorization_group;
ALTER TABLE catalog ADD FOREIGN KEY (catalog_release_oid) REFERENCES catalog_release;
ALTER TABLE source_postcard ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE source_comment ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE source_icon ADD FOREIGN KEY (source_oid) REFERENCES source ON DELETE CASCADE;
ALTER TABLE partial_map ADD FOREIGN KEY (map_oid) REFERENCES map ON DELETE CASCADE;
ALTER TABLE scanning_beam ADD FOREIGN KEY (release_oid) REFERENCES release;
ALTER TABLE simulated_map ADD FOREIGN KEY (release_oid) REFERENCES release;
ALTER TABLE ingest_queue ADD FOREIGN KEY (import_log_oid) REFERENCES import_log ON DELETE CASCADE;
ALTER TABLE ingest_log ADD FOREIGN KEY (import_log_oid) REFERENCES import_log ON DELETE CASCADE;

-- Products of a data retrieval (updateProductsForDataRetrievalLog), by request
CREATE TABLE data_retrieval_product (
    data_retrieval_product_oid bigserial PRIMARY KEY,
    reqid integer,
    file_name varchar,
    product_type varchar
);

-- Authorization: a release (and a generic file) belongs to an authorization group; level 0 is public, any other
-- level is open to the users of the controls group whose name is the authorization group's ldap_roles.
INSERT INTO authorization_group (group_level, ldap_roles, description) VALUES
    (0, NULL, 'Public data'),
    (1, 'pla_proprietary', 'Proprietary data of the Planck consortium');
INSERT INTO "group" (name, description) VALUES ('pla_proprietary', 'Planck consortium members');
INSERT INTO instrument (name, description) VALUES ('HFI', 'High Frequency Instrument'), ('LFI', 'Low Frequency Instrument');
INSERT INTO origin (origin_name, description) VALUES ('PLA', 'PLA user interface'), ('Test', 'Test client');
INSERT INTO status (status_name, description) VALUES ('Working', 'Request in progress'), ('Finished', 'Request done'),
    ('Error', 'Request failed');
INSERT INTO stats_group (stats_group) VALUES ('PLA');
