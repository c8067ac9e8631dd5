-- SOHO catalogue rows that the import and ingest look up by name: observatory, instruments and their
-- observing modes (detectors), science objects, file formats and the data types an import may record.
-- Load after ssa-schema.sql and ssa-reference-data.sql.
INSERT INTO soho.observatory (name, description) VALUES ('SOHO', 'Solar and Heliospheric Observatory');
INSERT INTO soho.instrument (observatory_oid, name, description)
  SELECT o.observatory_oid, i.name, i.description FROM soho.observatory o, (VALUES
    ('CDS', 'Coronal Diagnostic Spectrometer'), ('CELIAS', 'Charge, Element and Isotope Analysis System'),
    ('COSTEP', 'Comprehensive Suprathermal and Energetic Particle Analyser'), ('EIT', 'Extreme ultraviolet Imaging Telescope'),
    ('ERNE', 'Energetic and Relativistic Nuclei and Electron experiment'), ('GOLF', 'Global Oscillations at Low Frequencies'),
    ('LASCO', 'Large Angle and Spectrometric Coronagraph'), ('MDI', 'Michelson Doppler Imager'),
    ('SUMER', 'Solar Ultraviolet Measurements of Emitted Radiation'), ('SWAN', 'Solar Wind Anisotropies'),
    ('UVCS', 'Ultraviolet Coronagraph Spectrometer'), ('VIRGO', 'Variability of Solar Irradiance and Gravity Oscillations')
  ) AS i (name, description) WHERE o.name = 'SOHO';
INSERT INTO soho.observing_mode (instrument_oid, name, description)
  SELECT i.instrument_oid, m.name, i.name || ' ' || m.name FROM soho.instrument i, (VALUES
    ('CDS', 'CDS'), ('CELIAS', 'CTOF'), ('CELIAS', 'MTOF'), ('CELIAS', 'STOF'), ('CELIAS', 'SEM'), ('CELIAS', 'HSTOF'),
    ('CELIAS', 'DPU'), ('CELIAS', 'PM'), ('COSTEP', 'EPHIN'), ('COSTEP', 'LION'), ('EIT', 'EIT'), ('ERNE', 'HED'),
    ('ERNE', 'LED'), ('GOLF', 'FSMAIN'), ('GOLF', 'PM1'), ('GOLF', 'PM2'), ('LASCO', 'C1'), ('LASCO', 'C2'),
    ('LASCO', 'C3'), ('MDI', 'MDI'), ('SUMER', 'SUMER'), ('SWAN', 'SWAN'), ('UVCS', 'UVCS'), ('VIRGO', 'VIRGO')
  ) AS m (instrument, name) WHERE i.name = m.instrument;
INSERT INTO soho.science_object (object_id, name) VALUES
  ('FS', 'Full Sun'), ('PAR', 'Partial field of view'), ('N/A', 'Not applicable'), ('SW', 'Solar wind'),
  ('COR', 'Corona (every LASCO image)'), ('Full Sun/Full Disk', 'Full Sun/Full Disk (every SWAP image)');
INSERT INTO soho.file_format (file_format, description) VALUES
  ('FITS', 'FITS file'), ('CDF', 'NASA Common Data Format file'), ('ASCII', 'Text file'), ('JPG', 'JPEG image'),
  ('GZIPPEDTAR', 'Gzipped tar archive');
INSERT INTO soho.data_type (data_type, instrument, detector, processing_level)
  SELECT 'SCIENCE', i.name, m.name, NULL FROM soho.observing_mode m JOIN soho.instrument i ON i.instrument_oid = m.instrument_oid;
INSERT INTO soho.data_type (data_type, instrument, detector, processing_level) VALUES
  ('REALTIME', 'LASCO', 'C2', NULL), ('REALTIME', 'LASCO', 'C3', NULL), ('REALTIME', 'EIT', 'EIT', NULL), ('REALTIME', 'MDI', 'MDI', NULL);
