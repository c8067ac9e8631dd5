/*
 * Holds one record about a person (id, name, contact details and country) as a ResultBeanItem.
 * Attribute keys come from the person entity of the ISDAModel singleton at construction. Getters
 * cast the value stored under a key to Long or String, and setters write under the same key.
 */
package esac.archive.isda.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.isda.common.entitymodel.EPis;
import esac.archive.isda.common.entitymodel.ISDAModel;

import java.io.Serializable;

public class PisTO extends ResultBeanItem implements Serializable {

      private static final long serialVersionUID = -3024241981092272487L;

      /**
       * Must precede the Attribute fields, because their initializers read from it in source
       * order; placed after them it would still be null and construction would throw
       * NullPointerException.
       */
      private EPis pis = ISDAModel.getInstance().PIS;

      /**
       * The local names differ from the entity members for the object identifier (PI_OID) and the
       * country (PI_COUTRY), so trace keys by the right-hand side.
       */
      private final Attribute PIS_OID = pis.PI_OID;
      private final Attribute PI_ID = pis.PI_ID;
      private final Attribute PI_NAME = pis.PI_NAME;
      private final Attribute PI_ADDRESS = pis.PI_ADDRESS;
      private final Attribute PI_FAX = pis.PI_FAX;
      private final Attribute PI_PHONE = pis.PI_PHONE;
      private final Attribute PI_EMAIL = pis.PI_EMAIL;
      private final Attribute PI_COUNTRY = pis.PI_COUTRY;


    /**
     * Only this getter casts to Long. The seven others cast to String and throw ClassCastException
     * on any other stored type.
     */
    public Long getPisOid() {
        return (Long) super.getAttribute(PIS_OID);
    }
    public void setPisOid(Long pisOid) {
        super.setAttribute(PIS_OID, pisOid);
    }
    public String getPiId() {
        return (String) super.getAttribute(PI_ID);
    }
    public void setPiId(String piId){
        super.setAttribute(PI_ID, piId);
    }
    public String getPiName() {
        return (String) super.getAttribute(PI_NAME);
    }
    public void setPiName(String piName) {
        super.setAttribute(PI_NAME, piName);
    }
    public String getPiAddress() {return (String) super.getAttribute(PI_ADDRESS);}
    public void setPiAddress(String address) {
        super.setAttribute(PI_ADDRESS, address);
    }
    public String getPiFax() {return (String) super.getAttribute(PI_FAX);}
    public void setPiFax(String piFax) {

        super.setAttribute(PI_FAX, piFax );
    }
    public String getPiPhone() {
        return (String) super.getAttribute(PI_PHONE);
    }
    public void setPiPhone(String piPhone) {
        super.setAttribute(PI_PHONE, piPhone);
    }
    public String getPiEmail() {return (String) super.getAttribute(PI_EMAIL);}
    public void setPiEmail(String piEmail) {
        super.setAttribute(PI_EMAIL, piEmail);
    }
    public String getPiCountry() {
        return  (String) super.getAttribute(PI_COUNTRY);
    }

    public void setPiCountry(String piCountry) {
        super.setAttribute(PI_COUNTRY, piCountry);
    }


    /**
     * Joins a label and the string form of each of the eight Attribute fields in declaration
     * order, inside brackets.
     */
    public String toString() {

        StringBuffer builder = new StringBuffer();
        builder.append("PisTO [getPisOid()=");
        builder.append(PIS_OID);
        builder.append(", getPiId()=");
        builder.append(PI_ID);
        builder.append(", getName()=");
        builder.append( PI_NAME);
        builder.append(", getPiAddress()=");
        builder.append(PI_ADDRESS);
        builder.append(", getFax()=");
        builder.append(PI_FAX);
        builder.append(", getPiPhone()=");
        builder.append(PI_PHONE);
        builder.append(", getPiEmail()=");
        builder.append(PI_EMAIL);
        builder.append(", getPiCountry()=");
        builder.append(PI_COUNTRY);
        builder.append("]");
        return builder.toString();
    }

}
