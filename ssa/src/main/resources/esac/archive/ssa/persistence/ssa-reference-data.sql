-- Import and ingest statuses that the query manager looks up by name (load after ssa-schema.sql)
INSERT INTO soho.status (status, description) VALUES
  ('PENDING_IMPORT', 'File registered, not yet imported'),
  ('IMPORT_DONE', 'File moved into the store'),
  ('PENDING_INGEST', 'File waiting in the ingest queue'),
  ('INGEST_DONE', 'Observation ingested'),
  ('INGEST_FAILED', 'Ingest of the file failed');
-- Statuses the data distribution writes into controls.data_retrieval_log (looked up by name)
INSERT INTO controls.data_retrieval_status (data_retrieval_status_oid, name, description) VALUES
  (11, 'Working', 'Retrieval running'),
  (12, 'Finished', 'Retrieval done'),
  (13, 'Failed', 'Retrieval failed'),
  (14, 'Proprietary', 'Retrieval refused: proprietary data');
-- Origins the programs send with each retrieval (looked up by name for controls.data_retrieval_log):
-- TestDataDistributionRequest, the aio clients and the SSA web clients
INSERT INTO controls.origin (name, description) VALUES
  ('sddTest', 'Data distribution command-line client'),
  ('AIO', 'Archive inter-operability clients'),
  ('SSA', 'SOHO archive web');
