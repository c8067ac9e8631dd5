-- EPSA schema of the query manager (esac.archive.epsa.dl.queryhandler), loaded after the framework's
-- controls.sql in the same schema: one table per entity of the EPSA model (080; table = entity name,
-- column = attribute name), the foreign keys its queries join along, the import/ingest tables, the
-- users' notification settings and the SQL functions of the model's entity functions.

CREATE TABLE mission (
    mission_oid serial PRIMARY KEY,
    alias varchar,
    description varchar,
    name varchar UNIQUE,
    objectives varchar,
    start_date timestamp,
    stop_date timestamp
);

CREATE TABLE instrument_host (
    instrument_host_oid serial PRIMARY KEY,
    description varchar,
    id varchar UNIQUE,
    name varchar,
    type varchar
);

CREATE TABLE instrument (
    instrument_oid serial PRIMARY KEY,
    description varchar,
    id varchar,
    name varchar,
    instrument_host_oid integer REFERENCES instrument_host
);

CREATE TABLE instrument_type (
    instrument_type_oid serial PRIMARY KEY,
    type varchar,
    instrument_oid integer REFERENCES instrument
);

CREATE TABLE target (
    target_oid serial PRIMARY KEY,
    description varchar,
    name varchar UNIQUE,
    orbit_direction varchar,
    primary_body_name varchar,
    rotation_direction varchar,
    type varchar
);

CREATE TABLE reference (
    key varchar PRIMARY KEY,
    description varchar
);

-- DATASET and EXTENDED_DATASET (same entity name): the extended one adds the last two columns
CREATE TABLE dataset (
    dataset_oid serial PRIMARY KEY,
    access varchar,
    id varchar UNIQUE,
    maximum_release integer,
    name varchar,
    number_of_products bigint,
    proprietary_end timestamp,
    release_date timestamp,
    start_time timestamp,
    stop_time timestamp,
    repository_path varchar,
    repository_size bigint,
    confidence_level_note varchar,
    description varchar,
    mission_oid integer REFERENCES mission,
    instrument_oid integer REFERENCES instrument
);

CREATE TABLE data_producer (
    data_producers_oid serial PRIMARY KEY,
    address_text varchar,
    discipline_name varchar,
    electronic_mail_id varchar,
    electronic_mail_type varchar,
    facility_name varchar,
    full_name varchar,
    institution_name varchar,
    node_name varchar,
    psdd varchar,
    telephone_number varchar,
    dataset_oid integer REFERENCES dataset
);

CREATE TABLE data_supplier (
    data_suppliers_oid serial PRIMARY KEY,
    address_text varchar,
    discipline_name varchar,
    electronic_mail_id varchar,
    electronic_mail_type varchar,
    facility_name varchar,
    full_name varchar,
    institution_name varchar,
    node_name varchar,
    psdd varchar,
    telephone_number varchar,
    dataset_oid integer REFERENCES dataset
);

CREATE TABLE release_info (
    release_info_oid serial PRIMARY KEY,
    ingestion_date timestamp,
    psa_dictionary_id varchar,
    pvv_version varchar,
    release integer,
    ftp_release_date timestamp,
    revision integer,
    dataset_oid integer REFERENCES dataset
);

CREATE TABLE product (
    product_oid serial PRIMARY KEY,
    id varchar,
    orbit_number bigint,
    release integer,
    revision integer,
    spacecraft_clock_start_count double precision,
    spacecraft_clock_stop_count double precision,
    spacecraft_clock_reset_start bigint,
    spacecraft_clock_reset_stop bigint,
    start_time timestamp,
    stop_time timestamp,
    subphase_name varchar,
    target_name varchar,
    target_type varchar,
    product_type varchar,
    instrument_mode_id varchar,
    dataset_oid integer REFERENCES dataset,
    instrument_oid integer REFERENCES instrument
);

CREATE TABLE mex_product (
    mex_product_oid serial PRIMARY KEY,
    detector_id varchar,
    event_type varchar,
    kernel_type_id varchar,
    maximum_resolution double precision,
    mex_scan_mode_id varchar,
    processing_level_id varchar,
    standard_data_product_id varchar,
    distribution_type varchar,
    product_oid integer UNIQUE REFERENCES product
);

CREATE TABLE mex_hrsc_product_footprint (
    mex_hrsc_product_footprint_oid serial PRIMARY KEY,
    number_of_points integer,
    tolerance double precision,
    center_longitude double precision,
    center_latitude double precision,
    filter varchar,
    product_oid integer REFERENCES product
);

CREATE TABLE vex_product (
    vex_product_oid serial PRIMARY KEY,
    detector_id varchar,
    frame_parameter varchar,
    inst_cmprs_name varchar,
    kernel_type_id varchar,
    maximum_resolution double precision,
    observation_type varchar,
    record_type varchar,
    spacecraft_altitude double precision,
    spacecraft_pointing_mode varchar,
    standard_data_product_id varchar,
    sub_spacecraft_latitude double precision,
    sub_spacecraft_longitude double precision,
    vex_channel_id varchar,
    vex_scan_mode_id varchar,
    vex_science_case_id bigint,
    product_oid integer UNIQUE REFERENCES product
);

CREATE TABLE rosetta_product (
    rosetta_product_oid serial PRIMARY KEY,
    data_quality_id bigint,
    detector_id varchar,
    image_observation_type varchar,
    kernel_type_id varchar,
    processing_level_id varchar,
    sc_target_position_vector double precision,
    spacecraft_altitude double precision,
    standard_data_product_id varchar,
    sub_spacecraft_latitude double precision,
    sub_spacecraft_longitude double precision,
    product_oid integer UNIQUE REFERENCES product
);

