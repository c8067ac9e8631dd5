/*
 * Stores one value through the inherited setAttribute under the given attribute, and keeps that
 * attribute so the value and its literal type can be read back.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

import java.io.Serializable;

/**
 * Result bean item wrapping a single value stored under one attribute.
 */
public class ScalarTO extends ResultBeanItem implements Serializable {
    /** default serialVersionUID */
    private static final long serialVersionUID = -5250880302611210563L;

	/**
	 * Kept as the key that getValue reads with.
	 */
	private final Attribute attribute;
	
	public ScalarTO(final Object value, final Attribute attribute) {
		super.setAttribute(attribute, value);
		this.attribute = attribute; 
	}
	
    public Object getValue() {
    	return super.getAttribute(attribute);
    }
    
    public LiteralType getType() {
        // A null attribute gives a null type.
        if (attribute == null) return null;
        return attribute.getLiteralType();
    }
}
