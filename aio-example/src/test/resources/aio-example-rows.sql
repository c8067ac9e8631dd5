-- Observations the aio example answers about (load after ssa-schema.sql and ssa-reference-data.sql)
INSERT INTO soho.observatory (observatory_oid, name, description) VALUES (1, 'SOHO', 'Solar and Heliospheric Observatory');
INSERT INTO soho.instrument (instrument_oid, observatory_oid, name, description) VALUES
  (1, 1, 'LASCO', 'Large Angle and Spectrometric Coronagraph'), (2, 1, 'EIT', 'Extreme ultraviolet Imaging Telescope');
INSERT INTO soho.observing_mode (observing_mode_oid, instrument_oid, name, description) VALUES
  (1, 1, 'C2', 'LASCO C2'), (2, 2, 'EIT195', 'EIT 195');
INSERT INTO soho.observation (observation_oid, observing_mode_oid, begin_date, end_date, file_name, file_path, file_size, file_format, calibrated, processing_level, observation_type) VALUES
  (201, 1, '2003-10-28 11:00', '2003-10-28 11:01', 'c2_flare.fts', '/soho/lasco/c2', 5000, 'FITS', true, 'Level 1', 'Image'),
  (202, 1, '2003-10-29 11:00', '2003-10-29 11:01', 'c2_cme.fts', '/soho/lasco/c2', 6000, 'FITS', true, 'Level 1', 'Image'),
  (203, 2, '2003-10-28 12:00', '2003-10-28 12:01', 'eit_flare.fts', '/soho/eit', 7000, 'FITS', true, 'Level 1', 'Image');
-- The user that requests without credentials query as (web.xml's DEFAULT_USERNAME): the query log names it
INSERT INTO controls."user" (username, password, email) VALUES ('aio', '', 'aio@127.0.0.1');
