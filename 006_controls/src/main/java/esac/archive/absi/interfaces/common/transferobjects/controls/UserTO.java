/*
 * Typed view of a user account record: login, password, personal details and contact fields, held
 * in the ResultBeanItem attribute map under names from the CONTROLSModel user descriptor.
 * setPassword runs its argument through crypt before storing it, so getPassword returns the stored
 * hash, not the text passed in. The two-argument constructor writes the password directly, without
 * that step. toString prints every field but masks the password.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.transferobjects.utils.Jcrypt;
import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EUser;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

/**
 * This class represents the database object USER
 * on CONTROLS package diagram
 */
public class UserTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = 3826703755065561885L;
	private static final String SEP = "\n";
	/**
	 * Must stay above the key fields, which dereference it during ordered initialization.
	 */
	private EUser user		 = CONTROLSModel.getInstance().USER;
	private final String USER_ID 		 = user.USER_OID.getAttributeName();
	private final String USER_NAME 		 = user.USER_NAME.getAttributeName();
	private final String PASSWORD 		 = user.PASSWORD.getAttributeName();
	private final String NAME 			 = user.NAME.getAttributeName();
	private final String SURNAME 		 = user.SURNAME.getAttributeName();
	private final String INSTITUTE 		 = user.INSTITUTE.getAttributeName();
	private final String ADDRESS1 		 = user.ADDRESS1.getAttributeName();
	private final String ADDRESS2 		 = user.ADDRESS2.getAttributeName();
	private final String TOWN 			 = user.TOWN.getAttributeName();
	private final String STATE 			 = user.STATE.getAttributeName();
	private final String ZIP_CODE 		 = user.ZIP_CODE.getAttributeName();
	private final String COUNTRY 		 = user.COUNTRY.getAttributeName();
	private final String EMAIL 			 = user.EMAIL.getAttributeName();
	private final String PHONE_NUMBER 	 = user.PHONE_NUMBER.getAttributeName();
	private final String FAX 			 = user.FAX.getAttributeName();
	
	// Constructors
	//--------------------------------------------------------
	public UserTO(String userName, String password) {
		super.setAttribute(USER_NAME, userName);
		super.setAttribute(PASSWORD, password);
	}
	
	/**
	 * Leaves every attribute unset, so fields are filled afterwards through the setters.
	 */
	public UserTO() {
	}
	
	// Getters and Setters
	//--------------------------------------------------------
	public Integer getUserId() {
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

	/**
	 * Always hashes its argument, so setPassword(getPassword()) runs the stored hash through crypt
	 * again instead of keeping it as is.
	 */
	public void setPassword(String password) {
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
	
	// Unix crypt(3) hash of the password with a fixed salt
	private String cryptPassword(String password) {
		// A null password is stored as null rather than passed to Jcrypt.
		if (null == password) return null;
		// With one fixed salt the output depends only on the password, so equal passwords always
		// give equal stored strings. crypt(3) reads only the first eight characters, so longer
		// passwords that share those eight hash alike.
		return Jcrypt.crypt("d3", password);
	}
	
	public String toString() {
		
	    // Each line ends with SEP, so the text ends with a newline, and unset fields print as
	    // "null".
	    StringBuffer user = new StringBuffer();
	    
	    user.append("userName  : ").append(getUserName()).append(SEP);
	    // The hash never appears: a set password prints as eight asterisks, an unset one as
	    // "null".
	    user.append("password  : ").append(getPassword() == null ? null : "********").append(SEP);
	    user.append("name      : ").append(getName()).append(SEP);
	    user.append("userSurname  : ").append(getSurname()).append(SEP);
	    user.append("institute : ").append(getInstitute()).append(SEP);
	    user.append("address1  : ").append(getAddress1()).append(SEP);
	    user.append("address2  : ").append(getAddress2()).append(SEP);
	    // Some labels differ from the getters: town prints as city, zip code as postCode and
	    // surname as userSurname.
	    user.append("city      : ").append(getTown()).append(SEP);
	    user.append("state     : ").append(getState()).append(SEP);
	    user.append("postCode  : ").append(getZipCode()).append(SEP);
	    user.append("country   : ").append(getCountry()).append(SEP);
	    user.append("email     : ").append(getEmail()).append(SEP);
	    user.append("phone     : ").append(getPhoneNumber()).append(SEP);
	    user.append("fax       : ").append(getFax()).append(SEP);
	    return user.toString();
	}
	
}
