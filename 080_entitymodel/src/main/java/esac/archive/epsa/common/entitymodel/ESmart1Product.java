/*
 * Describes the SMART1_PRODUCT entity as one eagerly built shared instance. Its attributes cover
 * data quality, detector, file name and INTEGER record counts, filter, observation type and
 * processing level. SMART1_PRODUCT_OID serves as both the primary and the ordering attribute. The
 * private constructor allows no instance other than the one from getInstance().
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESmart1Product extends AbstractEntity {

	private static final long serialVersionUID = 5618327354308021908L;
	
	private static final ESmart1Product INSTANCE = new ESmart1Product("SMART1_PRODUCT");
	
	public final Attribute SMART1_PRODUCT_OID = new Attribute("SMART1_PRODUCT_OID", this, LiteralType.INTEGER, "", true);
	/**
	 * DATA_QUALITY_ID is STRING here, unlike the LONG attribute of the same name in
	 * ERosettaProduct.
	 */
	public final Attribute DATA_QUALITY_ID = new Attribute("DATA_QUALITY_ID", this, LiteralType.STRING, "", true);
	public final Attribute DETECTOR_ID = new Attribute("DETECTOR_ID", this, LiteralType.STRING, "", true);
	/**
	 * This FILE_NAME belongs to this entity and is a different Attribute object from
	 * ERepositoryFile.FILE_NAME, despite the shared name.
	 */
	public final Attribute FILE_NAME = new Attribute("FILE_NAME", this, LiteralType.STRING, "", true);
	/**
	 * FILE_RECORDS, LABEL_RECORDS and RECORD_BYTES are all INTEGER.
	 */
	public final Attribute FILE_RECORDS = new Attribute("FILE_RECORDS", this, LiteralType.INTEGER, "", true);
	public final Attribute FILTER_NAME = new Attribute("FILTER_NAME", this, LiteralType.STRING, "", true);
	public final Attribute IMAGE_OBSERVATION_TYPE = new Attribute("IMAGE_OBSERVATION_TYPE", this, LiteralType.STRING, "", true);
	public final Attribute LABEL_RECORDS = new Attribute("LABEL_RECORDS", this, LiteralType.INTEGER, "", true);
	public final Attribute PROCESSING_LEVEL_DESC = new Attribute("PROCESSING_LEVEL_DESC", this, LiteralType.STRING, "", true);
	public final Attribute PROCESSING_LEVEL_ID = new Attribute("PROCESSING_LEVEL_ID", this, LiteralType.STRING, "", true);
	public final Attribute RECORD_BYTES = new Attribute("RECORD_BYTES", this, LiteralType.INTEGER, "", true);

	private ESmart1Product(String entityName) {
		super(entityName);
	}

	public static ESmart1Product getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return SMART1_PRODUCT_OID;
	}

	/**
	 * This returns the OID again rather than FILE_NAME, so the default order follows the key.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return SMART1_PRODUCT_OID;
	}

}
