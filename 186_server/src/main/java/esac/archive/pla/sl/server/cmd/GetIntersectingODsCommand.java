/*
 * Finds the operational days (ODs) whose coverage meets a circular region of interest. The circle
 * is turned into HEALPix pixel index ranges at a fixed resolution, and those ranges plus the
 * requested frequencies go to the query manager, which returns the matching ODs as integer ranges.
 * A region that is not a circle, or a circle whose centre is not equatorial, fails with
 * RuntimeArchiveNestedException before any query is made.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.IShape;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.utils.IntegerRangeList;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import healpix.core.HealpixIndex;
import healpix.core.base.set.LongRangeIterator;
import healpix.core.base.set.LongRangeSet;
import healpix.tools.SpatialVector;

import java.rmi.RemoteException;
import java.util.List;

import org.apache.log4j.Logger;

public class GetIntersectingODsCommand implements IRequestManagerCommand {

    private static Logger logger = Logger.getLogger(GetIntersectingODsCommand.class);

    private static final Integer NSIDE = 64; // resolution = 64
    private static final Integer RING_NESTED = 0; // pixel ordering scheme
    private static final Integer OVERLAPS = 1; // overlaps
    
    protected IQueryManagerPla queryManager = null;

    protected IShape roi = null;
    protected List<FrequencyTO> frequencies = null;

    /**
     * Built on first use and kept for the life of this command, so repeated execute calls reuse
     * one index.
     */
    private HealpixIndex healpixTool;

    public GetIntersectingODsCommand(final IQueryManagerPla queryManager, final IShape roi,
            final List<FrequencyTO> frequencies) {
        this.queryManager = queryManager;
        this.roi = roi;
        this.frequencies = frequencies;
    }

    @Override
    public IntegerRangeList execute() throws UnknownUserException, RemoteServiceException, RemoteException {

        // Must come first: it validates the region and throws on bad input, so the remote call
        // below only ever sees a valid pixel list.
        IntegerRangeList roiPixels = convertRoiToPixels();
        
        IntegerRangeList ods = queryManager.getIntersectingODs(roiPixels, frequencies);

        // The region is known to be non-null here, because the pixel conversion above has already
        // thrown for a null one.
        logger.info("Roi " + roi.toString() + "\ncontains " + ods.getSize() + " ods");

        return ods;
    }

    private IntegerRangeList convertRoiToPixels() {
        
        if (healpixTool == null) {
            try {
                healpixTool = new HealpixIndex(NSIDE);
            } catch (Exception e) {
                logger.error("Exception creating healpixTools instance");
                // A failure to build the index is rethrown unchecked, so execute aborts without
                // reaching the query manager.
                throw new RuntimeArchiveNestedException(e);
            }
        }
        
        if (roi != null && roi instanceof Circle) {

            Circle castedRoi = (Circle) roi;

            // Only equatorial centres are accepted, since their RA and Dec become the disc centre
            // directly.
            if (!(castedRoi.getCentre() instanceof EquatorialCoordinates)) {
                logger.error("Roi center is not expressed in EquatorialCoordinates.");
                throw new RuntimeArchiveNestedException(
                        "Roi center is not expressed in EquatorialCoordinates");
            }

            Angle ra = ((EquatorialCoordinates) castedRoi.getCentre()).getRa();
            Angle dec = ((EquatorialCoordinates) castedRoi.getCentre()).getDec();
            // The centre is given to SpatialVector in degrees, while the radius below is given in
            // radians; for example, a 1 degree radius becomes about 0.01745.
            double convertedRa = valueIn(ra, Angle.Unit.DEGREES);
            double convertedDec = valueIn(dec, Angle.Unit.DEGREES);

            SpatialVector center = new SpatialVector(convertedRa, convertedDec);

            Angle radius = castedRoi.getRadii();
            double convertedRadius = valueIn(radius, Angle.Unit.RADIANS); // in radian

            logger.info("Roi " + roi.toString() + "\nconverted to: ra-dec " + convertedRa + "-" + convertedDec
                    + ";" + "radius: " + convertedRadius);

            // At this resolution the sphere has 12 × 64² = 49152 pixels, so the int casts below
            // keep every index whole.
            LongRangeSet pixels = healpixTool.queryDisc(center, convertedRadius, RING_NESTED, OVERLAPS);

            IntegerRangeList ranges = new IntegerRangeList();
            LongRangeIterator iter = pixels.rangeIterator();
            // Each step yields one unbroken run of pixel indices, appended as a single range; a
            // disc covering pixels 10 to 15 and 20 gives two ranges, 10-15 and 20-20.
            while (iter.moveToNext()) {
                ranges.appendRange( (int) iter.first(), (int) iter.last());
            }

            logger.info("Number of ranges to send to QM: " + ranges.getSize());

            return ranges;
            
        } else {
            logger.error("Region of interest is not a circle.");
            throw new RuntimeArchiveNestedException("Region of interest is not a circle");
        } 
    }

    /** The angle's value in the given unit, leaving the angle as it is. */
    private static double valueIn(Angle angle, Angle.Unit unit) {
        // The conversion runs on a copy because convertToUnits changes the angle it is called on.
        Angle copy = new Angle(angle.getValue(), angle.getUnit());
        copy.convertToUnits(unit);
        return copy.getValue();
    }
}
