package esac.archive.ssa.dl.queryhandler.cmd.log;

import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.StatsGroup;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * Looks up a stats group by its name for the log commands.
 */
final class StatsGroupFinder {

	private StatsGroupFinder() {
	}

	/**
	 * @return the group of that name; null when the name is null
	 * @throws Exception when no group has that name
	 */
	static StatsGroup find(String name) throws Exception {
		if (name == null) {
			return null;
		}
		// This is an exact match on the statsGroup property, so names differing only in case or
		// spacing do not match.
		List groups = DAOServiceManager.getInstance().getGeneralQueryDAO().executeQuery(
				DetachedCriteria.forClass(StatsGroup.class).add(Restrictions.eq("statsGroup", name)));
		if (groups.isEmpty()) {
			throw new Exception("Stats group not found for [" + name + "]");
		}
		// If several groups share the name, the first row the query returns is used.
		return (StatsGroup) groups.get(0);
	}
}
