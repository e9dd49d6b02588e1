/*
 * Unchecked exception with a message and a cause, which only code in the config package can
 * construct.
 */
package com.belvotia.pantry.config;

public final class PantryConfigSaveException extends RuntimeException {
	PantryConfigSaveException(String message, Throwable cause) {
		super(message, cause);
	}
}
