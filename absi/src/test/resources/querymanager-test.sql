-- Tables of QueryHandlerTest's archive model (observations and their files) and its rows.
CREATE TABLE observation (
    observation_oid integer PRIMARY KEY,
    observation_id varchar,
    target varchar,
    duration bigint,
    start_utc timestamp
);
CREATE TABLE file (
    file_oid integer PRIMARY KEY,
    observation_oid integer REFERENCES observation,
    file_name varchar
);
INSERT INTO observation VALUES (1, '0001', 'M31', 500, '2001-01-01 10:00:00'), (2, '0002', 'M33', 50, '2001-02-01 10:00:00'),
    (3, '0003', 'M81', 900, '2001-03-01 10:00:00'), (4, '0004', 'Vega', 700, '2001-04-01 10:00:00');
INSERT INTO file VALUES (10, 1, 'm31_a.fits'), (11, 1, 'm31_b.fits'), (12, 2, 'm33_a.fits'), (13, 3, 'm81_a.fits'),
    (14, 4, 'vega_a.fits');
