/*
 * Groups observations by the name of their instrument, which is reached through the observing
 * mode, and keeps the earliest begin date and the latest end date of each group. Each projected
 * row becomes one ScienceDataAvailabilityTO, added in ascending instrument name order.
 */
package esac.archive.ssa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ssa.common.model.transferobjects.ScienceDataAvailabilityTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.Observation;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;

/**
 * For each instrument, the first begin date and the last end date of its observations, as one
 * ScienceDataAvailabilityTO per instrument in a ResultBean.
 */
public class GetScienceDataAvailabilityCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(GetScienceDataAvailabilityCommand.class);

	private ResultBean resultBean;

	public final void execute() throws Exception {
		log.debug("Into GetScienceDataAvailabilityCommand.execute()");
		// Both aliases are inner joins, so observations without an observing mode or instrument
		// are left out. Two observations spanning t1..t3 and t2..t4, with t1 < t2 and t3 < t4,
		// give the row [name, t1, t4].
		DetachedCriteria criteria = DetachedCriteria.forClass(Observation.class)
				.createAlias("observingMode", "observingMode")
				.createAlias("observingMode.instrument", "instrument")
				.setProjection(Projections.projectionList()
						.add(Projections.groupProperty("instrument.name"))
						.add(Projections.min("beginDate"))
						.add(Projections.max("endDate")))
				.addOrder(Order.asc("instrument.name"));
		List rows = DAOServiceManager.getInstance().getGeneralQueryDAO().executeQuery(criteria);
		// The bean is built even when no rows come back, so an empty query gives an empty
		// ResultBean; before execute the result is null.
		resultBean = new ResultBean();
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Object[] row = (Object[]) iter.next();
			// The projection puts the name at index 0, while the transfer object takes begin, end,
			// then name.
			resultBean.addItem(new ScienceDataAvailabilityTO((Date) row[1], (Date) row[2], (String) row[0]));
		}
	}

	public final Object getResult() {
		return resultBean;
	}
}
