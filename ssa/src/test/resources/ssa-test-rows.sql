-- Rows the query manager tests start from (loaded after ssa-schema.sql and ssa-reference-data.sql)
INSERT INTO soho.observatory (observatory_oid, name, description) VALUES (1, 'SOHO', 'Solar and Heliospheric Observatory');
INSERT INTO soho.instrument (instrument_oid, observatory_oid, name, description) VALUES
  (1, 1, 'LASCO', 'Large Angle and Spectrometric Coronagraph'), (2, 1, 'EIT', 'Extreme ultraviolet Imaging Telescope');
INSERT INTO soho.observing_mode (observing_mode_oid, instrument_oid, name, description) VALUES
  (1, 1, 'C2', 'LASCO C2'), (2, 1, 'C3', 'LASCO C3'), (3, 2, 'EIT195', 'EIT 195');
INSERT INTO soho.observation (observation_oid, observing_mode_oid, begin_date, end_date, file_name, file_path, file_size, file_format, calibrated, processing_level, observation_type) VALUES
  (101, 1, '2001-03-01 10:00', '2001-03-01 10:01', 'c2_a.fts', '/soho/lasco/c2', 1000, 'FITS', true, 'Level 1', 'Image'),
  (102, 2, '2001-03-02 10:00', '2001-03-02 10:01', 'c3_b.fts', '/soho/lasco/c3', 2000, 'FITS', true, 'Level 1', 'Image'),
  (103, 1, '2001-03-03 10:00', '2001-03-03 10:01', 'c2_c.fts', '/soho/lasco/c2', 3000, 'FITS', true, 'Level 1', 'Image'),
  (104, 3, '2001-03-04 10:00', '2001-03-04 10:01', 'eit_d.fts', '/soho/eit', 4000, 'FITS', true, 'Level 1', 'Image');
INSERT INTO soho.coronal_image (coronal_images_oid, observing_mode_oid, observation_date, file_path, file_name, file_size, resolution) VALUES
  (1, 1, '2001-03-01 10:00', '/soho/postcards/c2', 'c2_1.jpg', 10, 512),
  (2, 1, '2001-03-01 11:00', '/soho/postcards/c2', 'c2_2.jpg', 11, 512),
  (3, 1, '2001-03-01 12:00', '/soho/postcards/c2', 'c2_3.jpg', 12, 1024),
  (4, 2, '2001-03-01 11:30', '/soho/postcards/c3', 'c3_1.jpg', 13, 512);
INSERT INTO soho.file_format (file_format_oid, file_format, description) VALUES (1, 'FITS', 'FITS file');
INSERT INTO soho.data_type (data_type_oid, data_type, instrument, detector, processing_level) VALUES
  (1, 'SCIENCE', 'LASCO', 'C2', 'Level 1'), (2, 'SCIENCE', 'EIT', 'EIT195', 'Level 1');
INSERT INTO controls.data_retrieval_status (data_retrieval_status_oid, name, description) VALUES
  (1, 'STARTED', ''), (2, 'FINISHED', '');
