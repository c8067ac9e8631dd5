package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.LiteralConverter;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;

/**
 * <p>
 * Title: LiteralItem
 * </p>
 *
 * <p>
 * Description: A Literal be used inside a ScalarItem. It could be a column
 * selection or a value inside a condition
 * </p>
 */
public class LiteralItem implements ScalarItem {

    private static final long serialVersionUID = 6812722380305930147L;
    private Object literal;
    private LiteralType literalType;

    /**
     * Constructor
     *
     * @param literal
     *            Object
     * @param literalType
     *            LiteralType
     * @throws InvalidLiteralItemException
     */
    public LiteralItem(Object literal, LiteralType literalType)
            throws InvalidLiteralItemException {
        // Uses the shared LiteralConverter instance; validation is the same as in the
        // three-argument form.
        this(literal, literalType, LiteralConverter.getInstance());
    }

    /**
     * Constructor
     *
     * @param literalConverter
     *            the ILiteralConverter to use (normally this is automatically
     *            done)
     * @param literal
     *            Object
     * @param literalType
     *            LiteralType
     * @throws InvalidLiteralItemException
     */
    public LiteralItem(Object literal, LiteralType literalType, LiteralConverter literalConverter)
            throws InvalidLiteralItemException {
        // we check if the object is valid
        try{
            // Any exception thrown by the converter, including the one thrown just below for an
            // invalid value, is wrapped again in a new InvalidLiteralItemException.
            if (!literalConverter.isValidLiteralObject(literalType, literal)){
                // throw an exception
                throw new InvalidLiteralItemException();
            }
        }catch(Exception e){
            throw new InvalidLiteralItemException(e);
        }

        // Fields are set only after validation passes, so a failed constructor never leaves a
        // half-built item.
        this.setLiteral(literal);
        this.setLiteralType(literalType);
    }


    /**
     * Constructor
     *
     * @param literalString
     *            String
     * @param literalType
     *            LiteralType
     * @throws InvalidLiteralItemException
     */
    public LiteralItem(String literalString, LiteralType literalType) throws InvalidLiteralItemException {
        // A String argument selects this overload, which parses the text, rather than the Object
        // overload, which only validates.
        this(literalString, literalType, LiteralConverter.getInstance());
    }


    /**
     * Constructor
     *
     * @param literalConverter
     *            the ILiteralConverter to use (normally this is automatically
     *            done)
     * @param literalString
     *            String
     * @param literalType
     *            LiteralType
     * @throws InvalidLiteralItemException
     */
    public LiteralItem(String literalString, LiteralType literalType, LiteralConverter literalConverter)
            throws InvalidLiteralItemException {
        // we parse the object (if its possible)
        try{
            // Parsing failures of any kind surface as InvalidLiteralItemException with the
            // original cause attached.
            this.setLiteral(literalConverter.fromString(literalType, literalString));
        }catch(Exception e){
            // throw an exception
            throw new InvalidLiteralItemException(e);
        }
        this.setLiteralType(literalType);
    }


    /**
     * getLiteral
     *
     * @return Object
     */
    public Object getLiteral() {
        return this.literal;
    }

    /**
     * setLiteral
     *
     * @param literal
     *            Object
     */
    private void setLiteral(Object literal) {
        this.literal = literal;
    }

    /**
     * getLiteralType
     *
     * @return LiteralType
     */
    public LiteralType getLiteralType() {
        return this.literalType;
    }

    /**
     * setLiteralType
     *
     * @param literalType
     *            LiteralType
     */
    private void setLiteralType(LiteralType literalType) {
        this.literalType = literalType;
    }


    /**
     * Both type and value must match; a null type or literal in this item throws
     * NullPointerException rather than returning false.
     */
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LiteralItem)) {
            return false;
        }

        LiteralItem other = (LiteralItem) obj;

        // we compare using Equals directly !!
        if (!getLiteralType().equals(other.getLiteralType())) {
            return false;
        }

        // we compare using Equals directly !!
        if (!getLiteral().equals(other.getLiteral())) {
            return false;
        }

        // if we reach, the same object
        return true;
    }


    /**
     * Uses the same two fields as equals so equal literals give equal hashes.
     */
    public final int hashCode() {
        int prime = 31;
        int hash = 5;
        hash = (prime * hash) + ((this.getLiteralType() == null) ? 0 : this.getLiteralType().hashCode());

        hash = (prime * hash) + ((this.getLiteral() == null) ? 0 : this.getLiteral().hashCode());

        return hash;
    }

    public String toString() {
        // Throws NullPointerException when the literal is null.
        return this.getLiteral().toString();
    }
}
