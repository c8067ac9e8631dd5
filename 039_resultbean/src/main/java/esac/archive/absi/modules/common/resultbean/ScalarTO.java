/*
 * Stores a single value as one attribute of the inherited item, keyed by an Attribute that is
 * either passed in or built from a literal type. getValue and setValue both read and write that
 * same key, and getType reports its literal type.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

import java.io.Serializable;

/**
 * A Scalar ResultBeanItem
 *
 */
public class ScalarTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = -5250880302611210563L;
	/**
	 * The key under which the value lives; it is final so that getValue and setValue always
	 * address the entry set in the constructor.
	 */
	private final Attribute attribute;

	public ScalarTO(Object obj, Attribute att) {
		super.setAttribute(att, obj);
		this.attribute = att;
	}

	public ScalarTO(String val) {
		this(val, new Attribute(LiteralType.STRING));
	}

	public ScalarTO(Object val, LiteralType type) {
		this(val, new Attribute(type));
	}

	/** Tag given by the older constructor; null otherwise. */
	private ScalarType scalarType;

	/**
	 * Older form: a text value tagged with a {@link ScalarType}.
	 */
	public ScalarTO(String val, ScalarType type) {
		// Delegating gives a STRING literal type; scalarType is left null by every other
		// constructor.
		this(val);
		this.scalarType = type;
	}

	public ScalarType getScalarType() {
		return scalarType;
	}

	public Object getValue() {
		return super.getAttribute(attribute);
	}
	public void setValue(Object obj) {
		super.setAttribute(attribute, obj);
	}
	public LiteralType getType() {
		return this.attribute.getLiteralType();
	}
}
