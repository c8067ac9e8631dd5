/*
 * Turns an image file into a fixed-size icon, either as JPEG or PNG bytes in memory or as a JPEG
 * file. Each method reads the source with ImageIO, draws it at exactly the requested width and
 * height without keeping the aspect ratio, and encodes the result. The byte-array methods and
 * generateIconToFile throw IOException when the source can't be read. The two methods that pick a
 * buffer type from the source only log an error and write nothing.
 */
package esac.archive.nxsa.tools.util;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ImageParser {
	
	private static final Logger logger = Logger.getLogger(ImageParser.class.getName());


	/**
	 * Scales with SCALE_SMOOTH first, then paints onto an opaque RGB buffer, so any transparency
	 * is flattened before JPEG encoding; returns the encoded bytes.
	 */
	public static byte[] generateIcon(File sourceFile, int iconWidth, int iconHeight) throws IOException {	
		
		logger.log(Level.DEBUG, "Reading source file...");
		BufferedImage sourceImageBuffered = ImageIO.read(sourceFile);
		if (sourceImageBuffered == null) {
			throw new IOException("Could not read source file [" + sourceFile + "] as an image");
		}
		Image originalImage = sourceImageBuffered
				.getScaledInstance(
						iconWidth, iconHeight, Image.SCALE_SMOOTH);
		logger.log(Level.DEBUG, "Resizing image into buffer...");
		BufferedImage resizeImageJpg = new BufferedImage(iconWidth, iconHeight,
				BufferedImage.TYPE_INT_RGB);

		// The scaled image already has the target size, so it is drawn at the origin without
		// further scaling.
		resizeImageJpg.createGraphics().drawImage(originalImage, 0, 0, null);
		logger.log(Level.DEBUG, "Image resized. Writing into buffer...");
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		ImageIO.write(resizeImageJpg, "jpg", baos);
		logger.log(Level.DEBUG, "Image written");

		return baos.toByteArray();
	}

	/**
	 * Lets drawImage do the scaling in one step instead of calling getScaledInstance, and keeps
	 * the source's buffer type where it can. For example, a TYPE_3BYTE_BGR source keeps that type,
	 * while a TYPE_INT_ARGB source becomes TYPE_INT_RGB.
	 */
	public static void generateIcon(File sourceFile, File iconFile, int iconWidth, int iconHeight) throws IOException {	
		
		logger.log(Level.DEBUG, "Reading source file...");
		BufferedImage originalImage = ImageIO.read(sourceFile);

		if(originalImage!=null) {
			logger.log(Level.DEBUG, "Source file read. Obtaining image type...");
			// TYPE_CUSTOM cannot be passed to the BufferedImage constructor, so a standard type is
			// chosen in its place. Types with alpha are also replaced by RGB so the JPEG writer can
			// encode the result.
			int type = (originalImage.getType() == BufferedImage.TYPE_CUSTOM
					|| originalImage.getColorModel().hasAlpha()) ? BufferedImage.TYPE_INT_RGB
					: originalImage.getType();

			logger.log(Level.DEBUG, "Image type is " + type + ". Resizing image into buffer...");
			BufferedImage resizedImage = new BufferedImage(iconWidth, iconHeight, type);
			Graphics2D g = resizedImage.createGraphics();
			g.drawImage(originalImage, 0, 0, iconWidth, iconHeight, null);
			g.dispose();

			logger.log(Level.DEBUG, "Image resized. Writing from buffer into file...");
			// The buffer type has no alpha, so the JPEG writer can find an encoder for it.
			ImageIO.write(resizedImage, "jpg", iconFile);
			logger.log(Level.DEBUG, "Image written");
			
		}else{
			logger.log(Level.ERROR, "Could not read file [" + sourceFile + "]"); 
		}
		
	}

	/**
	 * Same steps as the byte-array generateIcon, but the JPEG is written straight to
	 * destinationFile.
	 */
	public static void generateIconToFile(File sourceFile, File destinationFile, int iconWidth, int iconHeight) throws IOException {	
		
		logger.log(Level.DEBUG, "Reading source file...");
		BufferedImage sourceImageBuffered = ImageIO.read(sourceFile);
		if (sourceImageBuffered == null) {
			throw new IOException("Could not read source file [" + sourceFile + "] as an image");
		}
		Image originalImage = sourceImageBuffered
				.getScaledInstance(
						iconWidth, iconHeight, Image.SCALE_SMOOTH);
		logger.log(Level.DEBUG, "Resizing image into buffer...");
		BufferedImage resizeImageJpg = new BufferedImage(iconWidth, iconHeight,
				BufferedImage.TYPE_INT_RGB);

		resizeImageJpg.createGraphics().drawImage(originalImage, 0, 0, null);
		logger.log(Level.DEBUG, "Image resized. Writing into buffer...");
		ImageIO.write(resizeImageJpg, "jpg", destinationFile);
		logger.log(Level.DEBUG, "Image written to [" + destinationFile + "]");
	}

	
	
	/**
	 * Same scaling and opaque RGB buffer as generateIcon, but encoded as PNG. The buffer has no
	 * alpha, so the PNG carries no transparency.
	 */
	public static byte[] generateIconPng(File sourceFile, int iconWidth, int iconHeight) throws IOException {	
		
		logger.log(Level.DEBUG, "Reading source file...");
		BufferedImage sourceImageBuffered = ImageIO.read(sourceFile);
		if (sourceImageBuffered == null) {
			throw new IOException("Could not read source file [" + sourceFile + "] as an image");
		}
		Image originalImage = sourceImageBuffered
				.getScaledInstance(
						iconWidth, iconHeight, Image.SCALE_SMOOTH);
		logger.log(Level.DEBUG, "Resizing image into buffer...");
		BufferedImage resizeImageJpg = new BufferedImage(iconWidth, iconHeight, BufferedImage.TYPE_INT_RGB);

		resizeImageJpg.createGraphics().drawImage(originalImage, 0, 0, null);
		logger.log(Level.DEBUG, "Image resized. Writing into buffer...");
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		ImageIO.write(resizeImageJpg, "png", baos);
		logger.log(Level.DEBUG, "Image written");

		return baos.toByteArray();
	}
	
	/**
	 * Like the file-writing generateIcon, but only TYPE_CUSTOM and TYPE_4BYTE_ABGR sources are
	 * switched to TYPE_INT_RGB. Every other type, including TYPE_INT_ARGB, is kept for the resized
	 * buffer.
	 */
	public static void generateIconForStack(File sourceFile, File iconFile, int iconWidth, int iconHeight) throws IOException {	
		
		logger.log(Level.DEBUG, "Reading source file...");
		BufferedImage originalImage = ImageIO.read(sourceFile);

		if(originalImage!=null) {
			logger.log(Level.DEBUG, "Source file read. Obtaining image type...");
			int type = originalImage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_RGB
					: originalImage.getType();
			
			if(type==BufferedImage.TYPE_4BYTE_ABGR)
				type=BufferedImage.TYPE_INT_RGB;

			logger.log(Level.DEBUG, "Image type is " + type + ". Resizing image into buffer...");
			BufferedImage resizedImage = new BufferedImage(iconWidth, iconHeight, type);
			Graphics2D g = resizedImage.createGraphics();
			g.drawImage(originalImage, 0, 0, iconWidth, iconHeight, null);
			g.dispose();

			logger.log(Level.DEBUG, "Image resized. Writing from buffer into file...");
			ImageIO.write(resizedImage, "jpg", iconFile);
			logger.log(Level.DEBUG, "Image written");
			
		}else{
			logger.log(Level.ERROR, "Could not read file [" + sourceFile + "]"); 
		}
		
	}
	
	/**
	 * Use a repaint with no alpha.
	 * @param src
	 * @return
	 */
	public BufferedImage dropAlphaChannel(BufferedImage src) {
	    // Copies src at its own size onto an opaque RGB buffer, whose pixels start black, so
	    // transparent areas come out black. Being non-static, it needs an ImageParser instance.
	    BufferedImage convertedImg = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
	    convertedImg.getGraphics().drawImage(src, 0, 0, null);
	    return convertedImg;
	}
	
	public static void main(String[] args)  {
	}
		
	
}
