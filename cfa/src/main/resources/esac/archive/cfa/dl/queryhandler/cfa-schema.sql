-- Schema of the CFA query manager (CfaQueryHandler), loaded after the framework's controls.sql:
-- one table per entity of the CFA model (059), table = entity name, column = attribute name.
-- The columns that are no attributes are the foreign keys the queries join along:
-- mission <- observatory <- dataset -> experiment, instrument (-> instrument_type), measurement_type;
-- dataset <- file, parameter, referenced_dataset.
CREATE TABLE mission (
    mission_oid bigint PRIMARY KEY,
    name varchar,
    time_span varchar,
    agency varchar,
    description varchar
);

CREATE TABLE observatory (
    observatory_oid bigint PRIMARY KEY,
    mission_oid bigint REFERENCES mission,
    name varchar,
    description varchar,
    time_span varchar
);

CREATE TABLE experiment (
    experiment_oid bigint PRIMARY KEY,
    name varchar,
    description varchar
);

CREATE TABLE instrument_type (
    instrument_type_oid bigint PRIMARY KEY,
    type varchar
);

CREATE TABLE instrument (
    instrument_oid bigint PRIMARY KEY,
    instrument_type_oid bigint REFERENCES instrument_type,
    name varchar,
    description varchar
);

CREATE TABLE measurement_type (
    measurement_type_oid bigint PRIMARY KEY,
    type varchar
);

CREATE TABLE dataset (
    dataset_oid bigint PRIMARY KEY,
    observatory_oid bigint REFERENCES observatory,
    experiment_oid bigint REFERENCES experiment,
    instrument_oid bigint REFERENCES instrument,
    measurement_type_oid bigint REFERENCES measurement_type,
    dataset_id varchar UNIQUE,
    title varchar,
    data_type varchar,
    start_date timestamp,
    end_date timestamp,
    description varchar,
    processing_level varchar,
    dataset_version varchar,
    pregen_product boolean,
    quicklook_product boolean,
    released boolean,
    active boolean,
    inventory boolean,
    display_order integer
);

-- A file stands in the data distribution's repository as <REPOTOPLEVEL>/<dataset_id>/<logical_file_id>.cef
CREATE TABLE file (
    file_oid bigint PRIMARY KEY,
    dataset_oid bigint REFERENCES dataset,
    logical_file_id varchar,
    version_number integer,
    dataset_version varchar,
    type varchar,
    file_time_span varchar,
    generation_date varchar,
    ingestion_date varchar,
    file_size bigint,
    metadata_type varchar,
    metadata_version varchar
);

CREATE TABLE parameter (
    parameter_oid bigint PRIMARY KEY,
    dataset_oid bigint REFERENCES dataset,
    parameter_id varchar,
    type varchar,
    cat_desc varchar,
    entity varchar,
    property varchar,
    units varchar,
    value_type varchar,
    quality varchar
);

CREATE TABLE referenced_dataset (
    referenced_dataset_oid bigint PRIMARY KEY,
    dataset_oid bigint REFERENCES dataset,
    dataset_id varchar,
    dataset_referenced_id varchar,
    mandatory boolean
);

-- Reference data: the statuses the data distribution logs its requests with
INSERT INTO status (status_name, description) VALUES
    ('Working', 'Request being processed'),
    ('Finished', 'Request processed'),
    ('Failed', 'Request failed'),
    ('Proprietary', 'Request refused: proprietary data');
