-- Controls tables of an archive's query manager (framework base AbstractQueryHandler), loaded in the
-- archive's schema before the archive's own DDL: table = controls entity name, column = attribute name.
CREATE SEQUENCE request_number_seq;

CREATE TABLE stats_group (
    statsgroup_oid serial PRIMARY KEY,
    stats_group varchar UNIQUE
);

CREATE TABLE origin (
    origin_oid serial PRIMARY KEY,
    origin_name varchar UNIQUE,
    description varchar
);

CREATE TABLE status (
    status_oid serial PRIMARY KEY,
    status_name varchar UNIQUE,
    description varchar
);

CREATE TABLE "user" (
    user_oid serial PRIMARY KEY,
    user_name varchar NOT NULL UNIQUE,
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

CREATE TABLE "group" (
    group_oid serial PRIMARY KEY,
    name varchar UNIQUE,
    description varchar
);

CREATE TABLE group_user (
    groupuser_oid serial PRIMARY KEY,
    group_oid integer REFERENCES "group",
    user_oid integer REFERENCES "user"
);

CREATE TABLE access_log (
    accesslog_oid serial PRIMARY KEY,
    statsgroup_oid integer REFERENCES stats_group,
    timestmp timestamp,
    internet_site varchar,
    environment varchar
);

CREATE TABLE query_log (
    querylog_oid serial PRIMARY KEY,
    statsgroup_oid integer REFERENCES stats_group,
    user_oid integer REFERENCES "user",
    timestmp timestamp,
    internet_site varchar
);

CREATE TABLE data_retrieval_log (
    dataretrievallog_oid serial PRIMARY KEY,
    user_oid integer REFERENCES "user",
    origin_oid integer REFERENCES origin,
    status_oid integer REFERENCES status,
    statsgroup_oid integer REFERENCES stats_group,
    reqid integer,
    media varchar,
    start_time timestamp,
    end_time timestamp,
    internet_site varchar,
    mode char(1),
    size double precision,
    dns_name varchar,
    prop_status varchar
);
