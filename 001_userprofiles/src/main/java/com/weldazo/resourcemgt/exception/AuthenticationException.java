package com.weldazo.resourcemgt.exception;

/**
 * Checked exception for a sign-in that cannot be completed.
 */
public class AuthenticationException extends Exception {
	private static final long serialVersionUID = 2039456519283417760L;

}
