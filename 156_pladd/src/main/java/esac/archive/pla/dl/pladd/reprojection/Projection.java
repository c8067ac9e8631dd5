package esac.archive.pla.dl.pladd.reprojection;

import esac.archive.pla.dl.pladd.reprojection.math.Attitude;
import esac.archive.pla.dl.pladd.reprojection.math.Direction;
import esac.archive.pla.dl.pladd.reprojection.math.RealPoint;

/**
 * Common interface to any projections.
 * 
 */
public interface Projection {
    /** The label of the projection type. */
    String getName();

    /** The WCS projection code written into CTYPE (e.g. TAN). */
    String getWcsAlgorithmCode();

    /** Set the projection scale. */
    void setScale(double scale);

    /** Get the projection scale. */
    double getScale();

    /** Set the centre of the projection. */
    void setCenter(Attitude attitude);

    /** Get the centre of the projection. */
    Attitude getCenter();

    /** Project a direction in the sky into a point in the projection. */
    RealPoint project(Direction dir);

    /** The inverse of the above method : give a point in the projection, the
     *  direction in the sky will be returned, if there is any. 
     */
    Direction inverse(RealPoint pt);
}
