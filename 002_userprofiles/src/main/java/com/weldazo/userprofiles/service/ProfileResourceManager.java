package com.weldazo.userprofiles.service;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.StaxUserProfileReader;
import com.weldazo.commonlib.StaxUserProfileWriter;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.resourcemgt.exception.AuthenticationException;
import com.weldazo.resourcemgt.exception.NoSuchUserException;
import com.weldazo.userprofiles.bo.ConnectionInfo;
import com.weldazo.userprofiles.bo.Corporate;
import com.weldazo.userprofiles.bo.User;
import com.weldazo.userprofiles.bo.UserProfile;
import com.weldazo.userprofiles.exception.NoSuchUserProfileException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used for getting ResourceStream for corresponding path and file.
 * This class is a singleton pattern.
 * This class can't be extended and initialized.
 */
public class ProfileResourceManager {
	
	private static ProfileResourceManager manager = new ProfileResourceManager();
	
	/**
	 * Return instance of ProfileResourceManager.
	 *
	 * @return manager
	 */
	public static ProfileResourceManager getManager() {
		return manager;
	}
	
	private String pathSeperator;

	private String m_strPath;
	
	/**
	 * Constructor of the class.
	 * Its create path string joined with "/", like the other resource paths.
	 */
	private ProfileResourceManager(){
		pathSeperator = System.getProperty("file.separator");
		
		m_strPath = "com/weldazo/userprofiles/";
	}
	
