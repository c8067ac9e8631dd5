package esac.archive.absi.modules.common.querybean.geometry;

import java.io.Serializable;

/**
 * <p>
 * IShape represents different geometrical elements which can be involved in
 * a condition.
 * 
 */
public interface IShape extends Serializable { }
