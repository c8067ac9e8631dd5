-- Schema of the SOHO science archive data layer (module ssa): the controls tables and the
-- SOHO tables that the Hibernate mappings in esac/archive/ssa/persistence/model name.
-- Load it with: psql -h 127.0.0.1 -U postgres -d test -f ssa/src/main/resources/esac/archive/ssa/persistence/ssa-schema.sql
-- It drops and re-creates both schemas, so it also empties them.
-- Then load ssa-reference-data.sql beside it (the statuses the code looks up by name).
DROP SCHEMA IF EXISTS soho CASCADE;
DROP SCHEMA IF EXISTS controls CASCADE;
CREATE SCHEMA controls;
CREATE SCHEMA soho;
CREATE SEQUENCE controls.request_number_seq;

CREATE TABLE controls.access_log (
    access_log_oid serial primary key,
    stats_group_oid integer,
    timestmp timestamp,
    internet_site varchar,
    environment varchar
);
CREATE TABLE soho.campaign (
    campaign_oid serial primary key,
    number integer,
    name varchar,
    begin_date timestamp,
    end_date timestamp,
    coordinator varchar,
    participants varchar,
    objective varchar,
    comment varchar
);
CREATE TABLE soho.cds_observation (
    cds_observation_oid serial primary key,
    slit_oid integer,
    observation_oid integer,
    data_dimensions varchar,
    coordinate_units varchar,
    coordinate_system varchar,
    position_of_fov varchar,
    angle_of_fov numeric,
    size_of_fov varchar,
    wave_list varchar,
    spatial_resolution varchar,
    spectral_resolution varchar,
    temporal_resolution numeric,
    exposure_count integer,
    exposure_times numeric,
    observation_mode varchar,
    observation_name varchar,
    origin varchar,
    compression integer
);
CREATE TABLE soho.celias_observation (
    celias_observation_oid serial primary key,
    observation_oid integer,
    data_dimensions varchar,
    coordinate_system varchar,
    units varchar,
    temporal_resolution numeric,
    exposure_count integer
);
CREATE TABLE soho.coronal_image (
    coronal_images_oid serial primary key,
    observing_mode_oid integer,
    observation_oid integer,
    data_type varchar,
    observation_date timestamp,
    object varchar,
    observation_type varchar,
    position_of_fov varchar,
    size_of_fov varchar,
    wavelength_range varchar,
    spatial_resolution varchar,
    exposure_count integer,
    calibrated boolean,
    file_path varchar,
    file_format varchar,
    file_size integer,
    file_name varchar,
    resolution integer
);
CREATE TABLE soho.costep_observation (
    costep_observation_oid serial primary key,
    observation_oid integer,
    data_dimensions varchar,
    units varchar
);
CREATE TABLE controls.data_retrieval_log (
    data_retrieval_log_oid serial primary key,
    origin_oid integer,
    stats_group_oid integer,
    user_oid integer,
    data_retrieval_status_oid integer,
    media varchar,
    start_time timestamp,
    end_time timestamp,
    reqid integer,
    internet_site varchar,
    mode char(1),
    size double precision
);
CREATE TABLE controls.data_retrieval_status (
    data_retrieval_status_oid serial primary key,
    name varchar,
    description varchar
);
CREATE TABLE soho.data_type (
    data_type_oid serial primary key,
    data_type varchar,
    instrument varchar,
    detector varchar,
    processing_level varchar
);
CREATE TABLE soho.eit_observation (
    eit_observation_oid serial primary key,
    observation_oid integer,
    data_dimensions varchar,
    position_of_fov varchar,
    angle_of_fov numeric,
    size_of_fov varchar,
    wave_list varchar,
    spatial_resolution varchar,
    exposure_count integer,
    exposure_times numeric,
    observation_mode varchar,
    observation_name varchar,
    origin varchar,
    coordinate_system varchar
);
CREATE TABLE soho.erne_observation (
    erne_observation_oid serial primary key,
    observation_oid integer,
    data_dimensions varchar,
    units varchar
);
CREATE TABLE soho.file_format (
    file_format_oid serial primary key,
    file_format varchar,
    description varchar
);
CREATE TABLE soho.full_disk_solar_image (
    full_disk_solar_image_oid serial primary key,
    observing_mode_oid integer,
    observation_oid integer,
    data_type varchar,
    observation_date timestamp,
    object varchar,
    observation_type varchar,
    position_of_fov varchar,
    size_of_fov varchar,
    wavelength_range varchar,
    spatial_resolution varchar,
    exposure_count integer,
    calibrated boolean,
    file_path varchar,
    file_format varchar,
    file_size integer,
    file_name varchar,
    resolution integer
);
CREATE TABLE soho.golf_observation (
    golf_observation_oid serial primary key,
    observation_oid integer,
    data_dimensions varchar,
    temporal_resolution numeric,
    exposure_count integer,
    origin varchar
);
CREATE TABLE controls."group" (
    group_oid serial primary key,
    name varchar,
    description varchar
);
CREATE TABLE controls.group_user (
    group_user_oid serial primary key,
    group_oid integer,
    user_oid integer
);
CREATE TABLE soho.import_log (
    import_log_oid serial primary key,
    status_oid integer,
    file_format_oid integer,
    data_type_oid integer,
    file_name varchar,
    file_size integer,
    path_old varchar,
    path_new varchar,
    date_imported timestamp
);
CREATE TABLE soho.ingest_log (
    ingest_log_oid serial primary key,
    status_oid integer,
    import_log_oid integer,
    date_ingested timestamp
);
CREATE TABLE soho.ingest_queue (
    ingest_queue_oid serial primary key,
    status_oid integer,
    import_log_oid integer
);
CREATE TABLE soho.instrument (
    instrument_oid serial primary key,
    observatory_oid integer,
    name varchar,
    description varchar
);
CREATE TABLE soho.lasco_observation (
    lasco_observation_oid serial primary key,
    observation_oid integer,
    data_dimensions varchar,
    position_of_fov varchar,
    angle_of_fov varchar,
    size_of_fov varchar,
    exposure_count integer,
    exposure_times numeric,
    observation_mode varchar,
    observation_name varchar,
    origin varchar,
    compression varchar,
    spatial_resolution varchar
);
CREATE TABLE soho.mdi_observation (
    mdi_observation_oid serial primary key,
    observation_oid integer,
    data_dimensions varchar,
    position_of_fov varchar,
    angle_of_fov numeric,
    size_of_fov varchar,
    spatial_resolution varchar,
    exposure_count integer,
    exposure_times numeric,
    observation_mode varchar,
    observation_name varchar,
    origin varchar,
    coordinate_system varchar,
    coordinate_units varchar
);
CREATE TABLE soho.observation (
    observation_oid serial primary key,
    observing_mode_oid integer,
    study_oid integer,
    campaign_oid integer,
    science_object_oid integer,
    wavelength_range varchar,
    science_objective varchar,
    begin_date timestamp,
    end_date timestamp,
    processing_level varchar,
    observation_type varchar,
    file_path varchar,
    file_format varchar,
    file_size integer,
    file_name varchar,
    calibrated boolean
);
CREATE TABLE soho.observatory (
    observatory_oid serial primary key,
    name varchar,
    description varchar
);
CREATE TABLE soho.observing_mode (
    observing_mode_oid serial primary key,
    instrument_oid integer,
    name varchar,
    description varchar
);
CREATE TABLE controls.origin (
    origin_oid serial primary key,
    name varchar,
    description varchar
);
CREATE TABLE controls.query_log (
    query_log_oid serial primary key,
    stats_group_oid integer,
    user_oid integer,
    timestmp timestamp,
    internet_site varchar
);
CREATE TABLE controls.request (
    request_oid serial primary key,
    reqid integer,
    user_oid integer,
    request_date timestamp
);
CREATE TABLE soho.science_object (
    science_object_oid serial primary key,
    object_id varchar,
    name varchar
);
CREATE TABLE soho.slit (
    slit_oid serial primary key,
    instrument_oid integer,
    slit_id varchar,
    width integer,
    length integer
);
CREATE TABLE controls.stats_group (
    stats_group_oid serial primary key,
    stats_group varchar
);
CREATE TABLE soho.status (
    status_oid serial primary key,
    status varchar,
    description varchar
);
CREATE TABLE soho.study (
    study_oid serial primary key,
    instrument_oid integer,
    campaign_oid integer,
    study_id integer,
    name varchar,
    begin_date timestamp,
    end_date timestamp
);
CREATE TABLE soho.sumer_observation (
    sumer_observation_oid serial primary key,
    slit_oid integer,
    observation_oid integer,
    data_dimensions varchar,
    units varchar,
    position_of_fov varchar,
    angle_of_fov numeric,
    size_of_fov varchar,
    wave_list varchar,
    spatial_resolution varchar,
    spectral_resolution varchar,
    exposure_count integer,
    exposure_times numeric,
    observation_mode varchar,
    observation_name varchar,
    origin varchar,
    observer varchar
);
CREATE TABLE soho.swan_observation (
    swan_observation_oid serial primary key,
    observation_oid integer,
    position_of_fov varchar,
    size_of_fov varchar,
    exposure_count integer,
    exposure_times numeric,
    coordinate_system varchar,
    coordinate_units varchar
);
CREATE TABLE controls."user" (
    user_oid serial primary key,
    username varchar,
    password varchar,
    name varchar,
    surname varchar,
    institute varchar,
    address1 varchar,
    address2 varchar,
    town varchar,
    state varchar,
    zip_code varchar,
    country varchar,
    email varchar,
    phone_number varchar,
    fax varchar
);
CREATE TABLE soho.uvcs_observation (
    uvcs_observation_oid serial primary key,
    slit_oid integer,
    observation_oid integer,
    position_of_fov varchar,
    angle_of_fov numeric,
    size_of_fov varchar,
    wave_list varchar,
    spatial_resolution varchar,
    spectral_resolution varchar,
    exposure_count integer,
    exposure_times numeric,
    observation_mode varchar,
    observation_name varchar,
    origin varchar,
    observer varchar,
    coordinate_system varchar,
    coordinate_units varchar
);
CREATE TABLE soho.virgo_observation (
    virgo_observation_oid serial primary key,
    observation_oid integer,
    position_of_fov varchar,
    temporal_resolution numeric,
    exposure_count integer,
    exposure_times numeric,
    origin varchar
);

