/*
 * An image file whose image type is always the fixed value SOURCE_POSTCARD.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.plimport.file.IPlanckFile;
import esac.archive.pla.plimport.file.PlanckImgFile;

/**
 * Implementation of a file of type Planck
 */
public class ErcscImgFile extends PlanckImgFile implements IPlanckFile {

    private static final String IMG_TYPE = "SOURCE_POSTCARD";

    @Override
    public String getTypeOfImg() {
        return IMG_TYPE;
    }

}
