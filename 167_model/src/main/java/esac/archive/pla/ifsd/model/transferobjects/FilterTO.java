package esac.archive.pla.ifsd.model.transferobjects;

import java.io.Serializable;

/**
 *
 *
 *  This class represents the filter used for querying the database
 *  about log files pending for ingestion or not yet ingested.
 *
 */
public class FilterTO implements Serializable{

}
