-- eHST archive schema of the query manager (EhstQueryHandler), loaded after the framework's controls.sql
-- in schema ehst: one table per entity of EHSTModel (069), table = entity name, column = attribute name.
-- The observation -> plane -> artifact chain (and the plane's position and energy) is held by foreign keys,
-- along which the query manager joins the entities of one query.

CREATE TABLE publication (
    bib_code varchar PRIMARY KEY,
    publication_title varchar,
    authors varchar,
    abstract varchar,
    journal varchar,
    volume_number integer,
    year integer,
    page_number integer,
    number_of_observations varchar,
    number_of_proposals varchar
);

CREATE TABLE proposal (
    proposal_id varchar PRIMARY KEY,
    pi_name varchar,
    proposal_title varchar,
    number_of_observations varchar,
    number_of_publications varchar,
    abstract varchar,
    science_category varchar,
    proposal_type varchar,
    cycle integer
);

CREATE TABLE target (
    target_name varchar PRIMARY KEY,
    target_description varchar,
    moving_target boolean
);

CREATE TABLE optical_element (
    optical_element_oid serial PRIMARY KEY,
    optical_element_name varchar,
    optical_element_nickname varchar,
    optical_element_type varchar
);

CREATE TABLE detector (
    detector_oid serial PRIMARY KEY,
    detector_name varchar
);

CREATE TABLE instrument (
    instrument_name varchar PRIMARY KEY
);

CREATE TABLE observation (
    observation_oid serial PRIMARY KEY,
    observation_id varchar NOT NULL UNIQUE,
    start_time timestamp,
    end_time timestamp,
    start_time_mjd double precision,
    end_time_mjd double precision,
    exposure_duration double precision,
    release_date timestamp,
    run_id varchar,
    program_id varchar,
    set_id varchar,
    collection varchar,
    intent varchar,
    type varchar,
    instrument_configuration varchar,
    members_no integer
);

CREATE TABLE observation_icon (
    observation_id varchar PRIMARY KEY,
    icon varchar
);

-- the composite and simple observations repeat the observation's attributes; keyed by observation_id
CREATE TABLE composite_observation (LIKE observation);
ALTER TABLE composite_observation ADD PRIMARY KEY (observation_id),
    ADD FOREIGN KEY (observation_oid) REFERENCES observation;
CREATE TABLE simple_observation (LIKE observation);
ALTER TABLE simple_observation ADD PRIMARY KEY (observation_id),
    ADD FOREIGN KEY (observation_oid) REFERENCES observation;

CREATE TABLE plane (
    plane_id varchar PRIMARY KEY,
    observation_oid integer NOT NULL REFERENCES observation,
    last_modified timestamp,
    software_version varchar,
    main_science_plane boolean,
    calibration_level varchar,
    data_product_type varchar,
    metadata_provenance varchar
);

CREATE TABLE provenance (
    provenance_oid serial PRIMARY KEY,
    input_calibration_level varchar,
    input_observation_id varchar,
    output_calibration_level varchar,
    output_observation_id varchar
);

CREATE TABLE position (
    plane_id varchar PRIMARY KEY REFERENCES plane,
    ra double precision,
    dec double precision,
    gal_lat double precision,
    gal_lon double precision,
    ecl_lat double precision,
    ecl_lon double precision,
    spatial_resolution double precision,
    fov_size double precision,
    stc_s varchar,
    stc_s_tailored varchar
);

CREATE TABLE energy (
    plane_id varchar PRIMARY KEY REFERENCES plane,
    wave_central double precision,
    wave_bandwidth double precision,
    wave_scale double precision,
    wave_respower double precision,
    wave_respower_lambda double precision,
    wave_max double precision,
    wave_min double precision,
    spectral_resolution double precision,
    filter varchar,
    band_name varchar
);

-- file_path: folder of the file in the repository; a file missing there is fetched from MAST
CREATE TABLE artifact (
    artifact_id varchar PRIMARY KEY,
    plane_id varchar NOT NULL REFERENCES plane,
    generation_date timestamp,
    archive_class varchar,
    ingest_date timestamp,
    file_name varchar,
    file_path varchar,
    file_extension varchar,
    file_format varchar,
    compression varchar,
    size_uncompr bigint,
    size_compr bigint,
    crc32_uncompressed bigint,
    crc32_compressed bigint,
    main_science_artifact boolean,
    observable_axis_ucd varchar,
    main_science_artifact_extension integer,
    pixel_scale double precision,
    naxes bigint,
    naxis1 bigint,
    naxis2 bigint,
    naxis3 bigint
);

CREATE TABLE ingest_log (
    ingest_log_oid serial PRIMARY KEY,
    ingestion_status varchar,
    ingestion_type varchar,
    date_ingested timestamp,
    file_name varchar,
    observation_id varchar,
    extra_info varchar
);

-- reference data: the origins and the statuses the data distribution logs its requests with
INSERT INTO origin (origin_name, description) VALUES ('EHST', 'eHST user interface'), ('Test', 'Test clients');
INSERT INTO status (status_name, description) VALUES ('Working', 'Request in progress'), ('Finished', 'Request done'),
    ('Failed', 'Request failed'), ('Proprietary', 'Request refused: proprietary data');
