-- Test rows of the EXSA tests (schema exsa, loaded after exsa-schema.sql).
-- Exposure 1 points at M31, exposure 2 at Vega (B1950 positions: the stand-in resolver's J2000 ones precessed,
-- galactic l/b beside them); each has a field of view of about 1 degree around its pointing.
INSERT INTO exsa.observation (observation_oid, sequence_number, ra, dec, epoch, lii, bii, target_name, proposal_type, observer)
  VALUES (1, 1001, 10.000536, 40.994869, 0, 121.174, -21.573, 'M31', 'GO', 'Observer A'),
         (2, 1002, 278.814986, 38.740018, 0, 67.448, 19.237, 'VEGA', 'GO', 'Observer B');
INSERT INTO exsa.instrument VALUES (1, 'ME', 'HER4'), (2, 'CMA', 'LE');
INSERT INTO exsa.fov VALUES
  (1, spoly('{(9.5d,40.5d),(10.5d,40.5d),(10.5d,41.5d),(9.5d,41.5d)}'), spoly('{(120.7d,-22.0d),(121.7d,-22.0d),(121.7d,-21.0d),(120.7d,-21.0d)}')),
  (2, spoly('{(278.3d,38.2d),(279.3d,38.2d),(279.3d,39.2d),(278.3d,39.2d)}'), spoly('{(67.0d,18.7d),(68.0d,18.7d),(68.0d,19.7d),(67.0d,19.7d)}'));
INSERT INTO exsa.exposure (exposure_oid, exposure_code, observation_oid, instrument_oid, fov_oid, ra, dec, lii, bii, exposure_duration, quality_flag, target_name, pointing_position, galactic_pointing_position)
  VALUES (1, 11, 1, 1, 1, 10.000536, 40.994869, 121.174, -21.573, 20000, 1, 'M31', spoint(radians(10.000536), radians(40.994869)), spoint(radians(121.174), radians(-21.573))),
         (2, 12, 2, 2, 2, 278.814986, 38.740018, 67.448, 19.237, 15000, 1, 'VEGA', spoint(radians(278.814986), radians(38.740018)), spoint(radians(67.448), radians(19.237)));
INSERT INTO exsa.mepc_exposure VALUES (1, 1, '12.5', '0.3', 'NONE', 'ALL');
INSERT INTO exsa.cma_exposure VALUES (1, 2, 0, 3, 0.5);
INSERT INTO exsa.product_type VALUES (1, 'Light curve', 'LC');
INSERT INTO exsa.product (product_oid, exposure_oid, product_type_oid, newname, oldname, description, available, postcard_newname, postcard_oldname, exposure_code)
  VALUES (1, 1, 1, 'M31_ME_LC.fits', 'm31lc', 'M31 light curve', true, 'M31_ME_LC.gif', 'm31lc.gif', 11),
         (2, 2, 1, 'VEGA_CMA_LC.fits', 'vegalc', 'Vega light curve', true, 'VEGA_CMA_LC.gif', 'vegalc.gif', 12);
INSERT INTO exsa."user" (username, password, name, surname, email) VALUES ('exsauser', 'secret', 'Ex', 'Osat', 'exsa@example.org');
