/*
 * Bean for one archive user account: login name, password, name and contact details.
 * DataRetrievalLog refers to it and IUserDAO looks it up by username, while login and registration
 * use UserTO instead. Every field is a String except the Integer identifier, and nothing is
 * validated, so empty or null values pass straight through.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table "user": a registered archive user.
 */
public class User implements java.io.Serializable {

    /**
     * Integer identifier; the only field that is not a String.
     */
    private Integer userOid;
    /**
     * The key that IUserDAO.queryUserByUsername searches by; this bean does not enforce
     * uniqueness.
     */
    private String username;
    /**
     * Set and returned as is; this class does no transformation.
     */
    private String password;
    private String name;
    private String surname;
    private String institute;
    /**
     * Two free-form address lines; address2 may stay null when it is not used.
     */
    private String address1;
    private String address2;
    private String town;
    private String state;
    private String zipCode;
    private String country;
    /**
     * Email is not format-checked here.
     */
    private String email;
    private String phoneNumber;
    private String fax;

    /**
     * Public no-argument constructor, as JavaBeans and Hibernate require; every field starts as
     * null.
     */
    public User() {
    }

    public Integer getUserOid() {
        return this.userOid;
    }

    public void setUserOid(Integer userOid) {
        this.userOid = userOid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return this.surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getInstitute() {
        return this.institute;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public String getAddress1() {
        return this.address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return this.address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getTown() {
        return this.town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFax() {
        return this.fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

}
