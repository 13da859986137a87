package com.weldazo.security.bo;

/**
 * The session of the signed-in user.
 */
public class SessionInfo {

	private String m_strUserID;

	public SessionInfo(String strUserID)
	{
		this.m_strUserID = strUserID;
	}

	public String getUserID()
	{
		return this.m_strUserID;
	}
}
