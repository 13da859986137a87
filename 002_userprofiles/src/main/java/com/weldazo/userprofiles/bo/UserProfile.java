/*
 * Holds one user's passwords, connection list, corporate support info and User record, and serves
 * a single shared instance through getUserProfile. On the first call it fetches the session from
 * SecurityManager. With a session it has ProfileResourceManager fill a profile for that user ID;
 * without one it caches an empty profile. addConnectionInfo keeps track of the highest connection
 * ID it has seen.
 */
package com.weldazo.userprofiles.bo;

import com.weldazo.security.bo.SessionInfo;
import com.weldazo.userprofiles.exception.NoSuchUserProfileException;
import com.weldazo.userprofiles.service.ProfileResourceManager;

import java.util.ArrayList;
import java.util.List;

public class UserProfile {
	private String m_strPassword;
	private String m_strAdminPassword;
	private List<ConnectionInfo> connectionInfoList =null;
	private Corporate supportInfo = null;
	private boolean groupAccess = false;
	/**
	 * Created lazily by getUserProfile and replaced whenever loadUserProfile runs.
	 */
	private static UserProfile userProfile = null;
	private int maxConnectionId = 0;
	private User user = new User();
	
	/**
	 * Must be set before loadUserProfile, which reads its user ID; getUserProfile does this.
	 */
	static SessionInfo sessionInfo = null;

	private UserProfile()
	{
		connectionInfoList = new ArrayList<ConnectionInfo>();
	}
	public UserProfile(ConnectionInfo connectionInfo, User userInfo,
			Corporate corporateInfo) {
		connectionInfoList = new ArrayList<ConnectionInfo>(1);
		connectionInfoList.add(connectionInfo);		
		user =  userInfo;
		supportInfo = corporateInfo;
	}

	/**
	 * The list is stored as given, not copied, so addConnectionInfo appends to the caller's list.
	 * maxConnectionId stays 0 regardless of the IDs in it.
	 */
	public UserProfile(List<ConnectionInfo> connectionInfoList, User userInfo,
			Corporate corporateInfo) {
		this.connectionInfoList = connectionInfoList;
		this.user =  userInfo;
		this.supportInfo = corporateInfo;
	}
	
	public String getUserPassword() {
		return m_strPassword;
	}

	public void setUserPassword(String password) {
		this.m_strPassword = password;
	}

	public String getAdminPassword() {
		return this.m_strAdminPassword;
	}

	public void setAdminPassword(String password) {
		this.m_strAdminPassword = password;
	}

	public boolean isGroupAccess() {
		return this.groupAccess;
	}

	/**
	 * Delegates to the User record, so setUser swaps the source of this value.
	 */
	public String getRestrictionLevel() {
		return this.user.getSetting();
	}

	public void setRestrictionLevel(String level) {
		this.user.setRestrictionLevel(level);
	}

	public Corporate getSupportInfo() {
		return this.supportInfo;
	}
	
	/**
	 * Once an instance exists it is returned without rechecking the session. An empty profile
	 * cached when no session existed stays in place until loadUserProfile is called directly.
	 */
	public static UserProfile getUserProfile()
	{
		if(userProfile == null)
		{
			sessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
			if(sessionInfo != null)
			{
				loadUserProfile();
			}
			else
			{
				userProfile = new UserProfile();
			}
		}
		return userProfile;
	}
	
	
	public static void loadUserProfile()
	{
		try {
			// An empty profile is assigned first, so if the loader throws
			// NoSuchUserProfileException the shared instance is this empty one.
			userProfile = new UserProfile();
			// Whatever the manager returns becomes the shared instance.
			userProfile =  ProfileResourceManager.getManager().loadUserProfile(userProfile,sessionInfo.getUserID());
		} catch (NoSuchUserProfileException e){
			//nothing to do
		}
	}

	/**
	 * Never lowered by removals from the list; only addConnectionInfo and the setter change it.
	 */
	public int getMaxConnectionId() {
		return maxConnectionId;
	}

	public void setMaxConnectionId(int maxNumberOfConnections) {
		this.maxConnectionId = maxNumberOfConnections;
	}

	public List<ConnectionInfo> getConnectionInfoList() {
		return connectionInfoList;
	}
	
	/**
	 * Raises the maximum only for higher IDs. With a maximum of 3, adding ID 5 makes it 5, then
	 * adding ID 2 leaves it at 5. Duplicate IDs are still appended.
	 */
	public void addConnectionInfo(ConnectionInfo connectionInfo)
	{
		if(maxConnectionId < connectionInfo.getConnectionId()){
			maxConnectionId = connectionInfo.getConnectionId();
		}
		connectionInfoList.add(connectionInfo);
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
	
	public void setConnectionInfoList(List<ConnectionInfo> connectionInfoList) {
		this.connectionInfoList = connectionInfoList;
	}

	public void setSupportInfo(Corporate supportInfo) {
		this.supportInfo = supportInfo;
	}
	
	public void setUserName(String userName)
	{
		this.user.setUserName(userName);
	}

}
