-- LPF query manager schema (LpfQueryHandler), loaded after the controls tables of the framework base
-- (controls.sql) in the schema lpf: one table per entity of the LPF model (table = entity name,
-- column = attribute name), the links between them, the import/ingest tables and reference data.

-- The LPF data-retrieval log adds the user's place to the controls log
ALTER TABLE data_retrieval_log ADD city varchar, ADD lon double precision, ADD lat double precision;

-- The products served by a request (IQueryManagerLpf.updateProductsForDataRetrievalLog)
CREATE TABLE data_retrieval_log_product (
    data_retrieval_log_product_oid serial PRIMARY KEY,
    dataretrievallog_oid integer NOT NULL REFERENCES data_retrieval_log ON DELETE CASCADE,
    file_name varchar NOT NULL,
    product_type varchar
);

CREATE TABLE analysis_object (
    analysis_object_oid bigserial PRIMARY KEY,
    obj_uuid varchar,
    main_doy timestamp,
    obj_type varchar,
    name varchar,
    origin varchar,
    created timestamp,
    version varchar,
    submitted timestamp,
    analysis_desc varchar,
    quantity varchar,
    add_comments varchar,
    keywords varchar,
    reference_uuids varchar,
    validated boolean,
    vdate timestamp,
    public_release_date timestamp,
    file_id varchar,
    repository varchar,
    distribution_path varchar,
    filesize bigint
);

CREATE TABLE analysis_object_doy (
    analysis_object_doy_oid bigserial PRIMARY KEY,
    ao_oid bigint NOT NULL REFERENCES analysis_object ON DELETE CASCADE,
    doy timestamp
);

CREATE TABLE analysis_object_postcard (
    analysis_object_postcard_oid bigserial PRIMARY KEY,
    analysis_object_oid bigint NOT NULL REFERENCES analysis_object ON DELETE CASCADE,
    name varchar,
    file_id varchar,
    repository varchar,
    distribution_path varchar,
    filesize bigint
);

CREATE TABLE author (
    author_oid bigserial PRIMARY KEY,
    name varchar NOT NULL UNIQUE
);

CREATE TABLE investigation (
    investigation_oid bigserial PRIMARY KEY,
    name varchar NOT NULL UNIQUE
);

CREATE TABLE configuration (
    configuration_oid bigserial PRIMARY KEY,
    name varchar NOT NULL UNIQUE,
    family varchar
);

CREATE TABLE experiment (
    experiment_oid bigserial PRIMARY KEY,
    experiment_id varchar NOT NULL UNIQUE,
    title varchar,
    color_code varchar
);

CREATE TABLE analysis_object_author (
    analysis_object_oid bigint NOT NULL REFERENCES analysis_object ON DELETE CASCADE,
    author_oid bigint NOT NULL REFERENCES author,
    PRIMARY KEY (analysis_object_oid, author_oid)
);

CREATE TABLE analysis_object_investigation (
    analysis_object_oid bigint NOT NULL REFERENCES analysis_object ON DELETE CASCADE,
    investigation_oid bigint NOT NULL REFERENCES investigation,
    PRIMARY KEY (analysis_object_oid, investigation_oid)
);

CREATE TABLE analysis_object_configuration (
    analysis_object_oid bigint NOT NULL REFERENCES analysis_object ON DELETE CASCADE,
    configuration_oid bigint NOT NULL REFERENCES configuration,
    PRIMARY KEY (analysis_object_oid, configuration_oid)
);

CREATE TABLE analysis_package (
    analysis_package_oid bigserial PRIMARY KEY,
    file_id varchar,
    repository varchar,
    distribution_path varchar,
    filesize bigint,
    topic varchar
);

CREATE TABLE analysis_package_doy (
    analysis_package_doy_oid bigserial PRIMARY KEY,
    ap_oid bigint NOT NULL REFERENCES analysis_package ON DELETE CASCADE,
    doy timestamp
);

CREATE TABLE analysis_package_experiment (
    analysis_package_oid bigint NOT NULL REFERENCES analysis_package ON DELETE CASCADE,
    experiment_oid bigint NOT NULL REFERENCES experiment,
    PRIMARY KEY (analysis_package_oid, experiment_oid)
);

CREATE TABLE document (
    document_oid bigserial PRIMARY KEY,
    title varchar,
    doc_type varchar,
    file_id varchar,
    repository varchar,
    distribution_path varchar,
    doy timestamp,
    filesize bigint
);

