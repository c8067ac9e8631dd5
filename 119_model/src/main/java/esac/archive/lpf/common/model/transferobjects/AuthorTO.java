/*
 * Wraps one author record, its oid and name, as a result bean item whose values sit in the
 * inherited attribute store under the LPFModel author attributes. Identity follows the oid, and
 * the text form comes from LpfModelUtils.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EAuthor;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

public class AuthorTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 5076700771413815054L;

	/**
	 * This is kept above the two handles, which read from it during field initialization.
	 */
	private EAuthor author = LPFModel.getInstance().AUTHOR;

	private final Attribute AUTHOR_OID = author.AUTHOR_OID;
	private final Attribute NAME = author.NAME;

	public Long getAuthorOid() {
		return (Long) this.getAttribute(AUTHOR_OID);
	}

	public void setAuthorOid(Long authorOid) {
		this.setAttribute(AUTHOR_OID, authorOid);
	}

	/**
	 * The name plays no part in equality, so two authors with the same name and different oids are
	 * unequal.
	 */
	public String getName() {
		return (String) this.getAttribute(NAME);
	}

	public void setName(String name) {
		this.setAttribute(NAME, name);
	}

	/**
	 * Equality and hash rest only on the author oid; while it is unset an item is equal only to
	 * itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof AuthorTO) {
			AuthorTO ao = (AuthorTO) o;
			return ao.getAuthorOid() == null ? this == ao : ao.getAuthorOid().equals(getAuthorOid());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash is value-based once the oid is set and the identity hash before that, so set
		// the oid before storing the item in a hashed collection.
		return getAuthorOid() == null ? System.identityHashCode(this) : getAuthorOid().hashCode();
	}

	@Override
	public String toString() {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
