package esac.archive.lpf.common.constants.client;

import java.io.Serializable;

/**
 * General LPF constants: the user role carried by LpfUserTO and the sub data types that the import
 * accepts in file names (the token after the data type, e.g. "Doc_NOTES_2015032.pdf").
 */
public class LpfGeneralConstants {

    /**
     * The constructor is protected but always throws, so neither this class nor a subclass can be
     * instantiated.
     */
    protected LpfGeneralConstants() {
        throw new UnsupportedOperationException();
    }

    /**
     * Role of a user, identified by its role id. The ids are the ones listed per product type in
     * RoleAccessProductTypes.properties ("-1" there means public).
     */
    public static class UserRole implements Serializable {

        private static final long serialVersionUID = 6150941766452387612L;

        private final Integer roleId;

        /**
         * roleId may be null; toString then yields "null".
         */
        public UserRole(Integer roleId) {
            this.roleId = roleId;
        }

        public Integer getRoleId() {
            return roleId;
        }

        @Override
        public String toString() {
            // The id as text, e.g. new UserRole(-1) gives "-1", the public id used in
            // RoleAccessProductTypes.properties.
            return String.valueOf(roleId);
        }
    }

    /**
     * Analysis object sub types: the origin of the object (stored in ANALYSIS_OBJECT.ORIGIN), one
     * per payload.
     */
    public enum AO_SUBDATATYPES {
        LTP, DRS
    }

    /**
     * Document sub types (the document types of the ingest, see LpfIngestConstants).
     */
    public enum DOC_SUBDATATYPES {
        NOTES, GENERAL, POSTCARDS
    }
}
