/*
 * Checked exception thrown when a requested user profile resource cannot be opened; its
 * constructors pass message and cause to Exception.
 */
package com.weldazo.userprofiles.exception;

public class NoSuchUserProfileException extends Exception {
	private static final long serialVersionUID = 631859115273860181L;

	/**
	 * Leaves the message null; getUserProfile throws it this way when the profile stream is
	 * missing.
	 */
	public NoSuchUserProfileException(){
	}

	public NoSuchUserProfileException(String message){
		super(message);		
	}

	public NoSuchUserProfileException(String message, Throwable cause){
		super(message, cause);		
	}

	public NoSuchUserProfileException(Throwable cause){
		super(cause);		
	}

}
