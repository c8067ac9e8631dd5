package esac.archive.epsa.dl.datasetstructurefilegenerator.xml;

import java.io.File;

/**
 * Where the label of one product is: its folder (ending with a separator) and its file name.
 */
public class LabelSet {

    private final String lblFullPath;
    private final String lblFile;
    private final String productId;

    public LabelSet(String lblFullPath, String lblFile, String productId) {
        // The separator is added only when missing, so getLblFullPath() + getLblFile() is the
        // label path: with / as separator "/vol/DATA" and "/vol/DATA/" both give "/vol/DATA/".
        this.lblFullPath = lblFullPath.endsWith(File.separator) ? lblFullPath : lblFullPath + File.separator;
        this.lblFile = lblFile;
        this.productId = productId;
    }

    public String getLblFullPath() {
        return lblFullPath;
    }

    public String getLblFile() {
        return lblFile;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "LabelSet[" + productId + ", " + lblFullPath + lblFile + "]";
    }
}
