-- Two public SPIRE observations (the first with two products) and a proprietary one of pilbratt's,
-- then one with coordinates
INSERT INTO instrument (instrument_oid, instrument_name) VALUES (1, 'SPIRE');
INSERT INTO observing_mode (observing_mode_oid, observing_mode_name) VALUES (1, 'SpirePhotoLargeScan');
INSERT INTO observation (observation_oid, observation_id, instrument_name, observing_mode_name, target_name,
        observer, prop_end, image_location) VALUES
    (1, '1342188000', 'SPIRE', 'SpirePhotoLargeScan', 'M 31', 'pilbratt', '2010-01-01', '1342188000/postcard.png'),
    (2, '1342188001', 'SPIRE', 'SpirePhotoLargeScan', 'M 33', 'pilbratt', '2010-01-01', '1342188001/postcard.png'),
    (3, '1342188002', 'SPIRE', 'SpirePhotoLargeScan', 'M 81', 'pilbratt', '2099-01-01', '1342188002/postcard.png');
INSERT INTO observation (observation_oid, observation_id, instrument_name, observing_mode_name, ra, dec, pa,
        target_name, observer, prop_end) VALUES
    (4, '1342188003', 'SPIRE', 'SpirePhotoLargeScan', 210.8023, 54.349, 12.5, 'M 101', 'pilbratt', '2010-01-01');
INSERT INTO product (product_oid, hcss_filename, location) VALUES
    (1, 'hspirepsw_level2.fits', '1342188000/hspirepsw_level2.fits'),
    (2, 'hspirepsw_level1.fits', '1342188000/hspirepsw_level1.fits'),
    (3, 'hspirepsw_level2.fits', '1342188001/hspirepsw_level2.fits'),
    (4, 'hspirepsw_level2.fits', '1342188002/hspirepsw_level2.fits');
INSERT INTO observation_product (observation_product_oid, observation_oid, product_oid, distribution_path) VALUES
    (1, 1, 1, '/level2'), (2, 1, 2, '/level1'), (3, 2, 3, '/level2'), (4, 3, 4, '/level2');
