package com.text.converter.core;

/**
 * Stand-in for an outside text converter that no registry serves (see README, "Stand-ins"). The
 * app only hands it display text and shows what comes back; this stand-in gives the text back as
 * it is, whatever the mode.
 */
public class TextConverter {
	private final int mode;

	public TextConverter(int mode) {
		this.mode = mode;
	}

	public String convert(String text) throws ConversionException {
		if (text == null) {
			throw new ConversionException("no text to convert (mode " + mode + ")");
		}
		return text;
	}
}
