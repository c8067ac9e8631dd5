/*
 * Persists, removes and looks up file format records through the inherited Hibernate template. The
 * lookup by name fills only the format field of a blank probe, runs findByExample and narrows the
 * result to one record or null.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IFileFormatDAO;
import esac.archive.ssa.persistence.model.FileFormat;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileFormatDAOImpl extends AbstractDAOImpl implements
		IFileFormatDAO {
	
	private static Log log = LogFactory.getLog(FileFormatDAOImpl.class);

    public Class getPersistentClass()
    {
       return esac.archive.ssa.persistence.model.FileFormat.class;
    }
    
	
	public FileFormatDAOImpl() {
	}
	
	/**
	 * Returns an unsaved instance, which is stored only once it is passed to insertFileFormat.
	 */
	public FileFormat getEmptyFileFormat() {
		return new FileFormat();
	}
	
	public void insertFileFormat(FileFormat fileFormat) {
		getHibernateTemplate().persist(fileFormat);
	}
	
	public void deleteFileFormat(FileFormat fileFormat) {
		
		log.debug("Into FileFormatDAOImpl.deleteFileFormat");
		getHibernateTemplate().delete(fileFormat);
	}

	/**
	 * A null or empty list gives null. With duplicates a warning is logged and the first element,
	 * in the finder's order, is returned.
	 */
	public FileFormat queryFileFormatByName(String name) {
		log.debug("Into FileFormatDAOImpl.queryFileFormatByName(" + name + ")");

		FileFormat query = new FileFormat();
		query.setFileFormat(name);
		List result = findByExample(query);
		if (result != null && result.size() != 0) {
			if (result.size() > 1)
				log.warn("More than 1 result found for queryFileFormatByName(" + name + ")");
			return (FileFormat) result.get(0);
		}

		return null;
	}
	

	

}
