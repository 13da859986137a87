/*
 * Holds the current user's profile: passwords, the User, support contacts, the ConnectionInfo
 * list, and APN data kept as a list plus two maps keyed by display name. A single shared instance
 * is created lazily by getUserProfile. When the security manager reports a session, that method
 * loads the profile through ProfileResourceManager for the session's user ID, and otherwise caches
 * an empty profile. addConnectionInfo also tracks the largest connection ID seen.
 */
package com.weldazo.userprofiles.bo;

import com.weldazo.cnm.bo.APNDetails;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.userprofiles.exception.NoSuchUserProfileException;
import com.weldazo.userprofiles.service.ProfileResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfile {
	
	private String m_strPassword ;
	private String m_strAdminPassword;
	private List<ConnectionInfo> connectionInfoList = null;
	private List<APNDetails> apnDetailsList = null;
	private Map<String, String> apnInfoMap = null;
	
	private Map<String,String> apnCredInfoMap = null;
	private Corporate supportInfo = null;
        private boolean groupAccess=false;
	/**
	 * Shared instance returned by getUserProfile; once set, later calls return it without
	 * consulting the session again.
	 */
	private static UserProfile userProfile = null;
	private int maxConnectionId = 0;

	private User user = new User();
	static SessionInfo sessionInfo =null;
	
	
	/**
	 * Only this constructor creates the APN maps and list; the public constructors leave them
	 * null, so the APN methods need an instance built here, like the ones getUserProfile and
	 * loadUserProfile create.
	 */
	private UserProfile()
	{
		connectionInfoList = new ArrayList<ConnectionInfo>();
                apnInfoMap = new HashMap<String, String>();
                apnCredInfoMap = new HashMap<String, String>();
		apnDetailsList = new ArrayList<APNDetails>();
	}
	
	/**
	 * Wraps a single entry; maxConnectionId is not updated from it and stays 0.
	 */
	public UserProfile(ConnectionInfo connectionInfo, User user, Corporate supportInfo)
	{
		
		connectionInfoList = new ArrayList<ConnectionInfo>(1);
		connectionInfoList.add(connectionInfo);
		this.user = user;
		this.supportInfo = supportInfo;
	}
	
	
	/**
	 * Keeps the caller's list itself, so later changes through either reference affect both;
	 * maxConnectionId stays 0.
	 */
	public UserProfile(List<ConnectionInfo> connectionInfoList, User user, Corporate supportInfo)
	{
		this.connectionInfoList = connectionInfoList;
		this.user = user;
		this.supportInfo = supportInfo;
	}


        public String getUserPassword()
	{
	    return m_strPassword;
	}
        
        public void setUserPassword(String password)
        {
            this.m_strPassword = password;
        }

	
	public String getAdminPassword()
	{
	      return m_strAdminPassword;
	}
	
	public void setAdminPassword(String password)
	{
            this.m_strAdminPassword = password;
	}
	
         public boolean isGroupAccess()
         {
             return groupAccess;
         }
        
        public String getRestrictionLevel()
        {
            // Delegates to the User's setting, so replacing the user via setUser changes the level
            // returned.
            return user.getSetting();
        }
        
        
        public void setRestrictionLevel(String level)
        {
                this.user.setRestrictionLevel(level);
        }

       public Corporate getSupportInfo()
       {
            return supportInfo;
       }
	
       public static UserProfile getUserProfile() 
       {
	    if(userProfile == null)
	    {	
	        // The session is fetched only while no profile exists. With no session an empty
	        // profile is cached, and later calls return it even after a session appears.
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
	
       	/**
       	 * Callable directly to reload; it always replaces the shared instance and relies on the
       	 * static sessionInfo already set by getUserProfile.
       	 */
       	public static void loadUserProfile()
	{
		// code for loading the user profile based on current
		// connection context
		try 
		{
			// Assigned first so that, if loading throws NoSuchUserProfileException, the shared
			// profile is this empty instance rather than the previous value.
			userProfile = new UserProfile();
			userProfile = ProfileResourceManager.getManager()
					.loadUserProfile(userProfile, sessionInfo.getUserID());
		} 
		catch (NoSuchUserProfileException e)
		{
			return;
		}
	}
	
	
	public int getMaxConnectionId()
	{
		return this.maxConnectionId;
	}
        
	public void setMaxConnectionId(int maxNumberOfConnections)
	{
		this.maxConnectionId = maxNumberOfConnections;
	}  
        
        public List<ConnectionInfo> getConnectionInfoList()
        {
            return connectionInfoList;
        }
        
        public void addConnectionInfo(ConnectionInfo connectionInfo)
        {
           // Keeps maxConnectionId as the largest ID added, starting from 0: adding IDs 3 then 1
           // leaves it at 3, and negative IDs never raise it.
           if(maxConnectionId < connectionInfo.getConnectionId())
           {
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

        /**
         * Replaces the list without recomputing maxConnectionId.
         */
        public void setConnectionInfoList(List<ConnectionInfo> connectionInfoList) {
          this.connectionInfoList = connectionInfoList;
        }

        public void setSupportInfo(Corporate supportInfo) {
          this.supportInfo = supportInfo;
        }
        
        public void setUserName(String username) {
             user.setUserName(username);
        }
        
    public void setAPNInfoMap(APNDetails details)
    {
    	// The value is the APN name and credential string joined by a comma; a repeated display
    	// name replaces the earlier entry.
    	apnInfoMap.put(details.getDisplayName(), (details.getApnName()+","+details.getCredentialString()));
    }
    
    public Map<String, String> getAPNInfoMap()
    {
    	return apnInfoMap;
    }
    
    public void setAPNCredInfoMap(APNDetails details)
    {
    	// The value joins user name, password and credential string with commas under the
    	// display-name key; a repeated display name overwrites the earlier entry.
    	apnCredInfoMap.put(details.getDisplayName(), details.getUserName()+","+details.getUserPass()+","+details.getCredentialString());
    }
    
    public Map<String, String> getAPNCredInfoMap()
    {
    	return apnCredInfoMap;
    }
	
	public void setAPNDetailsList(APNDetails details)
	{
		// Appends one entry despite the setter name; duplicates are kept.
		this.apnDetailsList.add(details);
	}
	
	public List<APNDetails> getAPNDetailsList()
	{
		return this.apnDetailsList;
	}
        
        public void setAllAPNDetailsList(List<APNDetails> list)
        {
            // Appends to the existing list rather than replacing it.
            this.apnDetailsList.addAll(list);
        }

	public void deleteAPNInfo(APNDetails details) 
    {
        // Removes only the first element equal to details by APNDetails.equals, and does nothing
        // when none matches.
        this.apnDetailsList.remove(details);
    }    
}
