/*
 * Persists, removes and looks up data type records through the inherited Hibernate template. Each
 * lookup follows one pattern: fill a blank probe record with the given fields, pass it to
 * findByExample, return null when nothing is found, and otherwise return the first match, logging
 * a warning when there are several. The lookups differ only in the fields the probe carries: the
 * data type alone, instrument with detector and data type, or data type with processing level.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IDataTypeDAO;
import esac.archive.ssa.persistence.model.DataType;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataTypeDAOImpl extends AbstractDAOImpl implements IDataTypeDAO {

	private static Log log = LogFactory.getLog(DataTypeDAOImpl.class);

    public Class getPersistentClass()
    {
       return esac.archive.ssa.persistence.model.DataType.class;
    }

	
	public DataTypeDAOImpl() {
	}

	/**
	 * Returns an unsaved instance, which reaches the database only through insertDataType.
	 */
	public DataType getEmptyDataType() {
		return new DataType();
	}
	
	public void insertDataType(DataType dataType) {
		getHibernateTemplate().persist(dataType);
	}
	
	public void deleteDataType(DataType dataType) {
		
		log.debug("Into DataTypeDAOImpl.deleteDataType");
		getHibernateTemplate().delete(dataType);
	}

	/**
	 * The name argument is written into the data type field, since the probe has no separate name
	 * field.
	 */
	public DataType queryDataTypeByName(String name) {
		log.debug("Into DataTypeDAOImpl.queryDataTypeByName(" + name + ")");

		DataType query = new DataType();
		query.setDataType(name);
		List result = findByExample(query);
		if (result != null && result.size() != 0) {
			if (result.size() > 1)
				log.warn("More than 1 result found for queryDataTypeByName(" + name + ")");
			return (DataType) result.get(0);
		}

		return null;
	}
	
	/**
	 * All three arguments go into the same probe, so the finder receives every one of them
	 * together.
	 */
	public DataType queryDataTypeByInstrumentAndDetectorAndDataType(String instrument, String detector, String dataType) {
		log.debug("Into DataTypeDAOImpl.queryDataTypeByInstrumentAndDetectorAndDataType(" + instrument + "," + detector + "," + dataType + ")");

		DataType query = new DataType();
		query.setInstrument(instrument);
		query.setDetector(detector);
		query.setDataType(dataType);
		List result = findByExample(query);
		if (result != null && result.size() != 0) {
			if (result.size() > 1)
				log.warn("More than 1 result found for queryDataTypeByInstrumentAndDetectorAndDataType(" + instrument + "," + detector + ")");
			return (DataType) result.get(0);
		}

		return null;
	}
	
	/**
	 * A null or empty list from the finder gives null. Two matches give a warning, and the first
	 * match is returned.
	 */
	public DataType queryDataTypeByTypeAndProcessingLevel(String type, String level) {
		log.debug("Into DataTypeDAOImpl.queryDataTypeByTypeAndProcessingLevel(" + type + "," + level + ")");

		DataType query = new DataType();
		query.setDataType(type);
		query.setProcessingLevel(level);

		List result = findByExample(query);
		if (result != null && result.size() != 0) {
			if (result.size() > 1)
				log.warn("More than 1 result found for queryDataTypeByTypeAndProcessingLevel(" + type + "," + level + ")");
			return (DataType) result.get(0);
		}

		return null;
	}
	

	

}
