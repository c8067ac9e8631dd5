package esac.archive.absi.modules.common.adqltoquerybean.bean;

import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Resolves query aliases to field names from a two-level table keyed first by resource class (or
 * "Common"), then by the upper-cased alias.
 */
public class AliasTable {

    private static Hashtable ALIAS_TABLE = new Hashtable();

    static Logger logger = Logger.getLogger(AliasTable.class);

    public static String getAliasValue(String resourceClass, String alias) {
        // Stays empty only if an exception is thrown before the alias is copied in, so callers can
        // get "" back.
        String returnField = "";

        // A null alias throws here on toUpperCase, and a null resourceClass throws in
        // Hashtable.get; both are caught and logged rather than propagated.
        try {

            // hashtable of aliases shared by all resource classes
            Hashtable commonHashtable = (Hashtable) ALIAS_TABLE.get("Common");

            // hashtable of aliases specific to the resource class
            Hashtable resourceClassHashtable = (Hashtable) ALIAS_TABLE.get(resourceClass);

            // this is what is returned if no field found from passed in alias
            returnField = alias;

            // value associated with alias in common hash table
            String aliasedField = null;

            // value associated with alias in resource class hash table
            String resourceClassSpecificValue = null;

            // first see if anything in the common hashtable
            if (commonHashtable != null) {
                // Lookup keys are upper-case, so aliases match without regard to case.
                aliasedField = (String) commonHashtable.get(alias.toUpperCase());
            }

            // now see if anything in the resource class hashtable
            if (resourceClassHashtable != null) {
                resourceClassSpecificValue = (String) resourceClassHashtable.get(alias.toUpperCase());
            }

            // now see if the resource class has a value associated with the alias
            // if so then use that class field rather than that found in the
            // common hashtable
            if ( resourceClassSpecificValue != null ) {
                aliasedField = resourceClassSpecificValue;
            }

            // If anything found then use that
            if ( aliasedField != null ) {
                returnField = aliasedField;
            }

        } catch (Exception e) {

            if (resourceClass == null) {
                logger.info("resourceClass is null");
            }

            if (alias == null) {
                logger.info("alias is null");
            }

            logger.info("Problems getting alias for resourceClass:" + resourceClass + " alias:" + alias);

        }

        return returnField;
    }

    /**
     * Replaces the whole table reference; no copy is made, so later changes to the passed table
     * are seen by lookups.
     */
    public static void setALIAS_TABLE(Hashtable aliasTable) {
        ALIAS_TABLE = aliasTable;
    }

}
