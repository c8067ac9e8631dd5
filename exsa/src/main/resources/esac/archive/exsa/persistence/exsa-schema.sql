-- EXSA (EXOSAT) database schema, in schema exsa of database test.
SET client_min_messages = warning;
-- Load: psql -h 127.0.0.1 -U postgres -d test -f exsa/src/main/resources/esac/archive/exsa/persistence/exsa-schema.sql
-- Needs pgSphere (Debian package postgresql-15-pgsphere) for the spoint/spoly columns.
CREATE EXTENSION IF NOT EXISTS pg_sphere SCHEMA public;
DROP SCHEMA IF EXISTS exsa CASCADE;
CREATE SCHEMA exsa;

CREATE TABLE exsa.observation (
    observation_oid integer PRIMARY KEY,
    sequence_number integer,
    start_date timestamp,
    end_date timestamp,
    ra numeric,
    dec numeric,
    epoch integer,
    lii numeric,
    bii numeric,
    target_name varchar(64),
    proposal_type varchar(32),
    observer varchar(64)
);

CREATE TABLE exsa.instrument (
    instrument_oid integer PRIMARY KEY,
    instrument_name varchar(32),
    instrument_mode varchar(32)
);

-- fov: the field of view of an exposure (B1950 equatorial), galactic_fov the same in galactic (l, b)
CREATE TABLE exsa.fov (
    fov_oid integer PRIMARY KEY,
    fov public.spoly,
    galactic_fov public.spoly
);

-- pointing_position: B1950 equatorial pointing; galactic_pointing_position: galactic (l, b)
CREATE TABLE exsa.exposure (
    exposure_oid integer PRIMARY KEY,
    exposure_code integer,
    observation_oid integer REFERENCES exsa.observation,
    instrument_oid integer REFERENCES exsa.instrument,
    fov_oid integer REFERENCES exsa.fov,
    ra numeric,
    dec numeric,
    lii numeric,
    bii numeric,
    start_date timestamp,
    exposure_duration integer,
    process_date timestamp,
    quality_flag integer,
    target_name varchar(64),
    pointing_position public.spoint,
    galactic_pointing_position public.spoint
);

CREATE TABLE exsa.cma_exposure (
    cma_exposure_oid integer PRIMARY KEY,
    exposure_oid integer REFERENCES exsa.exposure,
    diamond_filter integer,
    filter integer,
    foffset double precision
);

CREATE TABLE exsa.gspc_exposure (
    gspc_exposure_oid integer PRIMARY KEY,
    exposure_oid integer REFERENCES exsa.exposure,
    count_rate varchar(32),
    count_rate_error varchar(32),
    gain integer
);

CREATE TABLE exsa.mepc_exposure (
    mepc_exposure_oid integer PRIMARY KEY,
    exposure_oid integer REFERENCES exsa.exposure,
    count_rate varchar(32),
    count_rate_error varchar(32),
    channel_compression varchar(32),
    channel_selection varchar(32)
);

CREATE TABLE exsa.tgsp_exposure (
    tgsp_exposure_oid integer PRIMARY KEY,
    exposure_oid integer REFERENCES exsa.exposure,
    count_rate varchar(32),
    count_rate_error varchar(32),
    filter varchar(32),
    grating varchar(32)
);

CREATE TABLE exsa.product_type (
    product_type_oid integer PRIMARY KEY,
    product_type_description varchar(128),
    short_description varchar(32)
);

CREATE TABLE exsa.product (
    product_oid integer PRIMARY KEY,
    exposure_oid integer REFERENCES exsa.exposure,
    product_type_oid integer REFERENCES exsa.product_type,
    newname varchar(256),
    oldname varchar(256),
    description varchar(256),
    available boolean,
    postcard_newname varchar(256),
    postcard_oldname varchar(256),
    exposure_code integer,
    band varchar(32)
);

CREATE TABLE exsa.source (
    source_oid integer PRIMARY KEY,
    exposure_oid integer REFERENCES exsa.exposure,
    name varchar(64),
    ra numeric,
    dec numeric,
    "offset" double precision,
    quality integer,
    type varchar(32)
);

CREATE TABLE exsa."user" (
    user_oid serial PRIMARY KEY,
    username varchar(64) UNIQUE NOT NULL,
    password varchar(64),
    name varchar(64),
    surname varchar(64),
    institute varchar(128),
    address1 varchar(128),
    address2 varchar(128),
    town varchar(64),
    state varchar(64),
    zip_code varchar(16),
    country varchar(64),
    email varchar(128),
    phone_number varchar(32),
    fax varchar(32)
);

CREATE TABLE exsa.origin (
    origin_oid integer PRIMARY KEY,
    name varchar(64) UNIQUE
);

CREATE TABLE exsa.data_retrieval_status (
    data_retrieval_status_oid integer PRIMARY KEY,
    name varchar(64) UNIQUE
);

CREATE TABLE exsa.data_retrieval_log (
    data_retrieval_log_oid serial PRIMARY KEY,
    reqid integer,
    start_time timestamp,
    end_time timestamp,
    size double precision,
    media varchar(32),
    data_retrieval_status_oid integer REFERENCES exsa.data_retrieval_status,
    origin_oid integer REFERENCES exsa.origin,
    user_oid integer REFERENCES exsa."user"
);

-- request numbers are drawn from this sequence
CREATE SEQUENCE exsa.request_number_seq;

CREATE TABLE exsa.request (
    request_oid serial PRIMARY KEY,
    reqid integer,
    user_oid integer REFERENCES exsa."user",
    request_date timestamp
);

CREATE TABLE exsa.access_log (
    access_log_oid serial PRIMARY KEY,
    timestmp timestamp,
    internet_site varchar(128),
    environment varchar(128),
    stats_group varchar(64)
);

CREATE TABLE exsa.query_log (
    query_log_oid serial PRIMARY KEY,
    timestmp timestamp,
    internet_site varchar(128),
    stats_group varchar(64),
    user_name varchar(64)
);

INSERT INTO exsa.origin VALUES (1, 'WEB'), (2, 'CLI');
-- the states the data distribution (exdd.rmi.RMIddServer) logs a retrieval with
INSERT INTO exsa.data_retrieval_status VALUES (1, 'Working'), (2, 'Finished'), (3, 'Failed'), (4, 'Proprietary');
