/*
 * Scalar result value kept as two attributes of the inherited node, a string under "value" and a
 * ScalarType under "type". The getters cast whatever is stored under those keys.
 */
package esac.archive.absi.modules.common.resultbean;

import java.io.Serializable;

public class ScalarTO extends ResultBeanItem implements Serializable {
    private final String VALUE = "value";

    private final String TYPE = "type";

    public ScalarTO(final String value, final ScalarType type) {
        this.setValue(value);
        this.setType(type);
    }

    /**
     * Without an explicit type, the value is marked as ScalarType.STRING.
     */
    public ScalarTO(final String value) {
        this.setValue(value);
        this.setType(ScalarType.STRING);
    }

    public String getValue() {
        return (String) super.getAttribute(VALUE);
    }

    public void setValue(String value) {
        super.setAttribute(VALUE, value);
    }

    public ScalarType getType() {
        return (ScalarType) super.getAttribute(TYPE);
    }

    public void setType(ScalarType type) {
        super.setAttribute(TYPE, type);
    }
}
