package com.weldazo.security.service;

import com.weldazo.security.bo.SessionInfo;

/**
 * Singleton. Holds the session of the signed-in user, null while nobody is signed in.
 */
public class SecurityManager {

	private static SecurityManager securityManager = new SecurityManager();

	private SessionInfo m_sessionInfo = null;

	private SecurityManager()
	{
	}

	public static SecurityManager getSecurityManager()
	{
		return securityManager;
	}

	public SessionInfo getSessionInfo()
	{
		return this.m_sessionInfo;
	}

	public void setSessionInfo(SessionInfo sessionInfo)
	{
		this.m_sessionInfo = sessionInfo;
	}
}
