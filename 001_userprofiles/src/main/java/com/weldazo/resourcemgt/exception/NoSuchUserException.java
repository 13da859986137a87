package com.weldazo.resourcemgt.exception;

/**
 * Checked exception raised when a named user has no profile.
 */
public class NoSuchUserException extends Exception {
	private static final long serialVersionUID = 4472396143526125617L;

	public NoSuchUserException(String message){
		super(message);		
	}

}
