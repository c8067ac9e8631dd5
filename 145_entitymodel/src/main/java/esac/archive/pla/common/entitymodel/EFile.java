/*
 * Defines the FILE entity as a shared singleton describing a stored file by identifier, name,
 * distribution path, long SIZE and FILE_TYPE. Rows are keyed by the long FILE_OID and ordered by
 * FILE_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EFile extends AbstractEntity {

	private static final long serialVersionUID = -3535123767794636955L;

	private static final EFile INSTANCE = new EFile( "FILE" );
	
	/**
	 * All six attributes use the four-argument form with true as the flag.
	 */
	public final Attribute FILE_OID = new Attribute( "FILE_OID", this, LiteralType.LONG, true );
	public final Attribute FILE_ID = new Attribute( "FILE_ID", this, LiteralType.STRING, true );
	public final Attribute FILE = new Attribute( "FILE", this, LiteralType.STRING, true );
	public final Attribute DISTRIBUTION_PATH = new Attribute( "DISTRIBUTION_PATH", this, LiteralType.STRING, true );
	public final Attribute SIZE = new Attribute( "SIZE", this, LiteralType.LONG, true );
	public final Attribute FILE_TYPE = new Attribute( "FILE_TYPE", this, LiteralType.STRING, true );
	
	protected EFile( final String entityName ) {
		super( entityName );
	
	}
	
	public static EFile getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return FILE_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Ordering uses the string FILE_ID, not the numeric key or the FILE name.
		return FILE_ID;
	}
}
