package esac.archive.exsa.persistence.dao;

/**
 * Request numbers.
 */
public interface IRequestDAO {

    /** Draws the next request number from the database sequence. */
    Integer queryNextFreeRequestNumber();
}
