package esac.archive.pla.common.fits2imageconverter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Array;

import javax.imageio.ImageIO;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;

import org.apache.log4j.Logger;

/**
 * Turns a two-dimensional FITS image into a grey-scale preview image (PNG, or the format the
 * output file's extension names).
 */
public class Fits2ImageConverter {

    private static final Logger logger = Logger.getLogger(Fits2ImageConverter.class);

    /** Values at or below this are undefined pixels (the reprojection writes -1.6375E30) */
    private static final double UNDEFINED_LIMIT = -1.0E30;

    /**
     * Writes the image of one HDU as a preview.
     *
     * @param fitsPath The FITS file
     * @param imagePath The image file to write
     * @param extension The HDU number (0 is the primary HDU)
     * @param scale Size factor of the preview (1 keeps one image pixel per FITS pixel)
     * @throws Exception if the HDU is missing or is not a 2D image
     */
    public void doConvertSingleImage(String fitsPath, String imagePath, int extension, Float scale) throws Exception {
        // Closed in the finally block, also when the conversion throws.
        Fits fits = new Fits(new File(fitsPath));
        try {
            BasicHDU hdu = fits.getHDU(extension);
            // Passes only a kernel that is an array whose first element is itself an array, one
            // per image row.
            if (hdu == null || hdu.getKernel() == null || !hdu.getKernel().getClass().isArray()
                    || !Array.get(hdu.getKernel(), 0).getClass().isArray()) {
                throw new IllegalArgumentException("HDU " + extension + " of " + fitsPath + " is not a 2D image");
            }
            Object rows = hdu.getKernel();
            int height = Array.getLength(rows);
            int width = Array.getLength(Array.get(rows, 0));
            // The range covers defined pixels only. With none, min stays above max and every pixel
            // is written black.
            double min = Double.POSITIVE_INFINITY;
            double max = Double.NEGATIVE_INFINITY;
            for (int y = 0; y < height; y++) {
                Object row = Array.get(rows, y);
                for (int x = 0; x < width; x++) {
                    // Array.get boxes any primitive element, so every FITS pixel type reads as a
                    // Number.
                    double v = ((Number) Array.get(row, x)).doubleValue();
                    if (!Double.isNaN(v) && v > UNDEFINED_LIMIT) {
                        min = Math.min(min, v);
                        max = Math.max(max, v);
                    }
                }
            }
            // A null or non-positive scale means 1. For example, 0.5 turns 300×200 into 150×100,
            // and the size is never below 1×1.
            double factor = (scale == null || scale.floatValue() <= 0) ? 1.0 : scale.doubleValue();
            int outWidth = Math.max(1, (int) Math.round(width * factor));
            int outHeight = Math.max(1, (int) Math.round(height * factor));
            BufferedImage image = new BufferedImage(outWidth, outHeight, BufferedImage.TYPE_BYTE_GRAY);
            for (int oy = 0; oy < outHeight; oy++) {
                // FITS rows go upwards, image rows downwards
                Object row = Array.get(rows, Math.min(height - 1, (int) (oy / factor)));
                for (int ox = 0; ox < outWidth; ox++) {
                    double v = ((Number) Array.get(row, Math.min(width - 1, (int) (ox / factor)))).doubleValue();
                    int grey = 0;
                    if (!Double.isNaN(v) && v > UNDEFINED_LIMIT && max > min) {
                        // Linear stretch: with min 2, max 10 and v 6, 255 × 4 / 8 = 127.5, rounded
                        // to 128.
                        grey = (int) Math.round(255.0 * (v - min) / (max - min));
                    } else if (!Double.isNaN(v) && v > UNDEFINED_LIMIT) {
                        grey = 255;
                    }
                    // Writing from the bottom flips the image, so FITS row 0 ends up at the foot
                    // of the image.
                    image.getRaster().setSample(ox, outHeight - 1 - oy, 0, grey);
                }
            }
            // For example, "map.PNG" gives "png". A path without a dot yields the whole path,
            // which no writer matches.
            String format = imagePath.substring(imagePath.lastIndexOf('.') + 1).toLowerCase();
            // ImageIO.write returns false when no writer handles the format.
            if (!ImageIO.write(image, format, new File(imagePath))) {
                throw new IllegalArgumentException("No image writer for format " + format);
            }
            logger.info("Preview image " + imagePath + " written from HDU " + extension + " of " + fitsPath);
        } finally {
            fits.close();
        }
    }
}
