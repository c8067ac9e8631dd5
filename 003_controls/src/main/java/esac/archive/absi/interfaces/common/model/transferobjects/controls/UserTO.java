/*
 * Holds one user account record as named attributes in the inherited ResultBeanItem store, keyed
 * by the attribute names of the USER entity from the CONTROLSModel singleton. Each constructor
 * reads those names once into final fields. Every getter and setter then reads or writes the
 * inherited store under the matching name, and each getter casts the value it reads. setPassword
 * hashes its argument through cryptPassword before storing it, while the two-argument constructor
 * stores the password as given. toString renders every field on its own line with the password
 * masked.
 */
package esac.archive.absi.interfaces.common.model.transferobjects.controls;

import esac.archive.absi.interfaces.common.model.utils.Jcrypt;
import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EUser;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

public class UserTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 3826703755065561885L;

	private static final String SEP = "\n";

	private EUser user;

	/**
	 * These keys for the inherited attribute store are copied from the model's attribute names, so
	 * stored entries line up with the USER entity; because they are final, both constructors must
	 * assign all fifteen.
	 */
	private final String USER_ID;

	private final String USER_NAME;

	private final String PASSWORD;

	private final String NAME;

	private final String SURNAME;

	private final String INSTITUTE;

	private final String ADDRESS1;

	private final String ADDRESS2;

	private final String TOWN;

	private final String STATE;

	private final String ZIP_CODE;

	private final String COUNTRY;

	private final String EMAIL;

	private final String PHONE_NUMBER;

	private final String FAX;

	/**
	 * The user name and password go straight to super.setAttribute, bypassing cryptPassword, so
	 * getPassword returns exactly the password string passed here, unlike after setPassword.
	 */
	public UserTO(final String userName, final String password) {
		user = CONTROLSModel.getInstance().USER;

		USER_ID = user.USER_OID.getAttributeName();
		USER_NAME = user.USER_NAME.getAttributeName();
		PASSWORD = user.PASSWORD.getAttributeName();
		NAME = user.NAME.getAttributeName();
		SURNAME = user.SURNAME.getAttributeName();
		INSTITUTE = user.INSTITUTE.getAttributeName();
		ADDRESS1 = user.ADDRESS1.getAttributeName();
		ADDRESS2 = user.ADDRESS2.getAttributeName();
		TOWN = user.TOWN.getAttributeName();
		STATE = user.STATE.getAttributeName();
		ZIP_CODE = user.ZIP_CODE.getAttributeName();
		COUNTRY = user.COUNTRY.getAttributeName();
		EMAIL = user.EMAIL.getAttributeName();
		PHONE_NUMBER = user.PHONE_NUMBER.getAttributeName();
		FAX = user.FAX.getAttributeName();
		super.setAttribute(USER_NAME, userName);
		super.setAttribute(PASSWORD, password);
	}

	/**
	 * No attributes are stored here; callers fill the record through the setters, and the key
	 * fields are ready before the first call.
	 */
	public UserTO() {
		user = CONTROLSModel.getInstance().USER;

		USER_ID = user.USER_OID.getAttributeName();
		USER_NAME = user.USER_NAME.getAttributeName();
		PASSWORD = user.PASSWORD.getAttributeName();
		NAME = user.NAME.getAttributeName();
		SURNAME = user.SURNAME.getAttributeName();
		INSTITUTE = user.INSTITUTE.getAttributeName();
		ADDRESS1 = user.ADDRESS1.getAttributeName();
		ADDRESS2 = user.ADDRESS2.getAttributeName();
		TOWN = user.TOWN.getAttributeName();
		STATE = user.STATE.getAttributeName();
		ZIP_CODE = user.ZIP_CODE.getAttributeName();
		COUNTRY = user.COUNTRY.getAttributeName();
		EMAIL = user.EMAIL.getAttributeName();
		PHONE_NUMBER = user.PHONE_NUMBER.getAttributeName();
		FAX = user.FAX.getAttributeName();
	}

	public Integer getUserId() {
		// The cast assumes the value under USER_ID is an Integer; a value of any other type stored
		// under that name throws ClassCastException here.
		return (Integer) super.getAttribute(USER_ID);
	}

	public void setUserId(Integer userId) {
		super.setAttribute(USER_ID, userId);
	}

	public String getUserName() {
		return (String) super.getAttribute(USER_NAME);
	}

	public void setUserName(String userName) {
		super.setAttribute(USER_NAME, userName);
	}

	public String getPassword() {
		return (String) super.getAttribute(PASSWORD);
	}

	public void setPassword(String password) {
		// The value is hashed before it is stored, so after setPassword("x") getPassword returns
		// the hash, not "x"; passing a value that is already hashed hashes it again.
		super.setAttribute(PASSWORD, cryptPassword(password));
	}

	public String getName() {
		return (String) super.getAttribute(NAME);
	}

	public void setName(String name) {
		super.setAttribute(NAME, name);
	}

	public String getSurname() {
		return (String) super.getAttribute(SURNAME);
	}

	public void setSurname(String surname) {
		super.setAttribute(SURNAME, surname);
	}

	public String getInstitute() {
		return (String) super.getAttribute(INSTITUTE);
	}

	public void setInstitute(String institute) {
		super.setAttribute(INSTITUTE, institute);
	}

	public String getAddress1() {
		return (String) super.getAttribute(ADDRESS1);
	}

	public void setAddress1(String address1) {
		super.setAttribute(ADDRESS1, address1);
	}

	public String getAddress2() {
		return (String) super.getAttribute(ADDRESS2);
	}

	public void setAddress2(String address2) {
		super.setAttribute(ADDRESS2, address2);
	}

	public String getTown() {
		return (String) super.getAttribute(TOWN);
	}

	public void setTown(String town) {
		super.setAttribute(TOWN, town);
	}

	public String getCountry() {
		return (String) super.getAttribute(COUNTRY);
	}

	public void setCountry(String country) {
		super.setAttribute(COUNTRY, country);
	}

	public String getState() {
		return (String) super.getAttribute(STATE);
	}

	public void setState(String state) {
		super.setAttribute(STATE, state);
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
		super.setAttribute(EMAIL, email);
	}

	public String getPhoneNumber() {
		return (String) super.getAttribute(PHONE_NUMBER);
	}

	public void setPhoneNumber(String phoneNumber) {
		super.setAttribute(PHONE_NUMBER, phoneNumber);
	}

	public String getFax() {
		return (String) super.getAttribute(FAX);
	}

	public void setFax(String fax) {
		super.setAttribute(FAX, fax);
	}

	// Hashes the password with Unix crypt and a fixed salt
	private String cryptPassword(String password) {
		// A null password stays null, which clears the attribute instead of storing a hash.
		if (password == null) {
			return null;
		}
		// With the salt held constant, Unix crypt maps the same password to the same string every
		// time, so stored hashes can be compared by plain string equality.
		return Jcrypt.crypt("d3", password);
	}

	public String toString() {
		// This local buffer shadows the user field, so inside this method "user" means the buffer,
		// not the EUser model.
		StringBuffer user = new StringBuffer();
		user.append("userName  : ").append(getUserName()).append(SEP);
		// A set password prints as eight asterisks whatever its length, and an unset one prints as
		// "null", since StringBuffer appends a null String as that word.
		user.append("password  : ").append(getPassword() == null ? null : "********").append(SEP);
		user.append("name      : ").append(getName()).append(SEP);
		user.append("userSurname  : ").append(getSurname()).append(SEP);
		user.append("institute : ").append(getInstitute()).append(SEP);
		user.append("address1  : ").append(getAddress1()).append(SEP);
		user.append("address2  : ").append(getAddress2()).append(SEP);
		// Labels do not always match the accessor names: town prints as "city" and the zip code as
		// "postCode".
		user.append("city      : ").append(getTown()).append(SEP);
		user.append("state     : ").append(getState()).append(SEP);
		user.append("postCode  : ").append(getZipCode()).append(SEP);
		user.append("country   : ").append(getCountry()).append(SEP);
		user.append("email     : ").append(getEmail()).append(SEP);
		user.append("phone     : ").append(getPhoneNumber()).append(SEP);
		user.append("fax       : ").append(getFax()).append(SEP);
		// Each line, including the last one, ends with SEP, so the result always ends with a
		// newline.
		return user.toString();
	}
}