CREATE TABLE document_author (
    document_oid bigint NOT NULL REFERENCES document ON DELETE CASCADE,
    author_oid bigint NOT NULL REFERENCES author,
    PRIMARY KEY (document_oid, author_oid)
);

CREATE TABLE document_keyword (
    document_keyword_oid bigserial PRIMARY KEY,
    document_oid bigint NOT NULL REFERENCES document ON DELETE CASCADE,
    keyword varchar
);

CREATE TABLE document_reference (
    document_reference_oid bigserial PRIMARY KEY,
    document_oid bigint NOT NULL REFERENCES document ON DELETE CASCADE,
    reference varchar
);

CREATE TABLE service_document (
    service_document_oid bigserial PRIMARY KEY,
    doy timestamp,
    name varchar,
    file_id varchar,
    repository varchar,
    distribution_path varchar,
    filesize bigint
);

CREATE TABLE doy_plan_event (
    doy_plan_event_oid bigserial PRIMARY KEY,
    service_document_oid bigint NOT NULL REFERENCES service_document ON DELETE CASCADE,
    start_time timestamp,
    end_time timestamp,
    duration integer,
    event_marker varchar,
    event_description varchar,
    segmentation_flag varchar
);

-- EDds names its key attribute DOCUMENT_OID
CREATE TABLE dds (
    document_oid bigserial PRIMARY KEY,
    name varchar,
    file_id varchar,
    repository varchar,
    distribution_path varchar,
    creation_date timestamp,
    init_date timestamp,
    end_date timestamp,
    filesize bigint
);

-- Import and ingest: the import records each file in import_log and queues it in ingest_queue; the
-- ingest takes the queued files whose import finished (IMPORTED), logs them in ingest_log and
-- drops them from the queue; a failed ingest stays queued as INGEST_FAILED until re-ingested.
CREATE TABLE import_log (
    import_log_oid bigserial PRIMARY KEY,
    file_name varchar NOT NULL,
    file_size bigint,
    repository_path varchar,
    distribution_path varchar,
    date_import_started timestamp,
    date_import_finished timestamp,
    data_type varchar,
    status varchar
);

CREATE TABLE ingest_queue (
    ingest_queue_oid bigserial PRIMARY KEY,
    import_log_oid bigint NOT NULL REFERENCES import_log ON DELETE CASCADE,
    status varchar,
    error varchar
);

CREATE TABLE ingest_log (
    ingest_log_oid bigserial PRIMARY KEY,
    import_log_oid bigint NOT NULL REFERENCES import_log ON DELETE CASCADE,
    date_ingest_delivered timestamp,
    status varchar
);

-- MUST (housekeeping parameters): ranges in ms since 1970
CREATE TABLE must_date_range (
    id integer PRIMARY KEY,
    must_db varchar,
    start bigint,
    "end" bigint
);

CREATE TABLE must_com_categories (
    id integer PRIMARY KEY,
    code varchar,
    name varchar
);

CREATE TABLE must_parameters (
    pid integer PRIMARY KEY,
    pname varchar,
    pdescr varchar,
    units varchar,
    dbtype varchar
);

-- The parameters of each MUST database with the time span of their values
CREATE TABLE must_parameter_date_range (
    pid integer NOT NULL,
    min_date bigint,
    max_date bigint,
    pname varchar,
    dbtype varchar,
    dbname varchar NOT NULL,
    category_id integer REFERENCES must_com_categories,
    PRIMARY KEY (dbname, pid)
);

-- Values of the MUST parameters; the MUST request names its table as <dbtype>paramvalues
CREATE TABLE must_parameter_value (
    dbname varchar NOT NULL,
    dbtype varchar NOT NULL,
    pid integer NOT NULL,
    datetime bigint NOT NULL,
    value varchar,
    PRIMARY KEY (dbname, pid, datetime)
);

-- Reference data: the origins and statuses the data distribution logs its requests with
INSERT INTO origin (origin_name, description) VALUES ('Web', 'LPF web client'), ('Test', 'Test clients'),
    ('Script', 'Command line clients');
INSERT INTO status (status_name, description) VALUES ('Working', 'Request being processed'),
    ('Finished', 'Request served'), ('Failed', 'Request failed'), ('Proprietary', 'Request refused: proprietary data');
