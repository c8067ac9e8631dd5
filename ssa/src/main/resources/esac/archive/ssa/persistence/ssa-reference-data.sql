-- Import and ingest statuses that the query manager looks up by name (load after ssa-schema.sql)
INSERT INTO soho.status (status, description) VALUES
  ('PENDING_IMPORT', 'File registered, not yet imported'),
  ('IMPORT_DONE', 'File moved into the store'),
  ('PENDING_INGEST', 'File waiting in the ingest queue'),
  ('INGEST_DONE', 'Observation ingested'),
  ('INGEST_FAILED', 'Ingest of the file failed');
