/*
 * Carries an instrument record with a name and a description. Each is stored in the inherited
 * attribute store under an Attribute key from the model's instrument descriptor and read back with
 * a String cast.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.umlmodel.EInstrument;
import esac.archive.pla.common.umlmodel.PLAModel;

import java.io.Serializable;

public class InstrumentTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -819541966543864055L;
	/**
	 * Initialised before NAME and DESCRIPTION, whose initializers read its fields.
	 */
	private EInstrument instrument = PLAModel.getInstance().INSTRUMENT;
	private final Attribute NAME         = instrument.NAME;
	private final Attribute DESCRIPTION  = instrument.DESCRIPTION;

	public String getName() {
		return (String)getAttribute(NAME);
	}
	public void setName(String name) {
		setAttribute(NAME, name);
	}
	
	public String getDescription() {
		return (String)getAttribute(DESCRIPTION);
	}
	public void setDescription(String description) {
		setAttribute(DESCRIPTION, description);
	}
}
