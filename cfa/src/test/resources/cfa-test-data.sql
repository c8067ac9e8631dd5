-- Two FGM spin-resolution files of one Cluster data set
INSERT INTO mission (mission_oid, name, agency) VALUES (1, 'Cluster', 'ESA');
INSERT INTO observatory (observatory_oid, mission_oid, name) VALUES (1, 1, 'C1');
INSERT INTO experiment (experiment_oid, name) VALUES (1, 'FGM');
INSERT INTO dataset (dataset_oid, observatory_oid, experiment_oid, dataset_id, title, start_date, released)
    VALUES (10, 1, 1, 'C1_CP_FGM_SPIN', 'Magnetic field at spin resolution', '2001-01-01', true);
INSERT INTO file (file_oid, dataset_oid, logical_file_id, version_number, file_size) VALUES
    (101, 10, 'C1_CP_FGM_SPIN__20010101_000000_20010102_000000_V01', 1, 11),
    (102, 10, 'C1_CP_FGM_SPIN__20010102_000000_20010103_000000_V01', 1, 11);
