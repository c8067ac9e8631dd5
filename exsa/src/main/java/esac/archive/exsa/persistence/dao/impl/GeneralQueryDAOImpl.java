package esac.archive.exsa.persistence.dao.impl;

import esac.archive.exsa.persistence.aux.AbstractDAOImpl;
import esac.archive.exsa.persistence.dao.IGeneralQueryDAO;

/**
 * Runs query builder criteria on any mapped class (the methods are those of AbstractDAOImpl).
 */
public class GeneralQueryDAOImpl extends AbstractDAOImpl implements IGeneralQueryDAO {
}
