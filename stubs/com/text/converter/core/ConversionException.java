package com.text.converter.core;

/**
 * Stand-in for the outside text converter's failure (see README, "Stand-ins").
 */
public class ConversionException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConversionException(String message) {
		super(message);
	}
}