	/**
	 * Adds the given connection info in user connection database.
	 * @param connectionInfo connection object
	 */
	public void addConnection(ConnectionInfo connectionInfo){
		UserProfile userProfile=UserProfile.getUserProfile();

		if(userProfile.getConnectionInfoList()!=null)
			userProfile.getConnectionInfoList().add(connectionInfo);

		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
	/**
	 * Adds the given connection info in given user's connection database.
	 * @param userName user name
	 * @param connectionInfo connection object
	 */
	public void addConnection(String userName, ConnectionInfo connectionInfo) throws NoSuchUserProfileException{
		UserProfile userProfile= getUserProfile(userName +".xml");
		if(userProfile.getConnectionInfoList()!=null)
			userProfile.getConnectionInfoList().add(connectionInfo);

		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
	/**
	 * Sets user profile in user database with given connection info object, user object and corporate object.
	 * 
	 * @param connectionInfo	ConnectionInfo object
	 * @param userInfo			User object
	 * @param supportInfo		Corporate object
	 */
	public void addProfile(ConnectionInfo connectionInfo, User userInfo,Corporate supportInfo){
		UserProfile userProfile = new UserProfile(connectionInfo, userInfo, supportInfo);
		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
	/**
	 * Changes the admin password in user database.
	 * @param newPassword	changed admin password	
	 */
	public void changeUserAdminPassword(String newPassword) {
		UserProfile userProfile = UserProfile.getUserProfile(); 
		userProfile.setAdminPassword(newPassword); 
		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
	/**
	 * Changes the admin password of given user.
	 * @param userName		user name
	 * @param adminPassword	changed admin password
	 */
	public void changeUserAdminPassword(String userName, String adminPassword) throws NoSuchUserProfileException{
		UserProfile userProfile = getUserProfile(userName + ".xml");
		userProfile.setAdminPassword(adminPassword); 
		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
	/**
	 * Changes the user password in user database.
	 * @param newPassword changed user password
	 */
	public void changeUserPassword(String newPassword) {
		UserProfile userProfile = UserProfile.getUserProfile(); 
		userProfile.setUserPassword(newPassword); 
		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
	/**
	 * Changes the user password for given user.
	 * @param userName user name
	 * @param newPassword changed user password
	 */
	public void changeUserPassword(String userName, String newPassword) throws NoSuchUserProfileException{
		UserProfile userProfile = getUserProfile(userName +  ".xml"); 
		userProfile.setUserPassword(newPassword); 
		StaxUserProfileWriter.writeUserProfile(userProfile);
	}

	
	/**
	 * Deletes the connection info object of given connection id.
	 * 
	 * @param connId connection id of the connection info object.
	 */
	public void deleteConn(int connId) {

		UserProfile userProfile = UserProfile.getUserProfile();
		List<ConnectionInfo> connList = userProfile.getConnectionInfoList();

		for (Iterator<ConnectionInfo> iter = connList.iterator(); iter
				.hasNext();) {
			ConnectionInfo current = iter
					.next();
			if (current.getConnectionId() == connId) {
				iter.remove();
				break;
			}
		}
		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
	/**
	 * Deletes the connection info object of given connection id and given user name.
	 * @param userName user name
	 * @param connId connection id of the connection info object.
	 */
	public void deleteConn(String userName,int connId) throws NoSuchUserProfileException{
		UserProfile userProfile = getUserProfile(userName +  ".xml"); 
		List<ConnectionInfo> connList = userProfile.getConnectionInfoList();

		for (Iterator<ConnectionInfo> iter = connList.iterator(); iter
				.hasNext();) {
			ConnectionInfo current = iter
					.next();
			if (current.getConnectionId() == connId) {
				iter.remove();
				break;
			}
		}
		StaxUserProfileWriter.writeUserProfile(userProfile);
		
	}
	
	/**
	 * Deletes the User Profile for given user name.
	 * 
	 * @param strUser user name for which profile is to be removed.
	 * @throws NoSuchUserProfileException 
	 */
	private void deleteUserProfile(String strUser) throws NoSuchUserProfileException {
		
		URL url=ResourceManager.getResourceManager().getResourceURL("com/weldazo/userprofiles/" + checkProfileName(strUser) + ".xml");
		File file;
		try
		{
			file=new File(url.toURI());
			if(file.exists()) // if file exists 
			{
				file.delete();//delete the file
			}
		}
		catch(URISyntaxException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns all user names from user database.
	 * @return all user names from user database.
	 */
	public List<String> getAllUserNames()
	{
		/*Path where all the user profiles are located*/
		String strPath="com/weldazo/userprofiles/";
		
		/*Get the absolute path of the current folder*/
		File file = new File("");
		File folder=new File(file.getAbsolutePath()+ConstantClass.fileSeperator+strPath);
		
		/*Filter the folder to return ".xml" files only*/
		File[] listOfFiles = folder.listFiles(new FilenameFilter() {     
			public boolean accept(File dir, String name) {
				if (name.endsWith(".xml")) // if file ends with ".xml"
				{
					return true;
				} else {
					return false;
				}
			}
		});
		
		int nuofUserProfile = listOfFiles == null ? 0 : listOfFiles.length; // no profile folder yet: no users
		List<String> userNames = new ArrayList<String>(nuofUserProfile);
		String userName;
		String fileName;
		int index;
		for (int i = 0; i < nuofUserProfile; i++) {
			fileName = listOfFiles[i].getName();
			index= fileName.lastIndexOf("."); 
			userName = fileName.substring(0, index);
			userNames.add(userName);
		}

		return userNames;
	}
	
	/**
	 * Returns all user profiles from user database.
	 * @return all user profiles from user database.
	 */
	public List<UserProfile> getAllUsers()
	{
		/*Path where all the user profiles are located*/
		String strPath="com/weldazo/userprofiles/";
		
		/*Get the absolute path of the current folder*/
		File file = new File("");
		File folder=new File(file.getAbsolutePath()+ConstantClass.fileSeperator+strPath);
		
		/*Filter the folder to return ".xml" files only*/
		File[] listOfFiles = folder.listFiles(new FilenameFilter() {     
			public boolean accept(File dir, String name) {
				if (name.endsWith(".xml")) // if file ends with ".xml"
				{
					return true;
				} else {
					return false;
				}
			}
		});
		
		int nuofUserProfile = listOfFiles == null ? 0 : listOfFiles.length;
		List<UserProfile> userProfiles = new ArrayList<UserProfile>(nuofUserProfile);
		
		for (int i = 0; i < nuofUserProfile; i++) {
			try {
				userProfiles.add(getUserProfile(listOfFiles[i].getName()));
			} catch (NoSuchUserProfileException e) {
				e.printStackTrace();
			}
		}

		return userProfiles;

	}
	
	/**
	 * Returns the connection information list for current user from its connection database.
	 * @return list of connection information objects
	 */
	public List getConnList(){
		
		UserProfile userProfile = UserProfile.getUserProfile(); //get current user profile
		return userProfile.getConnectionInfoList();
		
	}

	/**
	 * Returns the user information for current user from its user database.
	 * @return user information of current user.
	 */
	public User getCurrentUser(){
		UserProfile userProfile = UserProfile.getUserProfile();
		User userInfo = userProfile.getUser();
		
		return userInfo;
	}
	
	/**
	 * Returns the maximum connection id in current user connection data.
	 * @return maximum connection id
	 */
	public int getMaxConnId(){
		UserProfile userProfile = UserProfile.getUserProfile();
		return userProfile.getMaxConnectionId();
	}
	
	/**
	 * Returns the user profile of the given user.
	 * @param userName user name for the connection data
	 * @return user profile of the given user
	 */
	public UserProfile getMaxConnId(String userName) throws NoSuchUserProfileException{
		UserProfile userProfile = getUserProfile(userName + ".xml"); 
		return userProfile;
	}
	
	/**
	 * Returns the corporate information in the context user profile.
	 * @return corporate information object
	 */
	public Corporate getSupportInfo(){
		UserProfile userProfile = UserProfile.getUserProfile();
		return userProfile.getSupportInfo();
		
	}
	
	/**
	 * Returns the user information object for given user name.
	 * @param userName user name
	 * @return user information object
	 */
	public User getUser(String userName) throws NoSuchUserException{
		
		InputStream inputStream = ResourceManager
						.getResourceManager().getResourceStream("com/weldazo/userprofiles/"+ checkProfileName(userName) + ".xml");
		if(inputStream == null) // if user profile does not exists in database
		{
			throw new NoSuchUserException("User does not exists.");
		}
		UserProfile userProfile = StaxUserProfileReader.parseUserProfileXML(inputStream, null);
		return userProfile.getUser();
	}
	
	/**
	 * Returns admin password of current user.
	 * @return admin password of current user
	 */
	public String getUserAdminPass() {
		 UserProfile userProfile = UserProfile.getUserProfile(); 
		 return userProfile.getAdminPassword();
	}
	
	/**
	 * Returns admin password of given user 
	 * @param userName user name
	 * @return admin password of given user
	 */
	public String getUserAdminPass(String userName) throws NoSuchUserException {
		UserProfile userProfile=null;
		try {
			userProfile = getUserProfile(userName + ".xml");
		} catch (NoSuchUserProfileException e) {
			e.printStackTrace();
			throw new NoSuchUserException(userName + " does not exists");
		}
		return userProfile.getAdminPassword();
	} 
	
	/**
	 * Returns user password of current user.
	 * @return user password of current user
	 */
	public String getUserPassword() {
		UserProfile userProfile = UserProfile.getUserProfile(); 
		return userProfile.getUserPassword();
	}
	
	/**
	 * Returns user password of the given user 
	 * @param userName user name
	 * @return user password of given user
	 */
	public String getUserPassword(String userName) throws NoSuchUserException {
		UserProfile userProfile=null;
		try {
			userProfile = getUserProfile(userName + ".xml");
		} catch (NoSuchUserProfileException e) {
			e.printStackTrace();
			throw new NoSuchUserException(userName + " does not exists");
		}
		return userProfile.getUserPassword();
	}


	/**
	 * Returns the user profile of current user.
	 * @return user profile object of current user
	 */
	public UserProfile getUserProfile() {
		UserProfile userProfile = UserProfile.getUserProfile(); 
		return userProfile;
	}

	/**
	 * Returns the user profile stored in the given profile file.
	 * @param fileName profile file name, including the ".xml" extension
	 * @return user profile object read from the file
	 */
	public UserProfile getUserProfile(String fileName) throws NoSuchUserProfileException {
		
		checkProfileName(fileName);
		InputStream inputStream = ResourceManager
						.getResourceManager().getResourceStream("com/weldazo/userprofiles/"+ fileName);
		System.out.println("ProfileResourceManager.getUserProfile() "+"com/weldazo/userprofiles/"+ fileName);
		if(inputStream == null) // if user profile does not exists in database
		{
			throw new NoSuchUserProfileException();
		}
		UserProfile userProfile = StaxUserProfileReader.parseUserProfileXML(inputStream, null);
		return userProfile;
	}
	
	/**
	 * Loads the user profile for given user name.
	 * 
	 * @param userName		user name
	 * @param isAdmin		whether the user is loaded as an admin user
	 * @throws AuthenticationException
	 */
	public void loadUserProfile(String userName, boolean isAdmin) throws AuthenticationException { // get selected user profile
		checkProfileName(userName);
		String strProfPath = null;
		if(isAdmin){
			String userAccess = "none";
			boolean groupAccess = true;
			User userInfo = new User(userName,userAccess,groupAccess, true);
				strProfPath =	"com/weldazo/userprofiles/"+ userName +".xml";
			InputStream inputStream =
				ResourceManager.getResourceManager().getResourceStream(strProfPath);
			StaxUserProfileReader.parseUserProfileXML(inputStream, null);
			UserProfile userProfile = UserProfile.getUserProfile(); 
			
			userProfile.setUser(userInfo);
			System.out.println("ProfileResourceManager.isAuthenticated() "+ UserProfile.getUserProfile().getUser().isAdmin());
		}else{
			strProfPath = m_strPath + userName +".xml" ;
			InputStream inputStream =
				ResourceManager.getResourceManager().getResourceStream(strProfPath);
			StaxUserProfileReader.parseUserProfileXML(inputStream, null);

			System.out.println("ProfileResourceManager.isAuthenticated() "+ UserProfile.getUserProfile().getUser().isAdmin());
		}
		
	}

    /**
     * Updates the connection info object in the current user connection data.
     * @param connInfo ConnectionInfo object
     */
	public void updateConnInfo(ConnectionInfo connInfo) {

		int connID= connInfo.getConnectionId();
		UserProfile userProfile= UserProfile.getUserProfile();
		
		List<ConnectionInfo> connList =  userProfile.getConnectionInfoList();
		for (Iterator<ConnectionInfo> iter = connList.iterator(); iter
				.hasNext();) {
			ConnectionInfo current = iter
			.next();
			if (current.getConnectionId()== connID) {
				iter.remove();
				break;
			}
		}
		
		connList.add(connInfo);  
		updateUserProfile(userProfile);// update user profile
		
	}
	
	/**
	 * Updates the connection info object in the given user's connection database.
	 * @param userName		user name of the corresponding connection database
	 * @param connInfo		connection info object
	 */
	public void updateConnInfo(String userName, ConnectionInfo connInfo) 
												throws NoSuchUserProfileException{
		int connID= connInfo.getConnectionId();
		UserProfile userProfile= getUserProfile(userName + ".xml");
		
		List<ConnectionInfo> connList =  userProfile.getConnectionInfoList();
		for (Iterator<ConnectionInfo> iter = connList.iterator(); iter
				.hasNext();) {
			ConnectionInfo current = iter
			.next();
			if (current.getConnectionId()== connID) {
				iter.remove();
				break;
			}
		}
		
		connList.add(connInfo);  
		updateUserProfile(userProfile);// update user profile
	}
	
	/**
	 * Updates the order of connection of connections info in the connection database.
	 * @param connID	connection id of the connection
	 * @param orderNo	order number of the connection
	 */
	public void updateOrder(int connID, int orderNo) {
		System.out.println("ProfileResourceManager.updateOrder()");
		UserProfile userProfile= UserProfile.getUserProfile();
		
		List<ConnectionInfo> connList =  userProfile.getConnectionInfoList();
		for (Iterator<ConnectionInfo> listIterator = connList.iterator(); listIterator
				.hasNext();) {
				ConnectionInfo currentInfo = listIterator
				.next();
				if(currentInfo.getConnectionId()==connID){			
					currentInfo.setConnectionOrder(orderNo);
				}			
		}
	
		updateUserProfile(userProfile);// update user profile
		
	}
	
	
	/**
	 * Updates the order of connection of connections info in the given user's connection database.
	 * @param userName	user name of the corresponding connection database
	 * @param connId	connection id of the connection
	 * @param orderNum	order number of the connection
	 */
	public void updateOrder(String userName, int connId, int orderNum) throws NoSuchUserProfileException{
		
		UserProfile userProfile= getUserProfile(userName + ".xml");
		
		List<ConnectionInfo> connList =  userProfile.getConnectionInfoList();
		for (Iterator<ConnectionInfo> listIterator = connList.iterator(); listIterator
				.hasNext();) {
				ConnectionInfo currentInfo = listIterator
				.next();
				if(currentInfo.getConnectionId()==connId){			
					currentInfo.setConnectionOrder(orderNum);
				}			
		}
	
		updateUserProfile(userProfile);// update user profile
		
	}
	
	/**
	 * Updates the corporate information object in the current user profile in user database.
	 * @param supportInfo corporate information object
	 */
	public void updateSupportInfo(Corporate supportInfo) {
		
		UserProfile userProfile= UserProfile.getUserProfile();
		userProfile.setSupportInfo(supportInfo); // the passwords are kept
		updateUserProfile(userProfile);//update user profile
	}
	
	/**
	 * Updates the corporate information object in the user profile of given user in user database.
	 * @param userName user name
	 * @param supportInfo Corporate object
	 */
	public void updateSupportInfo(String userName, Corporate supportInfo) throws NoSuchUserProfileException{
		UserProfile userProfile= getUserProfile(userName + ".xml");
		userProfile.setSupportInfo(supportInfo); // the passwords are kept
		updateUserProfile(userProfile);//update user profile
	}
	
	/**
	 * Updates the user information object in the current user profile.
	 * 
	 * @param userInfo User object
	 */
	public void updateUser(User userInfo){
		
		UserProfile userProfile= UserProfile.getUserProfile();
		
		userProfile.setUser(userInfo); // the passwords are kept
		
		updateUserProfile(userProfile);//update user profile
	}
	
	/**
	 * Updates the given user profile.
	 * 
	 * @param userProfile user profile
	 */
	private void updateUserProfile(UserProfile userProfile){
		
		try {
			deleteUserProfile(userProfile.getUser().getUserName());
		} catch (NoSuchUserProfileException e) {
			// if no such user exists.
			e.printStackTrace();
		}
		
		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
	/**
	 * Load user profile from the database for given user name
	 * @param userProfile user profile object
	 * @param userName user name
	 * @return user profile
	 * @throws NoSuchUserProfileException
	 */
	public UserProfile loadUserProfile(UserProfile userProfile, String userName) throws NoSuchUserProfileException {
		InputStream inputStream = ResourceManager
				.getResourceManager().getResourceStream("com/weldazo/userprofiles/"+ checkProfileName(userName) + ".xml");	
		if(inputStream == null)
		{
			throw new NoSuchUserProfileException("User does not exists.");
		}
		userProfile = StaxUserProfileReader.parseUserProfileXML(inputStream, userProfile);	
		return userProfile;
	}

	/**
	 * Ensures the given profile name denotes a single file inside the profile folder.
	 * @param name user or profile file name
	 * @return the given name
	 */
	private static String checkProfileName(String name) {
		if (name == null || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0
				|| name.indexOf('\0') >= 0 || name.equals(".") || name.equals("..")) {
			throw new IllegalArgumentException("Invalid profile name: " + name);
		}
		return name;
	}
}