ALTER TABLE controls.access_log ADD FOREIGN KEY (stats_group_oid) REFERENCES controls.stats_group;
ALTER TABLE soho.cds_observation ADD FOREIGN KEY (slit_oid) REFERENCES soho.slit;
ALTER TABLE soho.cds_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.celias_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.coronal_image ADD FOREIGN KEY (observing_mode_oid) REFERENCES soho.observing_mode;
ALTER TABLE soho.coronal_image ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.costep_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE controls.data_retrieval_log ADD FOREIGN KEY (origin_oid) REFERENCES controls.origin;
ALTER TABLE controls.data_retrieval_log ADD FOREIGN KEY (stats_group_oid) REFERENCES controls.stats_group;
ALTER TABLE controls.data_retrieval_log ADD FOREIGN KEY (user_oid) REFERENCES controls."user";
ALTER TABLE controls.data_retrieval_log ADD FOREIGN KEY (data_retrieval_status_oid) REFERENCES controls.data_retrieval_status;
ALTER TABLE soho.eit_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.erne_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.full_disk_solar_image ADD FOREIGN KEY (observing_mode_oid) REFERENCES soho.observing_mode;
ALTER TABLE soho.full_disk_solar_image ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.golf_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE controls.group_user ADD FOREIGN KEY (group_oid) REFERENCES controls."group";
ALTER TABLE controls.group_user ADD FOREIGN KEY (user_oid) REFERENCES controls."user";
ALTER TABLE soho.import_log ADD FOREIGN KEY (status_oid) REFERENCES soho.status;
ALTER TABLE soho.import_log ADD FOREIGN KEY (file_format_oid) REFERENCES soho.file_format;
ALTER TABLE soho.import_log ADD FOREIGN KEY (data_type_oid) REFERENCES soho.data_type;
ALTER TABLE soho.ingest_log ADD FOREIGN KEY (status_oid) REFERENCES soho.status;
ALTER TABLE soho.ingest_log ADD FOREIGN KEY (import_log_oid) REFERENCES soho.import_log;
ALTER TABLE soho.ingest_queue ADD FOREIGN KEY (status_oid) REFERENCES soho.status;
ALTER TABLE soho.ingest_queue ADD FOREIGN KEY (import_log_oid) REFERENCES soho.import_log;
ALTER TABLE soho.instrument ADD FOREIGN KEY (observatory_oid) REFERENCES soho.observatory;
ALTER TABLE soho.lasco_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.mdi_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.observation ADD FOREIGN KEY (observing_mode_oid) REFERENCES soho.observing_mode;
ALTER TABLE soho.observation ADD FOREIGN KEY (study_oid) REFERENCES soho.study;
ALTER TABLE soho.observation ADD FOREIGN KEY (campaign_oid) REFERENCES soho.campaign;
ALTER TABLE soho.observation ADD FOREIGN KEY (science_object_oid) REFERENCES soho.science_object;
ALTER TABLE soho.observing_mode ADD FOREIGN KEY (instrument_oid) REFERENCES soho.instrument;
ALTER TABLE controls.query_log ADD FOREIGN KEY (stats_group_oid) REFERENCES controls.stats_group;
ALTER TABLE controls.query_log ADD FOREIGN KEY (user_oid) REFERENCES controls."user";
ALTER TABLE controls.request ADD FOREIGN KEY (user_oid) REFERENCES controls."user";
ALTER TABLE soho.slit ADD FOREIGN KEY (instrument_oid) REFERENCES soho.instrument;
ALTER TABLE soho.study ADD FOREIGN KEY (instrument_oid) REFERENCES soho.instrument;
ALTER TABLE soho.study ADD FOREIGN KEY (campaign_oid) REFERENCES soho.campaign;
ALTER TABLE soho.sumer_observation ADD FOREIGN KEY (slit_oid) REFERENCES soho.slit;
ALTER TABLE soho.sumer_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.swan_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.uvcs_observation ADD FOREIGN KEY (slit_oid) REFERENCES soho.slit;
ALTER TABLE soho.uvcs_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
ALTER TABLE soho.virgo_observation ADD FOREIGN KEY (observation_oid) REFERENCES soho.observation;