CREATE TABLE smart1_product (
    smart1_product_oid serial PRIMARY KEY,
    data_quality_id varchar,
    detector_id varchar,
    file_name varchar,
    file_records integer,
    filter_name varchar,
    image_observation_type varchar,
    label_records integer,
    processing_level_desc varchar,
    processing_level_id varchar,
    record_bytes integer,
    product_oid integer UNIQUE REFERENCES product
);

CREATE TABLE giotto_product (
    giotto_product_oid serial PRIMARY KEY,
    detector varchar,
    distance numeric,
    filter varchar,
    mode varchar,
    super_pixel varchar,
    time numeric,
    product_oid integer UNIQUE REFERENCES product
);

CREATE TABLE ground_based_product (
    ground_based_product_oid serial PRIMARY KEY,
    airmass double precision,
    exposure_duration double precision,
    filter_name varchar,
    observer_full_name varchar,
    telescope_id varchar,
    product_oid integer UNIQUE REFERENCES product
);

CREATE TABLE huygens_product (
    huygens_product_oid serial PRIMARY KEY,
    product_oid integer UNIQUE REFERENCES product
);

CREATE TABLE product_instrument_type (
    product_instrument_type_oid serial PRIMARY KEY,
    instrument_type varchar,
    product_oid integer REFERENCES product
);

CREATE TABLE product_channel_id (
    product_channel_id_oid serial PRIMARY KEY,
    channel_id varchar,
    product_oid integer REFERENCES product
);

CREATE TABLE repository_file (
    repository_file_oid serial PRIMARY KEY,
    file_name varchar,
    file_type varchar,
    file_path varchar,
    file_size integer,
    pds_folder varchar,
    release integer,
    revision integer,
    dataset_oid integer REFERENCES dataset
);

CREATE TABLE product_repository_file (
    product_repository_file_oid serial PRIMARY KEY,
    product_oid integer REFERENCES product,
    repository_file_oid integer REFERENCES repository_file
);

CREATE TABLE product_pointer (
    product_pointer_oid serial PRIMARY KEY,
    product_oid integer REFERENCES product,
    repository_file_oid integer REFERENCES repository_file
);

CREATE TABLE product_browse_image (
    product_browse_image_oid serial PRIMARY KEY,
    product_oid integer REFERENCES product,
    repository_file_oid integer REFERENCES repository_file
);

CREATE TABLE planetary_feature (
    planetary_features_oid serial PRIMARY KEY,
    approval_date timestamp,
    approval_status bigint,
    body varchar,
    diameter double precision,
    lat double precision,
    lon double precision,
    origin varchar,
    name varchar,
    planet varchar,
    reference bigint,
    type varchar
);

-- Notifications a user can subscribe to, and each user's choice
CREATE TABLE notification (
    notification_oid integer PRIMARY KEY,
    description varchar
);

CREATE TABLE user_notification (
    user_oid integer REFERENCES "user" ON DELETE CASCADE,
    notification_oid integer REFERENCES notification,
    PRIMARY KEY (user_oid, notification_oid)
);

-- Import: one row per file the import stores (ImportLogTO); the ingest queue holds the files to ingest
CREATE TABLE import_log (
    import_log_oid serial PRIMARY KEY,
    mission_name varchar,
    dataset_id varchar,
    product_id varchar,
    file_name varchar,
    file_format varchar,
    file_size integer,
    file_type varchar,
    path_old varchar,
    path_new varchar,
    release integer,
    revision integer,
    status varchar,
    date_imported timestamp
);

-- status: IMPORT_DONE or IMPORT_DONE_URGENT while pending, INGEST_DONE once ingested
CREATE TABLE ingest_queue (
    ingest_queue_oid serial PRIMARY KEY,
    import_log_oid integer REFERENCES import_log,
    mission_name varchar,
    dataset_id varchar,
    product_id varchar,
    file_name varchar,
    file_size integer,
    file_type varchar,
    path_new varchar,
    release integer,
    revision integer,
    status varchar,
    date_queued timestamp,
    date_ingested timestamp
);

-- DATASET.HAS_ACCESS(user name): public datasets (access '1'), those whose proprietary period has
-- ended, and those of a group the user belongs to (group name = dataset id)
CREATE FUNCTION dataset_has_access(integer, varchar) RETURNS boolean AS $$
    SELECT EXISTS (SELECT 1 FROM dataset d WHERE d.dataset_oid = $1 AND (d.access = '1'
        OR d.proprietary_end IS NULL OR d.proprietary_end <= now()
        OR EXISTS (SELECT 1 FROM "group" g JOIN group_user gu ON gu.group_oid = g.group_oid
            JOIN "user" u ON u.user_oid = gu.user_oid WHERE g.name = d.id AND u.user_name = $2)))
$$ LANGUAGE sql STABLE;

-- PRODUCT.HAS_ACCESS(user name): the access of the product's dataset
CREATE FUNCTION product_has_access(integer, varchar) RETURNS boolean AS $$
    SELECT COALESCE((SELECT dataset_has_access(p.dataset_oid, $2) FROM product p WHERE p.product_oid = $1), false)
$$ LANGUAGE sql STABLE;

-- Reference data: the origins and statuses the data distribution logs, the notifications offered
INSERT INTO origin (origin_name, description) VALUES ('UI', 'user interface'), ('AIO', 'archive inter-operability'),
    ('A', 'archive inter-operability'), ('U', 'user interface'), ('O', 'on-the-fly');
INSERT INTO status (status_name, description) VALUES ('Working', 'request in process'),
    ('Finished', 'request done'), ('Failed', 'request failed'), ('Proprietary', 'request refused: proprietary data');
INSERT INTO notification (notification_oid, description) VALUES (1, 'New datasets'), (2, 'New releases of datasets');
