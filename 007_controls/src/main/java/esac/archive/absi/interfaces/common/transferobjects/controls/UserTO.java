/*
 * Carries one user's account and contact details as a ResultBeanItem. Every value lives in the
 * inherited attribute store, keyed by Attribute descriptors, rather than in fields of its own. The
 * descriptors are read for each instance from the CONTROLSModel singleton. Most come from the user
 * entity, but some come from the query log, access log, origin and data retrieval log entities, so
 * one object can hold columns of several tables. Typed getters and setters cast values to and from
 * that store, setPassword hashes through Jcrypt unless told not to, and createClone and toString
 * read the whole store back.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.transferobjects.utils.Jcrypt;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EAccessLog;
import esac.archive.absi.interfaces.common.umlmodel.controls.EOrigin;
import esac.archive.absi.interfaces.common.umlmodel.controls.EQueryLog;
import esac.archive.absi.interfaces.common.umlmodel.controls.EUser;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class UserTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = 3826703755065561885L;

    /**
     * Line separator written after each labelled field in toString output.
     */
    private static final String SEP = "\n";

    /**
     * Entity handles are taken from the singleton when the object is created, and the Attribute
     * keys below read from them. Instance initialisers run in textual order, so these must stay
     * declared above those keys.
     */
    private EUser user = CONTROLSModel.getInstance().USER;
    private EQueryLog queryLog = CONTROLSModel.getInstance().QUERY_LOG;
    private EAccessLog accessLog = CONTROLSModel.getInstance().ACCESS_LOG;
    private EOrigin origin = CONTROLSModel.getInstance().ORIGIN;

    /**
     * Keys into the inherited attribute map, each used by exactly one getter and setter pair;
     * being instance fields, they are already set when either constructor body runs.
     */
    private final Attribute USER_ID = user.USER_OID;
	private final Attribute USER_NAME = user.USER_NAME;
	private final Attribute PASSWORD = user.PASSWORD;
	private final Attribute NAME = user.NAME;
	private final Attribute SURNAME = user.SURNAME;
	private final Attribute INSTITUTE = user.INSTITUTE;
	private final Attribute ADDRESS1 = user.ADDRESS1;
	private final Attribute ADDRESS2 = user.ADDRESS2;
	private final Attribute TOWN = user.TOWN;
	private final Attribute STATE = user.STATE;
	private final Attribute ZIP_CODE = user.ZIP_CODE;
	private final Attribute COUNTRY = user.COUNTRY;
	private final Attribute EMAIL = user.EMAIL;
	private final Attribute PHONE_NUMBER = user.PHONE_NUMBER;
	private final Attribute FAX = user.FAX;
	/**
	 * These four keys belong to entities other than the user, so this object can also carry values
	 * from the query log, access log, origin and data retrieval log.
	 */
	private final Attribute INTERNET_SITE = queryLog.INTERNET_SITE;
	private final Attribute ENVIRONMENT = accessLog.ENVIRONMENT;
	private final Attribute ORIGIN = origin.ORIGIN_NAME;
	private final Attribute DNS_NAME = CONTROLSModel.getInstance().DATA_RETRIEVAL_LOG.DNS_NAME;

    /**
     * Stores the password exactly as given, without hashing, unlike setPassword(String), so the
     * same plain password stored here and through that setter ends up with different values.
     */
    public UserTO(String userName, String password) {
        super();
        super.setAttribute(USER_NAME, userName);
        super.setAttribute(PASSWORD, password);
    }

    public UserTO() {
        super();
    }

	/**
	 * Casts whatever is stored under the key; a value of another type put there through the
	 * generic attribute methods would throw ClassCastException here and in the other getters.
	 */
	public Integer getUserId() {
        return (Integer) super.getAttribute(USER_ID);
    }

	public void setUserId(Integer userId) {
        super.setAttribute(USER_ID,userId);
    }

    public String getUserName() {
        return (String) super.getAttribute(USER_NAME);
    }

    public void setUserName(String userName) {
        super.setAttribute(USER_NAME,userName);
    }

    /**
     * Returns the stored form, which is the Jcrypt result when it was set through
     * setPassword(String) or setPassword(p, true), and the raw text when set through the
     * constructor or setPassword(p, false).
     */
    public String getPassword() {
        return (String) super.getAttribute(PASSWORD);
    }

    /**
     * Always hashes; a null password stays null because cryptPassword returns null for it.
     */
    public void setPassword(String password) {
        super.setAttribute(PASSWORD, cryptPassword(password));
    }

    /**
     * Pass false when the value is already in hashed form, for instance one read back from
     * storage, so that it is not hashed a second time.
     */
    public void setPassword(String password, boolean encrypt) {
        if (encrypt) {
            super.setAttribute(PASSWORD, cryptPassword(password));
        } else {
            super.setAttribute(PASSWORD,password);
        }
    }

    public String getName() {
        return (String) super.getAttribute(NAME);
    }

    public void setName(String name) {
        super.setAttribute(NAME,name);
    }

    public String getOrigin() {
        return (String) super.getAttribute(ORIGIN);
    }

    public void setOrigin(String origin) {
        super.setAttribute(ORIGIN,origin);
    }

    public String getSurname() {
        return (String) super.getAttribute(SURNAME);
    }

    public void setSurname(String surname) {
        super.setAttribute(SURNAME,surname);
    }

    public String getInstitute() {
        return (String) super.getAttribute(INSTITUTE);
    }

    public void setInstitute(String institute) {
        super.setAttribute(INSTITUTE,institute);
    }

    public String getInternetSite() {
        return (String) super.getAttribute(INTERNET_SITE);
    }

    public void setInternetSite(String internetSite) {
        super.setAttribute(INTERNET_SITE,internetSite);
    }

    public String getAddress1() {
        return (String) super.getAttribute(ADDRESS1);
    }

    public void setAddress1(String address1) {
        super.setAttribute(ADDRESS1,address1);
    }

    public String getAddress2() {
        return (String) super.getAttribute(ADDRESS2);
    }

    public void setAddress2(String address2) {
        super.setAttribute(ADDRESS2,address2);
    }

    public String getTown() {
        return (String) super.getAttribute(TOWN);
    }

    public void setTown(String town) {
        super.setAttribute(TOWN,town);
    }

    public String getCountry() {
        return (String) super.getAttribute(COUNTRY);
    }

    public void setCountry(String country) {
        super.setAttribute(COUNTRY,country);
    }

    public String getState() {
        return (String) super.getAttribute(STATE);
    }

    public void setState(String state) {
        super.setAttribute(STATE,state);
    }

    public String getZipCode() {
        return (String) super.getAttribute(ZIP_CODE);
    }

    public void setZipCode(String zipCode) {
        super.setAttribute(ZIP_CODE, zipCode);
    }

    public String getEmail() {
        return (String) super.getAttribute(EMAIL);
    }

    public void setEmail(String email) {
        super.setAttribute(EMAIL,email);
    }

    public String getEnvironment() {
        return (String) super.getAttribute(ENVIRONMENT);
    }

    public void setEnvironment(String environment) {
        super.setAttribute(ENVIRONMENT,environment);
    }

    public String getDnsName() {
        return (String) super.getAttribute(DNS_NAME);
    }

    public void setDnsName(String dnsName) {
        super.setAttribute(DNS_NAME,dnsName);
    }

    public String getPhoneNumber() {
        return (String) super.getAttribute(PHONE_NUMBER);
    }

    public void setPhoneNumber(String phoneNumber) {
        super.setAttribute(PHONE_NUMBER,phoneNumber);
    }

    public String getFax() {
        return (String) super.getAttribute(FAX);
    }

    public void setFax(String fax) {
        super.setAttribute(FAX,fax);
    }

    /**
     * Returns null for null so the setters can clear the password. Otherwise it returns
     * Jcrypt.crypt called with a constant first argument, so the same password always yields the
     * same stored value and stored values can be compared directly.
     */
    private String cryptPassword(String u_password) {

        if (u_password == null) {
            return null;
        }
        return Jcrypt.crypt("d3", u_password);
    }

    /**
     * Builds an empty UserTO and copies every key and value pair from this object's attribute map.
     * The password goes over in its stored form, bypassing setPassword, so it is not hashed again.
     * An empty map gives a clone with no attributes.
     */
    public UserTO createClone() {

        UserTO clone = new UserTO();
        Map atts = getAttributes();
        Iterator it = atts.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            clone.setAttribute(key, value);
        }
        return clone;
    }

    public String toString() {

        // Prints one labelled line per field, each ending with SEP; the user id and DNS name are
        // not included.
        StringBuffer user = new StringBuffer();
        user.append("userName  : ").append(getUserName()).append(SEP);
        // Masks the password: prints eight asterisks when one is set, and the text null when it is
        // not, since appending a null String writes null.
        user.append("password  : ").append(getPassword() == null ? null : "********").append(SEP);
        user.append("name      : ").append(getName()).append(SEP);
        user.append("userSurname  : ").append(getSurname()).append(SEP);
        user.append("institute : ").append(getInstitute()).append(SEP);
        user.append("address1  : ").append(getAddress1()).append(SEP);
        user.append("address2  : ").append(getAddress2()).append(SEP);
        user.append("city      : ").append(getTown()).append(SEP);
        user.append("state     : ").append(getState()).append(SEP);
        user.append("postCode  : ").append(getZipCode()).append(SEP);
        user.append("country   : ").append(getCountry()).append(SEP);
        user.append("email     : ").append(getEmail()).append(SEP);
        user.append("phone     : ").append(getPhoneNumber()).append(SEP);
        user.append("fax       : ").append(getFax()).append(SEP);
        user.append("InternetSite: ").append(getInternetSite()).append(SEP);
        user.append("Environment: ").append(getEnvironment()).append(SEP);
        user.append("Origin    : ").append(getOrigin()).append(SEP);

        return user.toString();
    }
}
