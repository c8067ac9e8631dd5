-- EhstQueryHandlerTest: one observation with a raw plane and the calibrated main science plane
INSERT INTO observation (observation_id) VALUES ('J8D201010');
INSERT INTO plane (plane_id, observation_oid, main_science_plane, calibration_level)
    SELECT p.id, observation_oid, p.main, p.level FROM observation,
    (VALUES ('RAW', false, 'RAW'), ('CAL', true, 'CALIBRATED')) AS p (id, main, level);
INSERT INTO artifact (artifact_id, plane_id, file_name, main_science_artifact) VALUES
    ('a1', 'RAW', 'j8d201010_raw.fits', true), ('a2', 'CAL', 'j8d201010_flt.fits', true),
    ('a3', 'CAL', 'j8d201010_spt.fits', false);
