package esac.archive.absi.modules.dl.dd.util;

import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.rmi.BatchRequest;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Sizes, file copies and the e-mails that tell users and the custodian how a request ended.
 */
public class SystemUtils {

    static Logger logger = Logger.getLogger(SystemUtils.class);

    private SystemUtils() {
    }

    /**
     * Total size in bytes of a set of FilePaths: the size a filter specifier set, else the length
     * of the file on disk.
     */
    public static long calculateSize(HashSet files) {
        long size = 0;
        // A null set gives 0.
        if (files != null) {
            for (Object item : files) {
                FilePath filePath = (FilePath) item;
                // A size set by the filter specifier wins. Otherwise File.length is used, which is
                // 0 for a file that does not exist.
                size += (filePath.getSize() != null) ? filePath.getSize()
                        : new File(Utils.fileConversion(filePath.getPath())).length();
            }
        }
        return size;
    }

    /**
     * Tells the user where the retrieved data of a request can be fetched.
     */
    public static void emailNotify(RetrievalBean retrievalBean, URL retrievalURL, String userName, String email,
                                   String reqID, HashSet totalFiles, boolean obsIsProp, long size) {
        // totalFiles must not be null, since its size is the file count given in the message.
        String message = "Dear " + userName + ",\n\nYour request " + reqID + " (" + totalFiles.size()
                + " files, " + size + " bytes" + (obsIsProp ? ", proprietary data" : "")
                + ") is ready at:\n" + retrievalURL + "\n";
        send(email, "Data request " + reqID + " ready", message);
    }

    /**
     * Tells the user, once all batches of a request are done, where each batch can be fetched.
     */
    public static void emailNotify(RetrievalBean retrievalBean, BatchRequest batchRequest, String userName,
                                   String email, boolean obsIsProp) {
        StringBuilder message = new StringBuilder("Dear " + userName + ",\n\nYour request " + batchRequest.reqID
                + " (" + batchRequest.getSize() + " bytes" + (obsIsProp ? ", proprietary data" : "")
                + ") is ready at:\n");
        // One line per tar link, in the order getTarLinks returns them.
        for (Object link : batchRequest.getTarLinks()) {
            message.append(link).append('\n');
        }
        send(email, "Data request " + batchRequest.reqID + " ready", message.toString());
    }

    /**
     * Tells the custodian, and the user in copy, that a request failed.
     */
    public static void emailError(String email, String reqID) {
        Vector<String> to = new Vector<String>();
        // The custodian is always the recipient. The user is added in copy only when an address is
        // known, so the failure is still reported without one.
        to.add(EnvironmentDefs.MAIL_CUSTODIAN);
        Vector<String> cc = new Vector<String>();
        if (email != null) {
            cc.add(email);
        }
        // Every mail of this class is sent from HELPDESKCUSTODIAN.
        new EmailMessage(EnvironmentDefs.SMTPHOST, EnvironmentDefs.HELPDESKCUSTODIAN, to, cc,
                "Data request " + reqID + " failed",
                "The data request " + reqID + " could not be processed.\n").send();
    }

    /**
     * Tells the user that a request found no products.
     */
    public static void emailNoProductsNotify(String email, String reqID) {
        send(email, "Data request " + reqID + ": no products",
                "No products were found for your request " + reqID + ".\n");
    }

    /**
     * Copies a file, creating the folders of the destination.
     */
    public static void copyCreatePath(String from, String to) throws IOException {
        File destination = new File(to);
        // to must include a folder, since getParentFile is null for a bare file name.
        destination.getParentFile().mkdirs();
        // REPLACE_EXISTING overwrites an earlier copy. Without it, copying the same file again
        // would fail with FileAlreadyExistsException.
        Files.copy(new File(from).toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static void send(String email, String subject, String message) {
        Vector<String> to = new Vector<String>();
        to.add(email);
        // The empty cc Vector is needed because EmailMessage iterates over cc.
        new EmailMessage(EnvironmentDefs.SMTPHOST, EnvironmentDefs.HELPDESKCUSTODIAN, to, new Vector<String>(),
                subject, message).send();
    }
}
