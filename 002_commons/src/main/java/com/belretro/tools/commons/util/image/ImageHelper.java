package com.belretro.tools.commons.util.image;

import com.belretro.tools.commons.util.image.bo.ImageInfo;
import com.belretro.tools.commons.util.image.bo.ZoomImageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 图片相关工具
 *
 */
public class ImageHelper {

	private static final Logger log = LoggerFactory.getLogger(ImageHelper.class);

	private ImageHelper() {
	}

	/**
	 * 读取图片信息，如大小，格式
	 *
	 * @param file 图片文件
	 *
	 * @return 图片信息
	 *
	 * @throws IOException 流读取异常
	 */
	public static ImageInfo getImageInfo(File file) throws IOException {
		// The file stream is closed when this block ends, after the image info has been read from
		// it.
		try (FileInputStream in = new FileInputStream(file)) {
			return getImageInfo(in);
		}
	}

	/**
	 * 读取图片信息，如大小，格式
	 *
	 * @param in 图片流
	 *
	 * @return 图片信息
	 *
	 * @throws IOException 流读取异常
	 */
	public static ImageInfo getImageInfo(InputStream in) throws IOException {
		if (null == in) {
			throw new NullPointerException("输入流不允许为null");
		}
		ImageInfo result;
		// The result is built inside the block and returned after the image stream has been
		// closed.
		try (ImageInputStream imageInputStream = ImageIO.createImageInputStream(in)) {
			Iterator<ImageReader> imageReaders = ImageIO.getImageReaders(imageInputStream);
			if (!imageReaders.hasNext()) {
				log.warn("未找到合适的图片读取程序，请确认是否支持该图片格式。");
				throw new IllegalArgumentException("未找到合适的图片读取程序，请确认是否支持该图片格式。");
			}
			ImageReader imageReader = imageReaders.next();
			// The reader's input is set only when it has none yet, so an input it already holds is
			// left as it is.
			if (imageReader.getInput() == null) {
				imageReader.setInput(imageInputStream);
			}
			// Index 0 is the first image in the stream; only its size is reported.
			int width = imageReader.getWidth(0);
			int height = imageReader.getHeight(0);
			result = new ImageInfo();
			result.setWidth(width);
			result.setHeight(height);
			// The format name is lower-cased, so callers compare types in lower case.
			result.setType(imageReader.getFormatName().toLowerCase());
		}
		return result;
	}

	/**
	 * 计算缩略比例
	 * <p>
	 * 图片宽度与高度均不小于 2个像素
	 *
	 * @param source     源图片信息
	 * @param targetSpec 目标图片要求参数
	 *
	 * @return 缩略比例信息
	 */
	public static ZoomImageInfo zoomScaleCalc(ImageInfo source, ImageInfo targetSpec) {
		return zoomScaleCalc(source, targetSpec, 2);
	}

	/**
	 * 计算缩略比例
	 * <p>
	 *
	 * @param source      源图片信息
	 * @param targetSpec  目标图片要求参数
	 * @param minPixel 必须保证的最小像素
	 *
	 * @return 缩略比例信息
	 */
	public static ZoomImageInfo zoomScaleCalc(ImageInfo source, ImageInfo targetSpec, int minPixel) {
		double zoomScale;
		// Width takes precedence over height, and one scale applies to both sides, so the aspect
		// ratio is kept. Example: 800x600 with target width 200 gives 0.25, so 200x150.
		if (targetSpec.getWidth() > 0) {
			zoomScale = (double) targetSpec.getWidth() / source.getWidth();
		} else if (targetSpec.getHeight() > 0) {
			zoomScale = (double) targetSpec.getHeight() / source.getHeight();
		} else {
			throw new IllegalArgumentException("请至少提供目标宽或高信息。");
		}
		ZoomImageInfo result = new ZoomImageInfo();
		// Sizes are truncated toward zero, then raised to minPixel. Example: 1000x3 at scale
		// 0.1 gives 100x0, and the height becomes 2.
		int targetWidth = Math.max((int) (source.getWidth() * zoomScale), minPixel);
		int targetHeight = Math.max((int) (source.getHeight() * zoomScale), minPixel);
		result.setZoomScale(zoomScale);
		result.setWidth(targetWidth);
		result.setHeight(targetHeight);
		return result;
	}
}
