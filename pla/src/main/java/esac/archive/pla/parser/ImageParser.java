package esac.archive.pla.parser;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Makes the small JPEG icons of the postcards (worked from the nxsa tools ImageParser).
 */
public class ImageParser {

	private static final Logger logger = Logger.getLogger(ImageParser.class.getName());

	/**
	 * Scales to exactly iconWidth x iconHeight without keeping the aspect ratio, and returns the
	 * JPEG bytes. An unreadable image throws.
	 */
	public static byte[] generateIcon(File sourceFile, int iconWidth, int iconHeight) throws IOException {

		logger.log(Level.DEBUG, "Reading source file...");
		// ImageIO.read returns null when no installed reader recognises the format, which is why
		// null is checked here.
		BufferedImage sourceImageBuffered = ImageIO.read(sourceFile);
		if (sourceImageBuffered == null) {
			throw new IOException("Could not read source file [" + sourceFile + "] as an image");
		}
		// The scale does not keep proportions: a 600x400 source scaled to 100x100 is squeezed more
		// in width than in height.
		Image originalImage = sourceImageBuffered.getScaledInstance(iconWidth, iconHeight, Image.SCALE_SMOOTH);
		// TYPE_INT_RGB has no alpha channel, so the JPEG writer can encode it.
		BufferedImage resizeImageJpg = new BufferedImage(iconWidth, iconHeight, BufferedImage.TYPE_INT_RGB);
		resizeImageJpg.createGraphics().drawImage(originalImage, 0, 0, null);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Output goes to memory, so nothing is written to disk.
		ImageIO.write(resizeImageJpg, "jpg", baos);
		logger.log(Level.DEBUG, "Image written");

		return baos.toByteArray();
	}
}
