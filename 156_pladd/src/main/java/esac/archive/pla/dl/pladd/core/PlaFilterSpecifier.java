/*
 * Supplies the file paths for a retrieval request by asking the DataRetrievalCollector given at
 * construction to build a RetrievedDataModel, then handing back that model's path set.
 */
package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;

import java.util.HashSet;

public class PlaFilterSpecifier implements FilterSpecifierInterface {

	private DataRetrievalCollector dataCollector;
	
	public PlaFilterSpecifier(DataRetrievalCollector dataCollector) {
		super();
		this.dataCollector = dataCollector;
	}

	@Override
	public HashSet<FilePath> getPaths(RetrievalElement retrievalElement,
			UserTO user) throws AuthorizationException, Exception {

		// A fresh collection runs on every call and nothing is cached, so AuthorizationException
		// and other errors from the collector propagate unchanged.
		RetrievedDataModel data = this.dataCollector.collectData(retrievalElement, user);
		// RetrievedDataModel.getPaths never returns null: with no collected paths it yields an
		// empty LinkedHashSet, otherwise the paths in insertion order.
		return data.getPaths();		
	}

}
