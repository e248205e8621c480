/*
 * Checked exception with an optional detail message; serialVersionUID pins its serialized form.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.resizer;

public class ImageResizerException extends Exception {
	private static final long serialVersionUID = 1262011614025164641L;

	public ImageResizerException(String detailMessage) {
		super(detailMessage);
	}

	public ImageResizerException() {
		super();
	}
}
