-- Rows of the nxsa tests (schema nxsa_test): two proposals with their PIs, three observations (one
-- public, two still on the default proprietary end date), exposures, images, catalogue entries, a
-- slew and the ingest queue entries the proprietary end date rules read. ra_nom is in decimal hours
-- (EObservation.RA_NOM: the CDS observation log multiplies it by 15).
INSERT INTO "user" (user_name, password, name, surname, email) VALUES ('pi', 'x', 'Ada', 'Lovelace', 'ada@127.0.0.1'),
    ('jdoe', 'x', 'John', 'Doe', 'jdoe@127.0.0.1'), ('alovelace', 'x', 'ada', 'LOVELACE', 'al@127.0.0.1');
INSERT INTO proposal (proposal_oid, proposal_id, type, ao, pi_title, pi_first_name, pi_surname, email) VALUES
    (1, '012345', 'Calibration', 1, 'Dr', 'Ada', 'Lovelace', 'ada@127.0.0.1'),
    (2, '045678', 'GO', 2, 'Prof', 'Carl', 'Sagan', 'carl@127.0.0.1');
INSERT INTO observation (observation_oid, observation_id, revolution, proprietary_end_date, ra_nom, dec_nom, start_utc,
    end_utc, duration, target, odf_version, pps_version, pps_proc_date, sas_version, odf_proc_date) VALUES
    (1, '0123456789', 123, '2001-06-01', 0.712, 41.27, '2000-06-01 10:00', '2000-06-01 12:00', 7200, 'M 31', '1',
        '00000005_01', '2000-07-01', '5.0', '2000-06-02'),
    (2, '0123456790', 123, '2099-12-31', 1.564, 30.66, '2000-06-02 10:00', '2000-06-02 11:00', 3600, 'M 33', '1',
        '00000005_01', '2000-07-01', '5.0', '2000-06-03'),
    (3, '0456789012', 456, '2099-12-31', 2.711333, -0.01, '2002-07-01 00:00', '2002-07-01 05:00', 18000, 'NGC 1068', '1',
        '00000006_02', '2002-08-01', '6.0', '2002-07-02');
INSERT INTO proposal_observation_info (proposal_id, observation_id, otac_id) VALUES (1, '0123456789', '0123450101'),
    (1, '0123456790', '0123450201'), (2, '0456789012', '0456780101');
INSERT INTO instrument_mode (instrument, mode) VALUES ('EPN', 'PrimeFullWindow'), ('EMOS1', 'PrimeFullWindow');
INSERT INTO exposure (observation_oid, instrument, mode, exposure_id, duration, is_scientific, filter) VALUES
    (1, 'EPN', 'PrimeFullWindow', 'S003', 5000, TRUE, 'THIN1'), (1, 'EMOS1', 'PrimeFullWindow', 'S001', 4000, TRUE, 'MEDIUM'),
    (1, 'EMOS1', 'PrimeFullWindow', 'U002', 900, FALSE, 'MEDIUM');
INSERT INTO epic_observation_image (observation_oid, postcard_location_pn, fits_location_pn, postcard_location_m1,
    fits_location_m1, postcard_location_m2, fits_location_m2) VALUES (1, '/pc/1pn.png', '/f/1pn.ftz', '/pc/1m1.png',
    '/f/1m1.ftz', NULL, NULL), (2, NULL, NULL, NULL, NULL, '/pc/2m2.png', '/f/2m2.ftz'), (3, '/pc/3pn.png', '/f/3pn.ftz',
    NULL, NULL, NULL, NULL);
INSERT INTO om_observation_image (observation_oid, fits_location_v, fits_location_l) VALUES (1, '/om/1v.ftz', '/om/1l.ftz'),
    (3, '/om/3v.ftz', NULL);
INSERT INTO om_source_cat (om_source_cat_oid, observation_oid, observation_id, src_num) VALUES (1, 1, '0123456789', 1),
    (2, 3, '0456789012', 1);
INSERT INTO epic_source_cat (epic_source_cat_oid, observation_oid, observation_id, src_num) VALUES (1, 3, '0456789012', 1),
    (2, 3, '0456789012', 26);
INSERT INTO epic_xmm_stack_cat (epic_xmm_stack_cat_oid, srcid, obs_id) VALUES (1, 3012345, NULL), (2, 3012345, '0456789012');
INSERT INTO slew_observation (slew_observation_id, revolution, start_date, proprietary_end_date) VALUES
    ('9123400002', 1234, '2006-08-01 03:00', '2006-08-01 04:00');
INSERT INTO ingest_queue (type, observation_id, date_ingest_requested, date_ingest_finished) VALUES
    ('O', '0123456790', '2000-06-03', '2000-06-04'), ('O', '0123456790', '2000-09-01', '2000-09-02'),
    ('O', '0456789012', '2002-07-03', '2002-07-04'), ('P', '0456789012', '2002-08-01', '2002-08-02'),
    ('D', '9123400002', '2006-09-01', '2006-09-02');
-- the keys given above are taken
SELECT setval('proposal_proposal_oid_seq', 2), setval('observation_observation_oid_seq', 3),
    setval('om_source_cat_om_source_cat_oid_seq', 2), setval('epic_source_cat_epic_source_cat_oid_seq', 2),
    setval('epic_xmm_stack_cat_epic_xmm_stack_cat_oid_seq', 2);
