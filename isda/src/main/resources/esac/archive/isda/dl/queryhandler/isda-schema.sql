-- ISDA archive schema of the query manager (IsdaQueryHandler), loaded after the framework's controls.sql in
-- schema isda: one table per entity of ISDAModel (109), table = entity name, column = attribute name, plus
-- the ingest queue the ingest server reads.

-- a science window is known by its number and version
CREATE TABLE sciencewindow (
    sci_wind_oid bigserial PRIMARY KEY,
    scw_number varchar NOT NULL,
    scw_ver varchar NOT NULL,
    rbprod_id varchar,
    obs_type varchar,
    ra_x double precision,
    dec_x double precision,
    ra_z double precision,
    dec_z double precision,
    pos_angle double precision,
    l2_x double precision,
    b2_x double precision,
    l2_z double precision,
    b2_z double precision,
    obt_start bigint,
    obt_end bigint,
    ijd_start double precision,
    ijd_end double precision,
    psw_id integer,
    ibis_mode integer,
    spi_mode integer,
    jmx1_mode integer,
    jmx1_bmode integer,
    jmx2_mode integer,
    jmx2_bmode integer,
    omc_mode integer,
    good_spi double precision,
    good_picsit double precision,
    good_isgri double precision,
    good_jemx1 double precision,
    good_jemx2 double precision,
    good_omc double precision,
    ing_dt timestamp,
    crea_dt timestamp,
    exp_id bigint,
    pod_ver integer,
    exp_id_end bigint,
    pod_ver_end integer,
    filepath varchar,
    filesize bigint,
    filename varchar,
    UNIQUE (scw_number, scw_ver)
);

CREATE TABLE science_windows_images (
    science_window_images_oid bigserial PRIMARY KEY,
    science_window_oid bigint REFERENCES sciencewindow,
    energy_band varchar,
    postcard_file varchar,
    fits_file varchar,
    icon varchar
);

CREATE TABLE observations (
    observation_oid bigserial PRIMARY KEY,
    observation_number varchar NOT NULL UNIQUE,
    approved_time integer,
    remaining_time integer,
    planned_time integer,
    ra_obj double precision,
    dec_obj double precision,
    source_extent varchar,
    source_flux double precision,
    source_photon_index integer,
    dither varchar,
    energy_band_lower double precision,
    energy_band_upper double precision,
    prime_instrument varchar,
    observation_start_revolution varchar,
    observation_stop_revolution varchar,
    observation_start_time double precision,
    observation_stop_time double precision,
    number_ods integer,
    number_science_windows integer,
    number_point_sci_wind integer,
    number_exposures integer,
    observation_duration double precision
);

CREATE TABLE observations_images (
    observation_images_oid bigserial PRIMARY KEY,
    observation_oid bigint REFERENCES observations,
    energy_band varchar,
    postcard_file varchar,
    fits_file varchar,
    icon varchar
);

CREATE TABLE proposals (
    proposal_oid bigserial PRIMARY KEY,
    proposal_id varchar NOT NULL UNIQUE,
    pi_name varchar,
    pi_country varchar,
    number_approved_observations integer,
    proposal_version varchar,
    title varchar,
    abstract varchar,
    co_investigators_name varchar
);

CREATE TABLE pis (
    pi_oid bigserial PRIMARY KEY,
    pi_id varchar NOT NULL UNIQUE,
    pi_name varchar,
    pi_address varchar,
    pi_fax varchar,
    pi_phone varchar,
    pi_email varchar,
    pi_country varchar
);

-- the ingest queue: a file to ingest (file_name in folder path_new) and the request file that brought it
-- (in the staging area's processing folder). doQueryPendingIngestFiles hands each row out once and stamps
-- taken_dt.
CREATE TABLE file_pending_ingestion (
    file_pending_ingestion_oid bigserial PRIMARY KEY,
    file_name varchar NOT NULL,
    path_new varchar NOT NULL,
    req_file_name varchar NOT NULL,
    queued_dt timestamp NOT NULL DEFAULT now(),
    taken_dt timestamp
);
